/*
 * Shows a cart's transactions after the cart has been processed, one row per transaction, each
 * with an icon, a type title, a status line and a formatted amount. onCreateViewHolder inflates
 * the row layout. The holder caches the row's views and passes taps to the CarouselListener as an
 * adapter position. onBindViewHolder fills a row from the transaction at that position. The status
 * line comes from matching the transaction's cart item id against the separate list of process
 * results, so both lists must be supplied together.
 */
package app.cart2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.cart.CartProcessItem;
import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;
import com.obledor.android.dfcumobile.MobileApplicationClass;

import app.ui.FavouriteIcons;
import app.model2.ExecutionStatusCode;
import app.util.CurrencyFormatter;

import listeners.CarouselListener;

import java.util.List;

public class CartConclusionAdapter extends RecyclerView.Adapter<CartConclusionAdapter.CartConclusionViewHolder> {

    /**
     * Held by reference, not copied. getItemCount treats null as empty, but onBindViewHolder
     * indexes the list directly.
     */
    private List<com.obledor.android.core.model.network.objects.cart.CartTransactionItem> transactions;
    /**
     * Iterated in onBindViewHolder with no null check, so it must be non-null whenever rows are
     * bound.
     */
    private List<CartProcessItem> cartProcesses;
    private CarouselListener listener;

    public CartConclusionAdapter(List<com.obledor.android.core.model.network.objects.cart.CartTransactionItem> transactions, List<CartProcessItem> cartProcessList, CarouselListener listener) {
        this.transactions = transactions;
        this.cartProcesses = cartProcessList;
        this.listener = listener;
    }

    @Override
    public CartConclusionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_transactions_cart_conclusion, parent, false);
        return new CartConclusionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CartConclusionViewHolder holder, int position) {
        com.obledor.android.core.model.network.objects.cart.CartTransactionItem transaction = transactions.get(position);
        holder.thumbnailView.setImageResource(FavouriteIcons.getIconResource(MobileApplicationClass.getInstance().getContext(), null, transaction.getTransactionId(), false, false));
        holder.typeText.setText(FavouriteIcons.getTypeTitle(MobileApplicationClass.getInstance().getContext(), transaction.getTransactionId()));

        // Linear scan with no break. Every matching process item writes the description, so with
        // duplicate ids the last match wins. If nothing matches, the description is not set on
        // this pass.
        for (CartProcessItem cartProcessItem : cartProcesses) {
            if (cartProcessItem.getCartItemId().equals(transaction.getCartTransactionItemId())) {
                // Produces "<general_status text> - <description of the execution status code>".
                String description = MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.general_status) + " - " + ExecutionStatusCode.getDescriptionByCode(cartProcessItem.getExecutionStatus());
                holder.descriptionText.setText(description);
            }
        }

        // signum() counts any zero, such as 0 or 0.00, as zero. A null or zero value shows "-"
        // with an empty currency.
        if (transaction.getTransactionValue() == null || transaction.getTransactionValue().signum() == 0) {
            holder.amountText.setText("-");
            holder.currencyText.setText("");
        } else {
            // The value's string form is formatted together with its currency code, and the
            // currency also gets its own view.
            holder.amountText.setText(CurrencyFormatter.formatCurrency(transaction.getTransactionValue().toString(), transaction.getTransactionCurrency(), true, true));
            holder.currencyText.setText(transaction.getTransactionCurrency());
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return transactions == null ? 0 : transactions.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the slot index, so it does not follow a transaction if the list changes.
        return position;
    }

    /**
     * Non-static so the click handler can reach the adapter's listener.
     */
    public class CartConclusionViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnailView;
        TextView typeText;
        TextView descriptionText;
        TextView amountText;
        TextView currencyText;

        public CartConclusionViewHolder(View itemView) {
            super(itemView);
            thumbnailView = itemView.findViewById(R.id.operation_thumbnail_iv);
            typeText = itemView.findViewById(R.id.operation_type_tv);
            descriptionText = itemView.findViewById(R.id.operation_description_tv);
            amountText = itemView.findViewById(R.id.operation_amount_tv);
            currencyText = itemView.findViewById(R.id.operation_currency_tv);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() is passed through unchanged. It can be
                    // RecyclerView.NO_POSITION (-1) if the row was removed before the click
                    // arrived.
                    listener.onItemClicked(getAdapterPosition());
                }
            });
        }
    }
}
