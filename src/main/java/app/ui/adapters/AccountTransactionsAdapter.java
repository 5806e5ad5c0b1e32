/*
 * Shows one row per AccountTransaction in a layout the caller chooses, and opens the transaction's
 * details when a row is tapped. Binding sets an income or outcome icon from the amount's sign, the
 * amount, currency and description, and on non-phone devices also the date and running balance. On
 * a phone, a tap starts GenericDetailsActivity with the transaction as the "objectDetails" extra;
 * otherwise it shows a TransactionDetailsDialog through the activity's support fragment manager.
 * The transaction list is held by reference, and clear() empties it in place and notifies the
 * removal.
 */
package app.ui.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.accounts.AccountTransaction;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.genericDetails.GenericDetailsActivity;

import app.ui.BalanceTextFormatter;
import app.ui.transaction.TransactionDetailsDialog;
import app.util.CurrencyFormatter;
import app.util.DateHelper;

import java.util.List;

public class AccountTransactionsAdapter extends RecyclerView.Adapter<AccountTransactionsAdapter.TransactionViewHolder>
{
    /**
     * Tag under which the details dialog is added to the fragment manager.
     */
    private static final String fragmentTag = "a";

    private BaseActivity activity;
    /**
     * Layout resource inflated for every row; it must contain each view id looked up in
     * TransactionViewHolder.
     */
    private int layoutId;
    private List<AccountTransaction> transactions;

    public AccountTransactionsAdapter(BaseActivity context, int resourceId, List<AccountTransaction> statements)
    {
        this.activity = context;
        this.layoutId = resourceId;
        this.transactions = statements;
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty, so RecyclerView shows no rows instead of failing.
        return transactions == null ? 0 : transactions.size();
    }

    /**
     * The size is read before clearing so notifyItemRangeRemoved reports the removed count; with
     * 12 rows it announces positions 0 to 11 gone. It needs a non-null list.
     */
    public void clear()
    {
        int size = transactions.size();
        transactions.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder viewHolder, int position)
    {
        AccountTransaction transaction = transactions.get(position);

        // With a null value, the icon, amount and currency are not set here and keep what the
        // holder last showed.
        if (transaction.getValue() != null) {
            // A '-' anywhere in the amount string selects the outgoing icon.
            if (transaction.getValue().contains("-")) {
                viewHolder.thumbnail.setImageResource(R.drawable.tr_other_outcome);
            } else {
                viewHolder.thumbnail.setImageResource(R.drawable.tr_other_income);
            }
            // The raw value is set first, then BalanceTextFormatter is given the same label, value
            // and currency to format it.
            viewHolder.amountLabel.setText(transaction.getValue());
            BalanceTextFormatter.setBalanceText(viewHolder.amountLabel, transaction.getValue(), null, transaction.getCurrency());

            viewHolder.currencyLabel.setText(transaction.getCurrency());
        }

        viewHolder.descriptionLabel.setText(transaction.getDescription());
        // On phones the date and balance labels are not bound here.
        if (!CoreApplicationClass.isPhone()) {
	        viewHolder.dateLabel.setText(DateHelper.formatParsedDateTime(transaction.getDateTime()));
            viewHolder.balanceLabel.setText(CurrencyFormatter.formatCurrency(transaction.getBalance(), transaction.getCurrency(), true, true));
        }

        // Only the last row shows the bottom spacer; the else branch resets recycled holders.
        if (position == getItemCount() - 1) {
            viewHolder.bottomMargin.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bottomMargin.setVisibility(View.GONE);
        }

    }

    /**
     * The second argument is the view type RecyclerView passes in; this adapter has a single type
     * and ignores it.
     */
    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup viewGroup, int position)
    {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View mView = inflater.inflate(layoutId, viewGroup, false);

        return new TransactionViewHolder(mView);
    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        ImageView thumbnail;
        TextView dateLabel;
        TextView balanceLabel;
        TextView descriptionLabel;
        TextView amountLabel;
        TextView currencyLabel;
        View bottomMargin;

        public TransactionViewHolder(View itemView)
        {
            super(itemView);

            thumbnail = (ImageView) itemView.findViewById(R.id.account_transaction_thumbnail_iv);
            dateLabel = (TextView) itemView.findViewById(R.id.adapter_account_statements_list_date_tv);
            descriptionLabel = (TextView) itemView.findViewById(R.id.account_transaction_description_tv);
            amountLabel = (TextView) itemView.findViewById(R.id.account_transaction_amount_tv);
            balanceLabel = (TextView) itemView.findViewById(R.id.account_transaction_balance_tv);
            currencyLabel = (TextView) itemView.findViewById(R.id.account_transaction_currency_tv);
            bottomMargin = itemView.findViewById(R.id.bottom_bar_margin_view);
            // One listener per holder, registered at creation; each click looks up the transaction
            // by the holder's current adapter position.
            itemView.setOnClickListener(this);
        }

	    @Override
	    public void onClick(View v)
	    {
	    	if(CoreApplicationClass.isPhone())
			{
				Intent showDetails = new Intent(AccountTransactionsAdapter.this.activity, GenericDetailsActivity.class);
				// The transaction goes into the Intent as an extra, so AccountTransaction must be
				// a type Intent.putExtra accepts.
				showDetails.putExtra("objectDetails", transactions.get(getAdapterPosition()));
				AccountTransactionsAdapter.this.activity.startActivity(showDetails);
			}
			else
			{
				TransactionDetailsDialog.newForAccountTransaction(transactions.get(getAdapterPosition())).show(activity.getSupportFragmentManager(), fragmentTag);
			}

	    }
    }

    /**
     * Ids equal positions, so they change when the list changes.
     */
    @Override
    public long getItemId(int position)
    {
        return position;
    }

}
