/*
 * Binds Operation objects to RecyclerView rows for a list the caller owns, showing the icon,
 * expiry date, description, value and currency. A tap on a row's pending_operations_recycler_view
 * view reports the operation through onOperationSelected. A tap on its end_action_rl area reports
 * it through onOperationRemoved. Tap positions come from getAdapterPosition and index the same
 * list that onBindViewHolder reads, so the list has to change together with a matching notify
 * call.
 */
package pendingoperations2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.operations.Operation;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.CurrencyFormatter;
import app.util.DateHelper;

import app.ui.FavouriteIcons;

import operations.OperationActionListener;

import java.util.ArrayList;

public class YourApprovalOperationsAdapter extends RecyclerView.Adapter<YourApprovalOperationsAdapter.YourApprovalViewHolder> {
    private OperationActionListener listener;
    /**
     * Shared with the caller; clearOperations clears this very instance.
     */
    private ArrayList<Operation> operations;

    public class YourApprovalViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        TextView description;
        TextView value;
        TextView currency;
        CircleImageView thumbnail;

        ImageView endActionIcon;

        public YourApprovalViewHolder(View itemView) {
            super(itemView);

            date = itemView.findViewById(R.id.pending_operation_list_item_date);
            description = itemView.findViewById(R.id.pending_operation_list_item_description);
            value = itemView.findViewById(R.id.pending_operation_list_item_value);
            currency = itemView.findViewById(R.id.pending_operation_list_item_value_currency);
            thumbnail = itemView.findViewById(R.id.pending_operation_thumbnail);

            endActionIcon = itemView.findViewById(R.id.end_action_iv);

            itemView.setClickable(true);
            itemView.setEnabled(true);

            itemView.findViewById(R.id.pending_operations_recycler_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION (-1) while a layout update is
                    // pending; such taps are ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Operation operation = operations.get(getAdapterPosition());
                    // onOperationSelected receives the Operation object itself, not its position.
                    listener.onOperationSelected(operation);
                }
            });

            itemView.findViewById(R.id.end_action_rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The guard matches the row tap: a pending layout gives -1, which
                    // operations.get would reject with an exception.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Operation operation = operations.get(getAdapterPosition());
                    listener.onOperationRemoved(operation);
                }
            });
        }
    }

    public YourApprovalOperationsAdapter(ArrayList<Operation> operations, OperationActionListener listener) {
        this.operations = operations;
        this.listener = listener;
    }

    public void clearOperations() {
        // Reading size first lets the notification name the removed range; with 4 items the call
        // is notifyItemRangeRemoved(0, 4).
        int size = this.operations.size();
        this.operations.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so the same operation gets a new id when it moves.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (operations == null) {
            return 0;
        }
        return operations.size();
    }

    @Override
    public void onBindViewHolder(YourApprovalViewHolder holder, final int position) {
        Context context = holder.itemView.getContext();

        // position is the one passed at bind time and indexes directly into operations.
        Operation operation = operations.get(position);

        FavouriteIcons.setOperationIcon(holder.thumbnail, context, operation, false, false);

        // The expiry text comes from the pendingOperations_expiresAt string, with the locally
        // formatted ISO expiration date as its argument.
        String dateString = context.getResources().getString(R.string.pendingOperations_expiresAt, DateHelper.formatIsoToLocal(operation.getExpirationDate()));
        holder.date.setText(dateString);

        holder.description.setText(operation.getTransactionDescription());

        // A null value clears the value text. The currency is still set.
        if (operation.getTransactionValue() != null)
            holder.value.setText(CurrencyFormatter.formatCurrency(operation.getTransactionValue().toString(), operation.getTransactionCurrency(), true, true));
        else
            holder.value.setText("");
        holder.currency.setText(operation.getTransactionCurrency());

        if (operation.getCanAuthorize())
            holder.endActionIcon.setVisibility(View.VISIBLE);
        else
            holder.endActionIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public YourApprovalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row uses the your-approval layout, inflated unattached for RecyclerView to add.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pending_operations_your_approval, parent, false);

        return new YourApprovalViewHolder(view);
    }
}
