/*
 * Lists account transactions in a RecyclerView, showing for each its formatted date, description,
 * amount, currency and an icon. Rows are inflated in onCreateViewHolder and filled per position in
 * onBindViewHolder, which reads straight from the shared transactions list. Each holder listens
 * for taps on its whole row and opens the tapped transaction's details, either in a
 * GenericDetailsActivity or in a TransactionDetailsDialog, depending on the screen width value
 * from CoreApplicationClass.
 */
package app.dashboard.adapters;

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

import app.ui.transaction.TransactionDetailsDialog;
import app.util.CurrencyFormatter;
import app.util.DateHelper;

import app.listeners.TransactionsListener;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class TransactionsAdapter extends RecyclerView.Adapter<TransactionsAdapter.TransactionViewHolder> {

    private static final String TAG = "b";

    private List<AccountTransaction> transactions;
    private BaseActivity activity;
    private TransactionsListener listener;

    /**
     * Non-static so the click handler can reach the adapter's activity and transactions list.
     */
    public class TransactionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView dateView;
        TextView descriptionView;
        TextView amountView;
        TextView currencyView;
        ImageView thumbnailView;

        public TransactionViewHolder(View view) {
            super(view);
            this.dateView = (TextView) view.findViewById(R.id.operation_date_tv);
            this.descriptionView = (TextView) view.findViewById(R.id.operation_description_tv);
            this.amountView = (TextView) view.findViewById(R.id.operation_amount_tv);
            this.currencyView = (TextView) view.findViewById(R.id.operation_currency_tv);
            this.thumbnailView = (ImageView) view.findViewById(R.id.operation_thumbnail_iv);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A width value of exactly 1 starts a separate details screen; any other value shows a
            // dialog over the current activity.
            if (CoreApplicationClass.getScreenWidthDp() == 1) {
                Intent i = new Intent(activity, GenericDetailsActivity.class);
                // The cast requires the transaction object to be Serializable at runtime,
                // otherwise it throws ClassCastException.
                i.putExtra("objectDetails", (Serializable) transactions.get(getAdapterPosition()));
                activity.startActivity(i);
            } else {
                TransactionDetailsDialog transactionDetailsDialog = TransactionDetailsDialog.newForAccountTransaction(transactions.get(getAdapterPosition()));
                // TAG serves only as the fragment-manager tag for the dialog.
                transactionDetailsDialog.show(activity.getSupportFragmentManager(), TAG);
            }
        }
    }

    public TransactionsAdapter(BaseActivity activity, TransactionsListener listener, List<AccountTransaction> transactions) {
        this.transactions = transactions;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder viewHolder, int i) {
        viewHolder.dateView.setText(DateHelper.formatParsedDateTime(transactions.get(i).getDateTime()));
        viewHolder.descriptionView.setText(transactions.get(i).getDescription());
        // The value is a string; null, or any string that parses to numeric zero such as "0.00" or
        // "-0", shows "-" with an empty currency. A non-numeric string makes the BigDecimal
        // constructor throw NumberFormatException.
        if (transactions.get(i).getValue() == null || new BigDecimal(transactions.get(i).getValue()).signum() == 0) {
            viewHolder.amountView.setText("-");
            viewHolder.currencyView.setText("");
        } else {
            // Non-zero values go through CurrencyFormatter with the transaction's currency, and
            // the currency code is also shown in its own view.
            viewHolder.amountView.setText(CurrencyFormatter.
                            formatCurrency(transactions.get(i).getValue(),
                                    transactions.get(i).getCurrency(),
                                    true,
                                    true));

            viewHolder.currencyView.setText(transactions.get(i).getCurrency());
        }

        if (transactions.get(i).getValue() != null && transactions.get(i).getValue().contains("-")) {
            viewHolder.thumbnailView.setImageResource(R.drawable.ic_transactions_income);
        } else {
            viewHolder.thumbnailView.setImageResource(R.drawable.ic_transactions_outcome);
        }


    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.adapter_dashboard_latest_transactions, viewGroup, false);

        return new TransactionViewHolder(itemView);
    }
}
