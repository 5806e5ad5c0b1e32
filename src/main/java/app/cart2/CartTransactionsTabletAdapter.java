/*
 * Feeds a tablet RecyclerView with one non-swipeable row per cart transaction and no trailing
 * buttons row. Each row binds the same icon, type title, description and amount fields as the
 * phone adapter, plus the source account. Checkbox, whole-row click, edit and delete events go to
 * a CartActionListener by position.
 */
package app.cart2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.MobileApplicationClass;
import com.obledor.android.dfcumobile.objects.TransactionCartSelectedItem;

import app.ui.FavouriteIcons;
import app.util.CurrencyFormatter;
import listeners.CartActionListener;

import java.util.List;

public class CartTransactionsTabletAdapter extends RecyclerView.Adapter<CartTransactionsTabletAdapter.TabletCartItemViewHolder>  {

    private List<TransactionCartSelectedItem> items;
    private CartActionListener listener;

    public CartTransactionsTabletAdapter(List<TransactionCartSelectedItem> itemList, CartActionListener listener) {
        this.items = itemList;
        this.listener = listener;
    }

    /**
     * Captures the size before clearing so the notification covers all removed rows; afterwards
     * the count is 0.
     */
    public void clearItems() {
        int size = items.size();
        items.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public TabletCartItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_transactions_cart_tablet, parent, false);
        return new TabletCartItemViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the position rather than the item.
        return position;
    }

    @Override
    public void onBindViewHolder(final TabletCartItemViewHolder holder, final int position) {
        final TransactionCartSelectedItem item = items.get(position);
        // Attached before setChecked, so binding a stored selection runs this handler too. It
        // repaints the border and reports the selection to the listener with the bind-time
        // position.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    holder.itemView.setBackground(MobileApplicationClass.getMobileInstance().getCurrentContext().getResources().getDrawable(R.drawable.layout_border_round_corners_transactions_selected));
                    listener.onItemSelectionChanged(position, true);
                } else {
                    holder.itemView.setBackground(MobileApplicationClass.getMobileInstance().getCurrentContext().getResources().getDrawable(R.drawable.layout_border_round_corners_transactions));
                    listener.onItemSelectionChanged(position, false);
                }
            }
        });
        // The icon and the type title come from the transaction id; intValue unboxes it for the
        // title lookup.
        holder.thumbnail.setImageResource(FavouriteIcons.getIconResource(MobileApplicationClass.getMobileInstance().getCurrentContext(), null, item.getCartTransactionItem().getTransactionId(), false, false));
        holder.checkBox.setChecked(item.isSelected());
        holder.typeText.setText(FavouriteIcons.getTypeTitle(MobileApplicationClass.getMobileInstance().getCurrentContext(), item.getCartTransactionItem().getTransactionId().intValue()));

        // A null or empty description shows a dash placeholder.
        if (TextUtils.isEmpty(item.getCartTransactionItem().getTransactionDescription()))
            holder.descriptionText.setText("-");
        else
            holder.descriptionText.setText(item.getCartTransactionItem().getTransactionDescription());

        // A null or zero amount shows a dash and an empty currency; a value such as 0.00 counts as
        // zero because its signum is 0.
        if (item.getCartTransactionItem().getTransactionValue() != null && item.getCartTransactionItem().getTransactionValue().signum() != 0) {
            holder.amountText.setText(CurrencyFormatter.formatCurrency(item.getCartTransactionItem().getTransactionValue().toString(), item.getCartTransactionItem().getTransactionCurrency(), true, true));
            holder.currencyText.setText(item.getCartTransactionItem().getTransactionCurrency());
        } else {
            holder.amountText.setText("-");
            holder.currencyText.setText("");
        }

        // The source account appears only in this tablet row; the phone item row has no such
        // field.
        holder.sourceAccountText.setText(item.getCartTransactionItem().getSourceAccount());
    }

    @Override
    public int getItemCount() {
        // One row per item with no extra row; a null list gives 0.
        return items == null ? 0 : items.size();
    }

    /**
     * Looks up each row's views once and wires edit, delete and whole-row clicks to the listener.
     */
    public class TabletCartItemViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;
        ImageView thumbnail;
        TextView typeText;
        TextView descriptionText;
        TextView sourceAccountText;
        View deleteButton;
        View editButton;
        TextView amountText;
        TextView currencyText;

        public TabletCartItemViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.operation_check_cb);
            thumbnail = (ImageView) view.findViewById(R.id.operation_thumbnail_iv);
            typeText = (TextView) view.findViewById(R.id.operation_type_tv);
            descriptionText = (TextView) view.findViewById(R.id.operation_description_tv);
            sourceAccountText = (TextView) view.findViewById(R.id.source_account_tv);
            deleteButton = view.findViewById(R.id.cart_list_item_delete_button);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the listener gets the row's
                    // current position even after earlier rows change.
                    listener.onDeleteItem(getAdapterPosition());
                }
            });
            editButton = view.findViewById(R.id.cart_list_item_edit_button);
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEditItem(getAdapterPosition());
                }
            });
            amountText = (TextView) view.findViewById(R.id.operation_amount_tv);
            currencyText = (TextView) view.findViewById(R.id.operation_currency_tv);
            // The whole row view handles the item click, rather than an inner layout as in the
            // phone row.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClicked(getAdapterPosition());
                }
            });
        }
    }

}
