/*
 * RecyclerView adapter for a list of operations where each row has a checkbox for bulk approval.
 * Each Operation is wrapped with its own selected flag. The flag is set in three ways: selectAll
 * sets every row, a checkbox toggle sets one row, and binding restores a row's checkbox and
 * background from its flag. getSelectedOperations then collects the flagged operations for the
 * caller. Checkbox and row-click events go to the BulkApprovalListener given at construction. Rows
 * show an icon, expiry date, description, formatted amount and currency.
 */
package app.operations.bulk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.operations.Operation;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.FavouriteIcons;
import app.util.CurrencyFormatter;
import app.util.DateHelper;

import java.util.ArrayList;
import java.util.List;

public class BulkApprovalAdapter extends RecyclerView.Adapter<BulkApprovalAdapter.ApprovalViewHolder> {

    private BulkApprovalListener listener;
    /**
     * Pairs one operation with its selection state so selection survives view recycling; rows
     * start unselected.
     */
    private static class SelectableOperation {
        private Operation operation;
        private boolean selected;

        public SelectableOperation(Operation operation) {
            this.operation = operation;
            this.selected = false;
        }
    }

    /**
     * The adapter's own list of wrappers, built once in the constructor; later changes to the
     * caller's list are not seen here.
     */
    private ArrayList<SelectableOperation> items = new ArrayList<>();

    public interface BulkApprovalListener {
        void onSelectAllChanged(boolean isSelected);
        void onItemClicked(int position);
    }

    /**
     * Each operation in the given list becomes a new unselected wrapper, in the same order, so
     * positions match the caller's list at construction time.
     */
    public BulkApprovalAdapter(ArrayList<Operation> items, BulkApprovalListener listener) {
        for (Operation item : items) {
            this.items.add(new SelectableOperation(item));
        }
        this.listener = listener;
    }
    /**
     * Sets every flag to the same value, then redraws all rows so the checkboxes and background
     * colours follow the flags.
     */
    public void selectAll(boolean isSelected) {
        for (SelectableOperation item : items) {
            item.selected = isSelected;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Walks the wrappers in list order, so the result keeps display order; it is empty when
     * nothing is selected or the list is empty.
     */
    public List<Operation> getSelectedOperations() {
        List<Operation> selectedOperations = new ArrayList<>();
        for (SelectableOperation item : items) {
            if (item.selected) {
                selectedOperations.add(item.operation);
            }
        }
        return selectedOperations;
    }

    @Override
    public void onBindViewHolder(ApprovalViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        Operation operation = items.get(position).operation;
        FavouriteIcons.setOperationIcon(holder.thumbnail, context, operation, false, false);
        // The expiry date is converted from ISO form to local form and placed into the
        // pendingOperations_expiresAt string resource.
        String dueDate = context.getResources().getString(R.string.pendingOperations_expiresAt, DateHelper.formatIsoToLocal(operation.getExpirationDate()));
        holder.expiresDate.setText(dueDate);
        holder.description.setText(operation.getTransactionDescription());
        // The amount text is only written when a value exists; otherwise the recycled view keeps
        // whatever text it had before.
        if (operation.getTransactionValue() != null) {
            holder.amount.setText(CurrencyFormatter.formatCurrency(operation.getTransactionValue().toString(), operation.getTransactionCurrency(), true, true));
        }
        holder.currency.setText(operation.getTransactionCurrency());
        // Selected rows use the light blue colour and unselected rows use white, the same choice
        // the checkbox listener makes when toggled.
        int checkedColor = items.get(position).selected ? R.color.light_blue_selected_cart : R.color.white;
        // setChecked fires the checkbox's change listener when the recycled view's state differs,
        // so binding can also write the flag back and call onSelectAllChanged.
        holder.checkBox.setChecked(items.get(position).selected);
        holder.itemView.setBackgroundColor(context.getResources().getColor(checkedColor));
    }

    @Override
    public ApprovalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bulk_your_approval_item, parent, false);
        return new ApprovalViewHolder(view);
    }

    public class ApprovalViewHolder extends RecyclerView.ViewHolder {
        CircleImageView thumbnail;
        TextView expiresDate;
        TextView description;
        TextView amount;
        TextView currency;
        CheckBox checkBox;

        public ApprovalViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.operation_thumbnail);
            expiresDate = itemView.findViewById(R.id.operation_expires_date);
            description = itemView.findViewById(R.id.operation_description);
            amount = itemView.findViewById(R.id.operation_amount_value);
            currency = itemView.findViewById(R.id.operation_currency);
            checkBox = itemView.findViewById(R.id.selected_item);
            // Without a listener no checkbox or click handlers are attached, so toggling a
            // checkbox then leaves the selected flags unchanged.
            if (listener != null) {
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        int checkedColor = isChecked ? R.color.light_blue_selected_cart : R.color.white;
                        itemView.setBackgroundColor(itemView.getContext().getResources().getColor(checkedColor));
                        // Stores the toggle in the wrapper at the holder's current adapter
                        // position, then reports the single row's new state through
                        // onSelectAllChanged.
                        items.get(getAdapterPosition()).selected = isChecked;
                        listener.onSelectAllChanged(isChecked);
                    }
                });
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClicked(getAdapterPosition());
                    }
                });
            }
        }
    }
}
