/*
 * Binds a list of operations to RecyclerView rows, filling icon, description, amount, date and
 * coloured status for each position, and reports row taps to a HistoryRowClickListener by adapter
 * position. What a row shows depends on the device class: phones show amount and currency in
 * separate views, while tablets combine them and add channel and formatted account number. The
 * adapter keeps the caller's list reference, so clearOperations empties that same list. The layout
 * resource passed in must contain the view ids the holder looks up.
 */
package app.transactions2;

import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.dfcumobile.BaseActivity;

import listeners.HistoryRowClickListener;

import app.util.CurrencyFormatter;
import app.util.DateHelper;

import app.ui.FavouriteIcons;
import app.ui.TextFormatter;
import app.ui.OperationDetail2;

import utils.StringUtils;

import java.util.List;

public class OperationsAdapter extends RecyclerView.Adapter<OperationsAdapter.OperationViewHolder> {

    private final BaseActivity activity;
    private int layoutResId;
    private List<Operation> operations;
    private HistoryRowClickListener listener;

    public OperationsAdapter(BaseActivity activity, int layoutResId, List<Operation> operations, HistoryRowClickListener listener) {
        this.activity = activity;
        this.layoutResId = layoutResId;
        this.operations = operations;
        this.listener = listener;
    }

    public void clearOperations() {
        // The size is read before clearing because it is zero afterwards, and the removal notice
        // needs the old count; for example, 12 rows give notifyItemRangeRemoved(0, 12).
        int itemCount = operations.size();
        operations.clear();
        notifyItemRangeRemoved(0, itemCount);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so it names a place in the list rather than a particular
        // operation.
        return position;
    }

    @Override
    public void onBindViewHolder(OperationViewHolder holder, int position) {
        Operation operation = operations.get(position);

        FavouriteIcons.setOperationIcon(holder.thumbnailView, activity, operation, false, false);

        holder.descriptionText.setText(operation.getTransactionDescription());

        if(CoreApplicationClass.isPhone()){
            // A null or zero value shows "-" instead of a formatted amount. The currency view is
            // blanked so a recycled row does not keep the previous currency.
            if (operation.getTransactionValue() != null && operation.getTransactionValue().signum() != 0) {
                holder.amountText.setText(CurrencyFormatter.formatCurrency(operation.getTransactionValue().toString(), operation.getTransactionCurrency(), true, true));
                holder.currencyText.setText(operation.getTransactionCurrency());
            } else {
                holder.amountText.setText("-");
                holder.currencyText.setText("");
            }
        }else{
            if (operation.getTransactionValue() != null && operation.getTransactionValue().signum() != 0) {
                // Tablets put amount and currency into one text: the formatted amount, a space,
                // then the currency code.
                holder.amountText.setText(String.format("%s %s", CurrencyFormatter.formatCurrency(operation.getTransactionValue().toString(), operation.getTransactionCurrency(), true, true), operation.getTransactionCurrency()));
            } else {
                holder.amountText.setText("-");
            }

            // The channel view is optional, since findViewById returns null when the inflated
            // layout lacks that id.
            if (holder.channelText != null) {
                holder.channelText.setText(operation.getChannelDescription());
            }

            holder.accountNumberText.setText(TextFormatter.formatAccountNumber(operation.getAccountNumber()));
        }

        // Status id 9 dates the row by its status update date; every other status uses the
        // creation date.
        if (operation.getOperationStatusId() == 9) {
            holder.dateText.setText(DateHelper.formatDate(operation.getOperationStatusUpdateDate()));
        } else {
            holder.dateText.setText(DateHelper.formatDate(operation.getCreationDate()));
        }
        holder.stateText.setText(operation.getOperationStatusDescription());
        Integer statusId = operation.getOperationStatusId();

        // A non-empty colour string from OperationDetail2 is parsed with Color.parseColor;
        // otherwise the colour comes from a resource id.
        if(StringUtils.isNotEmpty(OperationDetail2.getStatusColorCode(statusId))){
            holder.stateText.setTextColor(Color.parseColor(OperationDetail2.getStatusColorCode(statusId.intValue())));
        }else{
            int color = OperationDetail2.getStatusColorRes(statusId);
            // Context.getColor(int) exists only from API 23, so older devices go through
            // Resources.getColor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                holder.stateText.setTextColor(activity.getColor(color));
            } else {
                holder.stateText.setTextColor(activity.getResources().getColor(color));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        if (operations == null) {
            return 0;
        }
        return operations.size();
    }

    @Override
    public OperationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new OperationViewHolder(view);
    }

    /**
     * Non-static so that onClick can reach the adapter's listener field.
     */
    public class OperationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView dateText;
        TextView hourText;
        TextView channelText;
        TextView descriptionText;
        TextView accountNumberText;
        TextView amountText;
        TextView currencyText;
        TextView stateText;

        ImageView thumbnailView;
        ImageView arrowIcon;

        public OperationViewHolder(View view) {
            super(view);

            dateText = view.findViewById(R.id.operation_date_tv);
            hourText = view.findViewById(R.id.operation_hour_tv);
            channelText = view.findViewById(R.id.operation_channel_tv);
            descriptionText = view.findViewById(R.id.operation_description_tv);
            stateText = view.findViewById(R.id.operation_state_tv);
            accountNumberText = view.findViewById(R.id.operation_account_number_tv);
            amountText = view.findViewById(R.id.operation_amount_tv);
            currencyText = view.findViewById(R.id.operation_currency_tv);
            thumbnailView = view.findViewById(R.id.operation_thumbnail_iv);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION if the row is tapped while the
            // adapter is updating, and the value is passed on unchanged.
            listener.onItemClick(getAdapterPosition());
        }
    }

}
