/*
 * Binds a list of external approval requests to rows inflated from the pending-operations layout
 * and routes each row's two tap targets to the listener. A null list becomes an empty one. A
 * non-null list is stored as passed, so the adapter and the caller share it. Before any listener
 * is called, taps look up their item through a bounds check, so a stale position is ignored.
 */
package app.pendingoperations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.objects.ExternalApprovals;

import java.util.ArrayList;
import java.util.List;

import app.util.DateHelper;
import approval.ExternalApprovalsListener;

/**
 * Rows of the external approval requests: expiry date, description, reference and status. A tap
 * on the row is reported as {@code onRejected} (the screen opens the request's detail from
 * there), a tap on the end action as {@code onApproved}.
 */
public class ExternalApprovalsAdapter extends RecyclerView.Adapter<ExternalApprovalsAdapter.ApprovalViewHolder> {

    /**
     * This is the caller's own list object, so clearApprovals empties the caller's list too.
     */
    private final List<ExternalApprovals> approvals;
    /**
     * May be null; both click handlers check it before calling it.
     */
    private final ExternalApprovalsListener listener;

    public class ApprovalViewHolder extends RecyclerView.ViewHolder {
        final TextView date;
        final TextView description;
        final TextView value;
        final TextView currency;
        final ImageView endActionIcon;

        ApprovalViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.pending_operation_list_item_date);
            description = itemView.findViewById(R.id.pending_operation_list_item_description);
            value = itemView.findViewById(R.id.pending_operation_list_item_value);
            currency = itemView.findViewById(R.id.pending_operation_list_item_value_currency);
            endActionIcon = itemView.findViewById(R.id.end_action_iv);

            // The id is looked up inside the item view. If the layout lacks it, findViewById
            // returns null and setOnClickListener throws when the holder is created.
            itemView.findViewById(R.id.pending_operations_recycler_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns -1 (NO_POSITION) while an item is being removed
                    // or rebound. approvalAt turns that into null, so the tap is dropped.
                    ExternalApprovals approval = approvalAt(getAdapterPosition());
                    if (approval != null && listener != null) {
                        listener.onRejected(approval);
                    }
                }
            });
            // The end action uses the same position guard as the row tap but calls onApproved.
            itemView.findViewById(R.id.end_action_rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExternalApprovals approval = approvalAt(getAdapterPosition());
                    if (approval != null && listener != null) {
                        listener.onApproved(approval);
                    }
                }
            });
        }
    }

    public ExternalApprovalsAdapter(List<ExternalApprovals> approvals, ExternalApprovalsListener listener) {
        this.approvals = approvals != null ? approvals : new ArrayList<ExternalApprovals>();
        this.listener = listener;
    }

    /**
     * Returns null outside 0 to size-1. For example, -1, or position 2 after clearApprovals, gives
     * null.
     */
    private ExternalApprovals approvalAt(int position) {
        return position >= 0 && position < approvals.size() ? approvals.get(position) : null;
    }

    public void clearApprovals() {
        // The size is read before clearing because the removal notice needs the old count. With 3
        // items it reports positions 0 to 2 as removed.
        int size = approvals.size();
        approvals.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an item's id changes when items before it are
        // removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return approvals.size();
    }

    @Override
    public ApprovalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_pending_operations_third_party, parent, false);
        return new ApprovalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ApprovalViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // No bounds check is needed here because RecyclerView only binds positions below
        // getItemCount.
        ExternalApprovals approval = approvals.get(position);

        if (approval.getExpirationDate() != null) {
            // The expiry date is converted from ISO to local format and put into the "expires at"
            // string.
            holder.date.setText(context.getResources().getString(R.string.pendingOperations_expiresAt,
                    DateHelper.formatIsoToLocal(approval.getExpirationDate())));
            holder.date.setVisibility(View.VISIBLE);
        } else {
            // The date is hidden rather than left blank, so a recycled row shows no stale date.
            holder.date.setVisibility(View.GONE);
        }
        holder.description.setText(approval.getDescription());
        // The value and currency views show the request reference and the status description.
        holder.value.setText(approval.getRequestReference());
        // A missing status writes an empty string, which clears any text left from a recycled row.
        holder.currency.setText(approval.getExternalApprovalStatus() != null
                ? approval.getExternalApprovalStatus().getDescription() : "");
        // The icon is set visible on every bind because holders are reused.
        holder.endActionIcon.setVisibility(View.VISIBLE);
    }
}
