/*
 * Supplies picker rows for CurrencyItem entries to the ItemProvider base, which gets a context and
 * a selection listener. createView inflates one row layout, and bindView fills it from an item and
 * shows a tick image for selected items. Selection is held on the items themselves: selectItem and
 * deselectItem flip item.selected, and getSelectedItems rebuilds its result by scanning
 * getItems(). The stored activity is used for loading flag drawables.
 */
package app.currency;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.dfcumobile.Private.exchange.ExchangeRatesFragment;

import pickerlist.ItemProvider;

import java.util.ArrayList;

public class CurrencyChoiceAdapter extends ItemProvider<CurrencyItem> {


    private Activity activity;

    public CurrencyChoiceAdapter(Context context, ItemProvider.ItemSelectionListener<CurrencyItem> listener, Activity activity) {
        super(context, listener);
        this.activity = activity;
    }

    /**
     * Returns the text before the first "(" and also drops the one character in front of it, so
     * "Euro (EUR)" gives "Euro". With no "(", indexOf gives -1 and the end index -2 makes
     * substring throw StringIndexOutOfBoundsException. A "(" at index 0 throws the same way.
     */
    public static String stripParenthetical(String string) {
        return string.substring(0, string.indexOf("(") - 1);
    }

    @Override
    protected View createView(Context context, ViewGroup parent, int viewType) {
        View result = null;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        result = inflater.inflate(R.layout.adapter_currency_choice_picker_item, parent, false);
        return result;
    }

    @Override
    public ArrayList<CurrencyItem> getSelectedItems() {
        // Builds a new list on each call, in getItems() order; it is empty, not null, when nothing
        // is selected.
        ArrayList<CurrencyItem> selectedItems = new ArrayList<CurrencyItem>();
        for (CurrencyItem item : getItems()) {
            if (item.selected) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    @Override
    protected void bindView(final CurrencyItem item, SelectableViewHolder vh) {
        if (item != null) {
            final ImageView selectedImageView = (ImageView) vh.findView(R.id.item_selected_image_view);
            final ImageView currencyFlagImageView = (ImageView) vh.findView(R.id.currency_flag_iv);
            TextView currencyNameTextView = (TextView) vh.findView(R.id.currency_name_tv);
            TextView currencyDescriptionTextView = (TextView) vh.findView(R.id.currency_description_tv);


            // Compact mode shows item.value as the name and looks up the flag by value. Otherwise
            // the two fields swap roles, and the value is shortened with stripParenthetical, which
            // requires it to contain "(".
            if (CoreApplicationClass.isCompactMode()) {
                currencyNameTextView.setText(item.value);
                currencyDescriptionTextView.setText(item.description);
                currencyFlagImageView.setImageDrawable(ExchangeRatesFragment.getFlagDrawable(item.value, activity));
            } else {
                currencyNameTextView.setText(item.description);
                currencyDescriptionTextView.setText(stripParenthetical(item.value));
                currencyFlagImageView.setImageDrawable(ExchangeRatesFragment.getFlagDrawable(item.description, activity));
            }

            if (item.selected) {
                selectedImageView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the tick's space in the layout, so rows line up whether or not
                // they are selected.
                selectedImageView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void selectItem(CurrencyItem item) {
        item.selected = true;
    }

    @Override
    public void deselectItem(CurrencyItem item) {
        item.selected = false;
    }
}
