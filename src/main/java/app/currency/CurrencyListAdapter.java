/*
 * Shows a list of TileItem currency rates in a RecyclerView and opens a converter page when a row
 * is tapped. onCreateViewHolder inflates the layout id given to the constructor, and the view
 * holder looks up its child views once. onBindViewHolder copies title, icon, description and
 * min/max values into those views. A tap sends the adapter's base currency and that row's title to
 * PageRouter under the page name currencyConverterPage.
 */
package app.currency;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.objects.PageData;

import app.filter.PageRouter;
import app.tile.TileItem;
import app.util.CurrencyFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CurrencyListAdapter extends RecyclerView.Adapter<CurrencyListAdapter.CurrencyViewHolder> {

    private final Context context;
    /**
     * The caller's list itself, not a copy; RecyclerView positions index straight into it.
     */
    private final List<TileItem> currencies;
    private final String baseCurrency;
    private final int layoutResId;

    public CurrencyListAdapter(Context context, int layoutResId, ArrayList<TileItem> currencies, String baseCurrency) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.currencies = currencies;
        this.baseCurrency = baseCurrency;
    }

    @Override
    public int getItemCount() {
        return currencies.size();
    }

    @Override
    public void onBindViewHolder(CurrencyViewHolder viewHolder, int i) {
        TileItem currenciesObject = currencies.get(i);
        viewHolder.abbrevText.setText(currenciesObject.getTitle());
        viewHolder.countryLayout.setVisibility(View.VISIBLE);
        viewHolder.iconView.setImageDrawable(currenciesObject.getIcon());

        // Description text and abbreviation visibility are set only outside compact mode. In
        // compact mode a recycled row keeps whatever the layout or an earlier bind left there.
        if (!CoreApplicationClass.isCompactMode()) {
            viewHolder.abbrevText.setVisibility(View.VISIBLE);
            viewHolder.descriptionText.setText(currenciesObject.getDescription());
        }

        // Buy shows getMinValue and sell shows getMaxValue, each turned into a string and
        // formatted to 2 decimal places by CurrencyFormatter.
        viewHolder.buyValueText.setText(CurrencyFormatter.formatWithDecimals(String.valueOf(currenciesObject.getMinValue()), 2, true, true));
        viewHolder.sellValueText.setText(CurrencyFormatter.formatWithDecimals(String.valueOf(currenciesObject.getMaxValue()), 2, true, true));
    }

    @Override
    public CurrencyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
        return new CurrencyViewHolder(view);
    }

    public class CurrencyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View countryLayout;
        TextView abbrevText;
        ImageView iconView;
        TextView descriptionText;
        TextView buyValueText;
        TextView sellValueText;

        public CurrencyViewHolder(View view) {
            super(view);
            countryLayout = view.findViewById(R.id.currency_country_ll);
            abbrevText = view.findViewById(R.id.currency_country_abbrev_tv);
            iconView = view.findViewById(R.id.currency_country_icon_iv);
            descriptionText = view.findViewById(R.id.currency_description_tv);
            buyValueText = view.findViewById(R.id.currency_value_buy_tv);
            sellValueText = view.findViewById(R.id.currency_value_sell_tv);
            // The holder is its own click listener, so every row created here routes taps to
            // onClick below.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            HashMap<String, Object> parameters = new HashMap<>();
            parameters.put("BASE_CURRENCY", baseCurrency);
            // getAdapterPosition maps the tapped holder back to its current entry in currencies.
            parameters.put("QUOTATION_CURRENCY", currencies.get(this.getAdapterPosition()).getTitle());
            PageData pageData = new PageData(null, null, null, null, parameters);
            // Requires the adapter's context to be a BaseActivity; any other Context fails this
            // cast with ClassCastException on the first tap.
            PageRouter.navigate((BaseActivity) context, "currencyConverterPage", pageData, false);
        }
    }
}
