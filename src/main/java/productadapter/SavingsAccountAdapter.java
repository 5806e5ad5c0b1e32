/*
 * Lists savings accounts, showing each one's display number, a fixed description string, available
 * balance and currency, with a delete icon on every row. Tapping the icon sends the row's adapter
 * position to the listener, which receives a position rather than an account. The adapter holds
 * the caller's list itself, so clearAccounts empties that same list for the caller and then tells
 * the RecyclerView that every former row is gone.
 */
package productadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AmountFormatter;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.objects.savingccounts.AccountsItem;

import callbacks.AccountListListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.List;

public class SavingsAccountAdapter extends RecyclerView.Adapter<SavingsAccountAdapter.AccountViewHolder> {
    private List<AccountsItem> accounts;
    private int layoutId;
    private final BaseActivity activity;
    private AccountListListener listener;

    public SavingsAccountAdapter(BaseActivity mActivity, int layoutId, List<AccountsItem> savingsAccounts, AccountListListener listener) {
        this.activity = mActivity;
        this.layoutId = layoutId;
        this.accounts = savingsAccounts;
        this.listener = listener;
    }

    /**
     * The size is read before clear, since afterwards it is 0 and the removal range would be
     * empty; with 4 accounts, positions 0 to 3 are reported removed.
     */
    public void clearAccounts() {
        int size = accounts.size();
        accounts.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);

        return new AccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AccountViewHolder holder, int position) {
        AccountsItem accountsItem = accounts.get(position);

        holder.accountNumberView.setText(accountsItem.getDisplayAccountNumber());
        // The same string resource is shown for every account, whatever its type.
        holder.descriptionView.setText(R.string.secondary_account_opening_fixed_deposit);
        // The balance is wrapped in a BigDecimal before being handed to formatAmountCeiling for
        // display.
        holder.amountView.setText(AmountFormatter.formatAmountCeiling(BigDecimal.valueOf(accountsItem.getAvailableBalance())));
        holder.currencyView.setText(accountsItem.getCurrency());
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an account when rows are removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return accounts == null ? 0 : accounts.size();
    }

    public class AccountViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView accountNumberView;
        TextView descriptionView;
        TextView amountView;
        TextView currencyView;
        ImageView thumbnailView;

        public AccountViewHolder(View itemView) {
            super(itemView);
            accountNumberView = (TextView) itemView.findViewById(R.id.account_number_tv);
            amountView = (TextView) itemView.findViewById(R.id.operation_amount_tv);
            currencyView = (TextView) itemView.findViewById(R.id.operation_currency_tv);
            descriptionView = (TextView) itemView.findViewById(R.id.operation_description_tv);
            // The cast requires a CircleImageView at this id, though the field is typed as a plain
            // ImageView.
            thumbnailView = (CircleImageView) itemView.findViewById(R.id.delete_thumbnail_iv);

            thumbnailView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read when the tap happens, so it reflects any rows removed since
            // this holder was bound.
            listener.onDeleteClicked(getAdapterPosition());
        }
    }
}
