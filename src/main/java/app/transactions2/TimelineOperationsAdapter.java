/*
 * Specialises OperationsAdapter for the timeline layout and replaces its row binding entirely
 * rather than extending it. The constructor passes the same arguments to the superclass but keeps
 * its own references, because the parent's fields are private. The list is the same object, so the
 * parent's clearOperations and getItemCount stay in step with what this class binds. On tablets a
 * side margin is computed once with the same arithmetic as TimelineHeaderAdapter's padding, so
 * rows and headers share the centred column. Each row shows a separate date and hour taken from
 * one chosen timestamp.
 */
package app.transactions2;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.dfcumobile.BaseActivity;

import listeners.HistoryRowClickListener;

import app.util.CurrencyFormatter;

import app.ui.FavouriteIcons;
import app.ui.OperationDetail2;

import utils.StringUtils;

import calendar.CalendarHelper;

import datetimebase.CalendarValue;

import java.util.List;

public class TimelineOperationsAdapter extends OperationsAdapter {

    private final BaseActivity hostActivity;
    private int itemLayoutResId;
    private List<Operation> operationList;
    private int margin = 0;

    public TimelineOperationsAdapter(BaseActivity activity, int layoutResId, List<Operation> operations, HistoryRowClickListener listener) {
        super(activity, layoutResId, operations, listener);
        hostActivity = activity;
        itemLayoutResId = layoutResId;
        operationList = operations;

        if(!CoreApplicationClass.isPhone()) {
            int itemWidth;
            if (CoreApplicationClass.getScreenWidthDp() == 600) {
                itemWidth = activity.getResources().getDimensionPixelSize(R.dimen.timeline_item_width);
            } else {
                itemWidth = activity.getResources().getDimensionPixelSize(R.dimen.timeline_item_width_tab_720);
            }
            Point size = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(size);
            // Half the unused screen width goes on each side; for example, 1280px minus a 600px
            // item leaves 340px.
            margin = (size.x - itemWidth)/2;
        }
    }

    @Override
    public void onBindViewHolder(OperationViewHolder holder, int position) {

        if(!CoreApplicationClass.isPhone()) {

            // Works on the params the row already carries inside the RecyclerView, then sets them
            // back so the new margins take effect on every bind.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(margin, 0, margin, 0);
            holder.itemView.setLayoutParams(params);
        }

        if (CoreApplicationClass.isRtl()) {
            // Rotates the arrow half a turn so it points the other way in right-to-left layouts.
            holder.arrowIcon.setRotation(180);
        }
        Operation operation = operationList.get(position);

        FavouriteIcons.setOperationIcon(holder.thumbnailView, hostActivity, operation, false, false);

        holder.descriptionText.setText(operation.getTransactionDescription());
        // Unlike the parent's tablet path, amount and currency always go to separate views, with
        // "-" and an empty currency for a null or zero value.
        if (operation.getTransactionValue() != null && operation.getTransactionValue().signum() != 0) {
            holder.amountText.setText(CurrencyFormatter.formatCurrency(operation.getTransactionValue().toString(), operation.getTransactionCurrency(), true, true));
            holder.currencyText.setText(operation.getTransactionCurrency());
        } else {
            holder.amountText.setText("-");
            holder.currencyText.setText("");
        }

        if (holder.channelText != null) {
            holder.channelText.setText(operation.getChannelDescription());
        }
        CalendarValue dateTimeObj;

        // Status 9 takes its timestamp from the status update date and other statuses from the
        // creation date; both the date and the hour below come from that one value.
        if (operation.getOperationStatusId() == 9) {
            dateTimeObj = new CalendarHelper(operation.getOperationStatusUpdateDate());
        } else {
            dateTimeObj = new CalendarHelper(operation.getCreationDate());
        }

        holder.dateText.setText(dateTimeObj.format("dd/MM/yyyy"));
        holder.hourText.setText(dateTimeObj.format("HH:mm"));

        Integer statusId = operation.getOperationStatusId();

        // The colour comes from a parsed colour string when one exists, and otherwise from a
        // resource, using Resources.getColor below API 23.
        if(StringUtils.isNotEmpty(OperationDetail2.getStatusColorCode(statusId))){
            holder.stateText.setTextColor(Color.parseColor(OperationDetail2.getStatusColorCode(statusId.intValue())));
        }else{
            int color = OperationDetail2.getStatusColorRes(statusId);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                holder.stateText.setTextColor(hostActivity.getColor(color));
            } else {
                holder.stateText.setTextColor(hostActivity.getResources().getColor(color));
            }
        }

        String description = operation.getOperationStatusDescription();

        holder.stateText.setText(description);
    }

    @Override
    public OperationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses this class's own copy of the layout id, which is the same one given to the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutResId, parent, false);
        return new OperationViewHolder(view);
    }
}
