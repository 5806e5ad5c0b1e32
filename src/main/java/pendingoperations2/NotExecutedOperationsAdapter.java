/*
 * Shows a list of Operation objects in a RecyclerView, one row per entry in a list that the caller
 * owns and passes in. Each row shows the operation icon, description, formatted value and
 * currency. It also shows a status text whose color and wording come from the status id, and a
 * "new" marker. A tap on a row's clickable area passes the operation at that position to
 * OperationActionListener.onOperationSelected. clearOperations empties that same list in place, so
 * the caller's reference sees it emptied too.
 */
package pendingoperations2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.operations.Operation;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.CurrencyFormatter;

import app.ui.FavouriteIcons;
import app.ui.OperationDetail2;

import utils.StringUtils;

import operations.OperationActionListener;

import java.util.ArrayList;

public class NotExecutedOperationsAdapter extends RecyclerView.Adapter<NotExecutedOperationsAdapter.NotExecutedViewHolder> {
    private OperationActionListener listener;
    private ArrayList<Operation> operations;

    public class NotExecutedViewHolder extends RecyclerView.ViewHolder {
        TextView description;
        TextView value;
        TextView currency;
        CircleImageView thumbnail;
        TextView status;
        View newIcon;

        public NotExecutedViewHolder(View itemView) {
            super(itemView);

            description = itemView.findViewById(R.id.pending_operation_list_item_description);
            value = itemView.findViewById(R.id.pending_operation_list_item_value);
            currency = itemView.findViewById(R.id.pending_operation_list_item_value_currency);
            thumbnail = itemView.findViewById(R.id.pending_operation_thumbnail);
            status = itemView.findViewById(R.id.pending_operation_status);
            newIcon = itemView.findViewById(R.id.status_new_icon);

            itemView.setClickable(true);
            itemView.setEnabled(true);
            // The click target is the child with id pending_operations_recycler_view inside the
            // row, not itemView itself.
            itemView.findViewById(R.id.pending_operations_recycler_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION (-1) while a layout update is
                    // pending. Such taps are ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // getAdapterPosition reflects moves and removals made after binding, so this
                    // picks the current item rather than the bind-time one.
                    Operation operation = operations.get(getAdapterPosition());
                    listener.onOperationSelected(operation);
                }
            });
        }
    }

    public NotExecutedOperationsAdapter(ArrayList<Operation> operations, OperationActionListener listener) {
        this.operations = operations;
        this.listener = listener;
    }

    public void clearOperations() {
        // Size is read before clear so the removal notice covers every former row, e.g. 5 rows
        // give notifyItemRangeRemoved(0, 5); an empty list notifies a range of 0.
        int size = this.operations.size();
        this.operations.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * Ids equal positions, so the same operation gets a new id when it moves; ids only matter to
     * RecyclerView when setHasStableIds(true) is set.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built with null shows no rows.
        if (operations == null) {
            return 0;
        }
        return operations.size();
    }

    @Override
    public void onBindViewHolder(NotExecutedViewHolder holder, final int position) {
        Context context = holder.itemView.getContext();

        Operation operation = operations.get(position);

        FavouriteIcons.setOperationIcon(holder.thumbnail, context, operation, false, false);

        holder.description.setText(operation.getTransactionDescription());

        // A null value clears the value text. The currency is still set.
        if (operation.getTransactionValue() != null)
            holder.value.setText(CurrencyFormatter.formatCurrency(operation.getTransactionValue().toString(), operation.getTransactionCurrency(), true, true));
        else
            holder.value.setText("");
        holder.currency.setText(operation.getTransactionCurrency());

        // getGenericDescription is used as a color string for Color.parseColor; when it is empty,
        // the not_executed color resource is used.
        Integer statusId = operation.getOperationStatusId();
        if (StringUtils.isNotEmpty(OperationDetail2.getGenericDescription(statusId)))
            holder.status.setTextColor(Color.parseColor(OperationDetail2.getGenericDescription(statusId)));
        else
            holder.status.setTextColor(context.getResources().getColor(R.color.not_executed));

        // fromId maps the numeric status id to an enum value, and three of those values each
        // choose a string resource.
        switch (Operation.OperationStatusType.fromId(statusId)) {
            case ExpiredStatusType:
                holder.status.setText(context.getResources().getString(R.string.pending_operations_status_operation_expired));
                break;
            case CancelledStatusType:
                holder.status.setText(context.getResources().getString(R.string.pending_operations_status_operation_canceled));
                break;
            case PendingNotExecuted:
                holder.status.setText(context.getResources().getString(R.string.pendingOperations_notExecutedTab));
                break;
        }

        // The marker needs a status other than PendingStatusType and a statusIsNew that is
        // non-null and true; e.g. an expired operation with statusIsNew true shows it, while null
        // hides it.
        boolean mustShowNewIcon = operation.getOperationStatusId() != Operation.OperationStatusType.PendingStatusType.id()
                && operation.getStatusIsNew() != null
                && operation.getStatusIsNew();

        // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not shift.
        if (mustShowNewIcon)
            holder.newIcon.setVisibility(View.VISIBLE);
        else
            holder.newIcon.setVisibility(View.INVISIBLE);

    }

    @Override
    public NotExecutedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pending_operations_not_executed, parent, false);

        return new NotExecutedViewHolder(view);
    }
}
