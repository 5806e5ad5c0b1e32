/*
 * RecyclerView adapter that shows pending operations in one of five layouts chosen by DisplayMode
 * at construction. Each row gets an icon, description, formatted amount and currency. Depending on
 * the mode it also gets an expiry date, a fixed "processing" label, or the operation's own status
 * text coloured by OperationDetail2.getStatusColor. The date and status views are hidden first on
 * every bind, and the switch then shows only those the mode asks for. Taps reach
 * OperationClickListener with the tapped Operation, looked up in the same list the adapter reads
 * from.
 */
package app.operations.bulk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.dfcumobile.MobileApplicationClass;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.FavouriteIcons;
import app.ui.OperationDetail2;
import app.util.CurrencyFormatter;
import app.util.DateHelper;

import java.util.ArrayList;

public class OperationsBulkAdapter extends RecyclerView.Adapter<OperationsBulkAdapter.OperationViewHolder> {

    /**
     * Holds the caller's list itself, not a copy, so the caller's later edits show up on the next
     * bind or count.
     */
    private ArrayList<Operation> operations;
    private OperationClickListener listener;
    private DisplayMode displayMode;

    /**
     * Each constant names which optional fields appear: the expiry date, a fixed processing label,
     * the real status, or the date together with one of the two status forms.
     */
    public enum DisplayMode {
        withExpiryDate,
        withProcessingStatus,
        withRealStatus,
        withExpiryDateAndProcessingStatus,
        withExpiryDateAndRealStatus
    }
    public interface OperationClickListener {
        void onOperationClicked(Operation operation);
    }

    public OperationsBulkAdapter(ArrayList<Operation> items, OperationClickListener listener, DisplayMode displayMode) {
        operations = items;
        this.listener = listener;
        this.displayMode = displayMode;
    }

    /**
     * Makes the view visible before setting its text, which undoes the GONE set at the start of
     * each bind.
     */
    private void showText(TextView view, String text) {
        view.setVisibility(View.VISIBLE);
        view.setText(text);
    }

    @Override
    public void onBindViewHolder(OperationViewHolder holder, int position) {
        // Resources come from the application's UI context rather than from the holder's view.
        Context context = MobileApplicationClass.getMobileInstance().getUiContext();

        Operation operation = operations.get(position);
        FavouriteIcons.setOperationIcon(holder.thumbnail, context, operation, false, false);
        // The due-date string is built for every row, although only the three modes with an expiry
        // date display it.
        String dueDate = context.getResources().getString(R.string.pendingOperations_expiresAt, DateHelper.formatIsoToLocal(operation.getExpirationDate()));

        holder.description.setText(operation.getTransactionDescription());

        // A null value leaves the amount text unchanged, so a recycled row can keep the previous
        // operation's amount.
        if (operation.getTransactionValue() != null) {
            holder.value.setText(CurrencyFormatter.formatCurrency(operation.getTransactionValue().toString(),
                    operation.getTransactionCurrency(), true, true));
        }
        holder.currency.setText(operation.getTransactionCurrency());
        // Hiding both optional views first means the switch only has to show what the mode needs,
        // and a recycled row cannot keep a date or status from an earlier bind.
        holder.date.setVisibility(View.GONE);
        holder.status.setVisibility(View.GONE);

        switch (displayMode) {
            case withExpiryDate: {
                showText(holder.date, dueDate);
            } break;
            case withProcessingStatus: {
                String processingStatus = context.getResources().getString(R.string.scheduled_transfers_status_processing);
                showText(holder.status, processingStatus);
            } break;
            case withRealStatus: {
                showText(holder.status, operation.getOperationStatusDescription());
                // The colour comes from the operation's status id, mapped through
                // OperationDetail2.getStatusColor to a colour resource.
                holder.status.setTextColor(context.getResources().getColor(OperationDetail2.getStatusColor(operation.getOperationStatusId())));
            } break;
            case withExpiryDateAndProcessingStatus: {
                showText(holder.date, dueDate);
                String processingStatus = context.getResources().getString(R.string.scheduled_transfers_status_processing);
                showText(holder.status, processingStatus);
            } break;
            case withExpiryDateAndRealStatus: {
                showText(holder.date, dueDate);
                showText(holder.status, operation.getOperationStatusDescription());
                holder.status.setTextColor(context.getResources().getColor(OperationDetail2.getStatusColor(operation.getOperationStatusId())));
            } break;
            default: {
                holder.date.setVisibility(View.GONE);
                holder.status.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are requested.
        return operations == null ? 0 : operations.size();
    }

    @Override
    public OperationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_operations_bulk_listview, parent, false);
        return new OperationViewHolder(view);
    }

    /**
     * The id is the row position, so it stays tied to the slot, not to the operation in it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class OperationViewHolder extends RecyclerView.ViewHolder {
        CircleImageView thumbnail;
        TextView date;
        TextView description;
        TextView value;
        TextView currency;
        TextView status;

        public OperationViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.pending_operation_thumbnail);
            date = itemView.findViewById(R.id.pending_operation_date);
            description = itemView.findViewById(R.id.pending_operation_description);
            value = itemView.findViewById(R.id.pending_operation_value);
            currency = itemView.findViewById(R.id.pending_operation_value_currency);
            status = itemView.findViewById(R.id.pending_operation_status);
            if (listener != null) {
                // The click handler goes on the child view with the given id, not on the row
                // itself, and is skipped when the holder has no adapter position (NO_POSITION).
                itemView.findViewById(R.id.pending_operations_recycler_view).setOnClickListener(v -> { if (getAdapterPosition() != RecyclerView.NO_POSITION) listener.onOperationClicked(operations.get(getAdapterPosition())); });
            }
        }
    }
}
