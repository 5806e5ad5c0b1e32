/*
 * Lists the transactions of a cart awaiting confirmation, one row per transaction, each with an
 * icon, a type title, a description and a formatted amount. On non-phone devices a row also shows
 * the source account. The holder looks up the row's views once and sends taps to the
 * CarouselListener by adapter position. onBindViewHolder fills those views from the transaction at
 * that position. The phone check appears in both the holder and the bind step, and the two must
 * agree because only non-phone layouts carry the source account view.
 */
package app.cart2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;
import com.obledor.android.dfcumobile.MobileApplicationClass;

import app.ui.FavouriteIcons;
import app.util.CurrencyFormatter;

import listeners.CarouselListener;

import java.util.List;

public class CartConfirmationAdapter extends RecyclerView.Adapter<CartConfirmationAdapter.CartConfirmationViewHolder> {

    private List<com.obledor.android.core.model.network.objects.cart.CartTransactionItem> transactions;
    private CarouselListener listener;

    public CartConfirmationAdapter(List<com.obledor.android.core.model.network.objects.cart.CartTransactionItem> transactions, CarouselListener listener) {
        this.transactions = transactions;
        this.listener = listener;
    }

    @Override
    public CartConfirmationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_transactions_cart_confirmation, parent, false);
        return new CartConfirmationViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CartConfirmationViewHolder holder, int position) {
        com.obledor.android.core.model.network.objects.cart.CartTransactionItem transaction = transactions.get(position);
        holder.thumbnailView.setImageResource(FavouriteIcons.getIconResource(MobileApplicationClass.getInstance().getContext(), null, transaction.getTransactionId(), false, false));
        holder.typeText.setText(FavouriteIcons.getTypeTitle(MobileApplicationClass.getInstance().getContext(), transaction.getTransactionId()));

        // TextUtils.isEmpty covers both null and "", so either case shows "-".
        if (TextUtils.isEmpty(transaction.getTransactionDescription())) {
            holder.descriptionText.setText("-");
        } else {
            holder.descriptionText.setText(transaction.getTransactionDescription());
        }

        // Any zero value, such as 0.00, counts as zero through signum(), just like null. The
        // amount then shows "-" and the currency is blank.
        if (transaction.getTransactionValue() == null || transaction.getTransactionValue().signum() == 0) {
            holder.amountText.setText("-");
            holder.currencyText.setText("");
        } else {
            holder.amountText.setText(CurrencyFormatter.formatCurrency(transaction.getTransactionValue().toString(), transaction.getTransactionCurrency(), true, true));
            holder.currencyText.setText(transaction.getTransactionCurrency());
        }

        // sourceAccountText is assigned only when not on a phone. This check has to match the one
        // in the holder constructor, or setText would run on a null view.
        if (!CoreApplicationClass.isPhone()) {
            holder.sourceAccountText.setText(transaction.getSourceAccount());
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty adapter.
        return transactions == null ? 0 : transactions.size();
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so ids are not stable across inserts or removals.
        return position;
    }


    /**
     * Inner class so the click handler can use the adapter's listener field.
     */
    public class CartConfirmationViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnailView;
        TextView typeText;
        TextView descriptionText;
        TextView amountText;
        TextView currencyText;
        TextView sourceAccountText;

        public CartConfirmationViewHolder(View itemView) {
            super(itemView);
            thumbnailView = itemView.findViewById(R.id.operation_thumbnail_iv);
            typeText = itemView.findViewById(R.id.operation_type_tv);
            descriptionText = itemView.findViewById(R.id.operation_description_tv);
            amountText = itemView.findViewById(R.id.operation_amount_tv);
            currencyText = itemView.findViewById(R.id.operation_currency_tv);
            // The source account view is looked up only in the non-phone layout. On phones the
            // field stays null.
            if (!CoreApplicationClass.isPhone()) {
                sourceAccountText = itemView.findViewById(R.id.source_account_tv);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the current adapter position, which may be NO_POSITION (-1) if the
                    // row is already gone.
                    listener.onItemClicked(getAdapterPosition());
                }
            });
        }
    }
}
