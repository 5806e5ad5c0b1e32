/*
 * Shows a list of CheckTransaction items in a RecyclerView, one row per item with its reference
 * and state description. Clicking a row reports that row's adapter position to the
 * HistoryRowClickListener.
 */
package checktransactions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.objects.CheckTransaction;

import listeners.HistoryRowClickListener;

import java.util.List;

public class CheckTransactionsAdapter extends RecyclerView.Adapter<CheckTransactionsAdapter.ViewHolder> {

    public HistoryRowClickListener listener;
    private List<CheckTransaction> transactions;

    public CheckTransactionsAdapter(List<CheckTransaction> data, HistoryRowClickListener listener) {
        this.listener = listener;
        // The caller's list is kept as is, so clearItems empties that same list object.
        this.transactions = data;
    }

    public void clearItems() {
        // The size is read before clearing, so the removal notice covers every row that was shown;
        // for example, 5 items give notifyItemRangeRemoved(0, 5).
        int oldSize = transactions.size();
        transactions.clear();
        notifyItemRangeRemoved(0, oldSize);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CheckTransaction transaction = transactions.get(position);
        holder.descriptionView.setText(transaction.getReference());
        holder.stateView.setText(transaction.getIdStateDescription());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.adapter_mobilemoney_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return (transactions == null) ? 0 : transactions.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever items before it are
        // removed.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView descriptionView, stateView;

        public ViewHolder(View itemView) {
            super(itemView);
            descriptionView = (TextView) itemView.findViewById(R.id.transaction_description_tv);
            stateView = (TextView) itemView.findViewById(R.id.transaction_state_description_tv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row was removed
            // before the click arrived, and that value is passed on unchanged.
            listener.onItemClick(getAdapterPosition());
        }
    }
}
