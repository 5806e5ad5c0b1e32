/*
 * Binds a list of Operation objects to RecyclerView rows, one row per entry. The adapter keeps the
 * caller's list by reference, so clearOperations empties that same list. Each bind reads the entry
 * at the row's position to fill the description, formatted amount, currency, a colored status
 * label and two indicator icons. Row taps go back through the view holder, which looks up the
 * position at tap time and hands the entry to the OperationActionListener as either selected or
 * removed.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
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

import app.ui.FavouriteIcons;
import app.ui.OperationDetail2;

import app.filter.PageRouter;

import utils.StringUtils;

import operations.OperationActionListener;

import java.util.ArrayList;

public class PendingOperationsAdapter extends RecyclerView.Adapter<PendingOperationsAdapter.PendingOperationViewHolder>
{

    private OperationActionListener listener;
    private ArrayList<Operation> operations;


    /**
     * The list is stored, not copied: later changes by either side are seen by the other, and
     * clearOperations empties the caller's list.
     */
    public PendingOperationsAdapter(ArrayList<Operation> operations, OperationActionListener listener)
    {
        this.operations = operations;
        this.listener = listener;
    }

    public void clearOperations()
    {
        // The size is taken before clear() because afterwards it is 0; with 5 rows the call
        // becomes notifyItemRangeRemoved(0, 5).
        int size = operations.size();
        operations.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public int getItemCount()
    {
        // A null list yields 0 rows instead of throwing.
        return operations == null ? 0 : operations.size();
    }
    @Override
    public long getItemId(int position)
    {
        // Ids equal positions, so a row's id changes whenever rows shift.
        return position;
    }


    @Override
    public void onBindViewHolder(PendingOperationViewHolder holder, int position)
    {
        Context context = holder.itemView.getContext();
        Operation operation = operations.get(position);

        FavouriteIcons.setOperationIcon(holder.thumbnail, context, operation, false, false);

        holder.descriptionView.setText(operation.getTransactionDescription());
        // A null value skips setText, so valueView keeps whatever text it already had.
        if(operation.getTransactionValue() != null)
        {
            holder.valueView.setText(CurrencyFormatter.formatCurrency(operation.getTransactionValue().toString(), operation.getTransactionCurrency(), true, true));
        }
        holder.currencyView.setText(operation.getTransactionCurrency());

        Integer operationStatusId = operation.getOperationStatusId();
        // The string from getGenericDescription is parsed as a color; an empty result falls back
        // to the not_executed color resource.
        if(StringUtils.isNotEmpty(OperationDetail2.getGenericDescription(operationStatusId)))
        {
            holder.statusView.setTextColor(Color.parseColor(OperationDetail2.getGenericDescription(operationStatusId.intValue())));
        }
        else
        {
            holder.statusView.setTextColor(context.getResources().getColor(R.color.not_executed));
        }

        // Only expired, cancelled and not-executed statuses set a label here; others stay blank.
        holder.statusView.setText("");
        switch (Operation.OperationStatusType.fromId(operationStatusId))
        {
            case ExpiredStatusType:
                holder.statusView.setText(context.getResources().getString(R.string.pending_operations_status_operation_expired));
        break;
        case CancelledStatusType:
                holder.statusView.setText(context.getResources().getString(R.string.pending_operations_status_operation_canceled));
        break;
        case PendingNotExecuted:
                holder.statusView.setText(context.getResources().getString(R.string.pendingOperations_notExecutedTab));
        break;
        }

        // The end action icon shows only when PageRouter has a tag for this transaction id; GONE
        // also removes the space it takes in the layout.
        if (PageRouter.getGotoTagForTransaction(operation.getTransactionId()) != null)
        {
            holder.endActionIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.endActionIcon.setVisibility(View.GONE);
        }

        // The new-status dot needs a status other than pending and a statusIsNew of true; a null
        // flag counts as false. INVISIBLE keeps the dot's space, so the row layout does not shift.
        if (operation.getOperationStatusId() != Operation.OperationStatusType.PendingStatusType.id() && operation.getStatusIsNew() != null && operation.getStatusIsNew())
        {
            holder.statusNewIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.statusNewIcon.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public PendingOperationViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_own_pending_operations_not_executed, parent, false);
        return new PendingOperationViewHolder(v);
    }


    /**
     * Inner rather than static, so its click handlers can read the adapter's operations and
     * listener fields.
     */
    public class PendingOperationViewHolder extends RecyclerView.ViewHolder
	{

		TextView descriptionView;
		TextView valueView;
		TextView currencyView;
		CircleImageView thumbnail;
		TextView statusView;
		View statusNewIcon;
		ImageView endActionIcon;

		public PendingOperationViewHolder(View itemView)
		{
			super(itemView);

			descriptionView = (TextView) itemView.findViewById(R.id.pending_operation_list_item_description);
			valueView = (TextView) itemView.findViewById(R.id.pending_operation_list_item_value);
			currencyView = (TextView) itemView.findViewById(R.id.pending_operation_list_item_value_currency);
			thumbnail = (CircleImageView) itemView.findViewById(R.id.pending_operation_thumbnail);
			statusView = (TextView) itemView.findViewById(R.id.pending_operation_status);
			endActionIcon = (ImageView) itemView.findViewById(R.id.end_action_iv);
			statusNewIcon = itemView.findViewById(R.id.status_new_icon);
			itemView.setClickable(true);
			itemView.setEnabled(true);
			itemView.findViewById(R.id.pending_operations_recycler_view).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					// The position is read at tap time so it reflects inserts or removals made
					// after binding; NO_POSITION means the holder is no longer bound to a row, and
					// the tap is dropped.
					int position = getAdapterPosition();
					if (position == RecyclerView.NO_POSITION)
					{
						return;
					}
					final Operation operation = operations.get(position);
					listener.onOperationSelected(operation);
				}
			});
            // A tap on the end action area reports the operation as removed; this adapter does not
            // delete it from its own list.
            itemView.findViewById(R.id.end_action_rl).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION)
                    {
                        return;
                    }
                    final Operation operation = operations.get(position);
                    listener.onOperationRemoved(operation);
                }
            });
		}
	}

}
