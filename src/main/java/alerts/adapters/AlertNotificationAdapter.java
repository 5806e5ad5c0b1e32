/*
 * Lists alert notifications, each with its name and a summary line built from the subscription in
 * the account subscription whose notification id matches. A subscription with channels shows their
 * names, and for account-type lists also an operator with a formatted amount. Without such a
 * subscription, mandatory notifications show the channels named in their template and others show
 * a "none set" string. A tap stores the tapped position, tells the listener which notification and
 * position were chosen, and redraws every row so that on non-phone layouts only the chosen row is
 * highlighted.
 */
package alerts.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model2.ActivityCategory;
import app.util.CurrencyFormatter;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.alerts.AlertAccountSubscription;
import com.obledor.android.core.model.network.objects.alerts.AlertChannel;
import com.obledor.android.core.model.network.objects.alerts.AlertNotification;
import com.obledor.android.core.model.network.objects.alerts.AlertNotificationSubscription;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.alerts.AlertsManagerFragment;

import java.util.ArrayList;

public class AlertNotificationAdapter extends RecyclerView.Adapter<AlertNotificationAdapter.NotificationViewHolder> {
    private BaseActivity activity;
    private AlertsManagerFragment.AlertNotificationListener listener;
    private ArrayList<AlertNotification> notifications;
    /**
     * -1 means no row is selected, and then no row background is touched; taps overwrite it.
     */
    private int selectedPosition;
    /**
     * Inflated for every row; it must contain the views looked up in NotificationViewHolder.
     */
    private int layoutId;
    private ArrayList<AlertChannel> channels;
    private AlertAccountSubscription accountSubscription;
    /**
     * Only ActivityCategory.Account adds the operator and amount to the summary.
     */
    private ActivityCategory subscriptionType;

    public AlertNotificationAdapter(BaseActivity activity, int layoutId, ActivityCategory subscriptionType, ArrayList<AlertNotification> notifications,
                                    ArrayList<AlertChannel> channels, AlertAccountSubscription accountSubscription, int selectedPosition,
                                    AlertsManagerFragment.AlertNotificationListener listener) {
        this.activity = activity;
        this.channels = channels;
        this.layoutId = layoutId;
        this.subscriptionType = subscriptionType;
        this.notifications = notifications;
        this.accountSubscription = accountSubscription;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);

        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        holder.nameView.setText(notifications.get(position).getName());

        AlertNotificationSubscription subscription = findSubscription(notifications.get(position).getAlertNotificationId());

        holder.valuesView.setTag(subscription);

        // A subscription without channels is listed as no subscription.
        if (subscription != null && !subscription.getChannels().isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            int index;
            // The loop stops one short so the last name gets no separator: channels SMS and Email
            // give "SMS, Email", and a single channel skips the loop and is appended alone.
            for (index = 0; index < subscription.getChannels().size() - 1; index++) {
                stringBuilder.append(subscription.getChannels().get(index).getName());
                stringBuilder.append(", ");
            }
            stringBuilder.append(subscription.getChannels().get(index).getName());

            if (subscriptionType == ActivityCategory.Account) {
                // An operator id of 0 counts as no operator, leaving only channel names; otherwise
                // the line reads like "SMS, <operator> <amount> UGX".
                if (subscription.getOperator() != null && subscription.getOperator().getAlertOperatorId() != 0) {
                    stringBuilder.append(", ");
                    stringBuilder.append(subscription.getOperator().getName());
                    stringBuilder.append(" ");
                    // The amount is formatted with the UGX code, and the code is then appended
                    // again as plain text after a space.
                    stringBuilder.append(CurrencyFormatter.formatAmount(subscription.getValue(), "UGX"));
                    stringBuilder.append(" ");
                    stringBuilder.append("UGX");
                }
            }
            holder.valuesView.setText(stringBuilder);
        } else {
            // A mandatory notification still lists the channels its template names, even with no
            // subscription.
            if (notifications.get(position).getMandatory()) {
                StringBuilder stringBuilder = new StringBuilder();

                // Names come out in findChannels order, each followed by ", ", which the step
                // below trims from the end.
                for (AlertChannel channel : findChannels(notifications.get(position))) {
                    stringBuilder.append(channel.getName());
                    stringBuilder.append(", ");
                }

                // Drop the trailing separator, when a channel was listed
                if (stringBuilder.length() > 0)
                    stringBuilder.replace(stringBuilder.length() - 2, stringBuilder.length(), "");

                holder.valuesView.setText(stringBuilder);

            } else {
                holder.valuesView.setText(activity.getResources().getString(R.string.notifications_subscription_none_set));
            }
        }

        // Selection highlight is only shown on non-phone layouts
        if (!CoreApplicationClass.isPhone() & selectedPosition != -1) {
            if (position != selectedPosition) {
                holder.layout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            } else {
                holder.layout.setBackgroundColor(activity.getResources().getColor(R.color.light_blue_with_15_percent_opacity));
            }
        }
    }

    /**
     * For each channel id in the template's key set, adds every entry of the adapter's channel
     * list with an equal id; ids not in that list are skipped, and the order follows the map's key
     * iteration.
     */
    private ArrayList<AlertChannel> findChannels(AlertNotification notification) {
        ArrayList<AlertChannel> channels = new ArrayList<>();

        for (Integer channelId : notification.getChannelNotificationTemplate().keySet()) {
            for (AlertChannel channel : this.channels) {
                if (channel.getAlertChannelId().equals(channelId)) {
                    channels.add(channel);
                }
            }
        }

        return channels;
    }

    /**
     * Linear search that returns the first subscription whose notification id equals the given
     * one, or null when none does; the account subscription must be set.
     */
    private AlertNotificationSubscription findSubscription(Integer notificationId) {
        for (AlertNotificationSubscription subscription : accountSubscription.getSubscriptions()) {
            if (subscription.getNotificationId().equals(notificationId)) {
                return subscription;
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow a notification if the list changes.
        return position;
    }

    @Override
    public int getItemCount() {
        return notifications == null ? 0 : notifications.size();
    }


    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView valuesView;
        private LinearLayout layout;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            layout = (LinearLayout) itemView.findViewById(R.id.main_layout);
            nameView = (TextView) itemView.findViewById(R.id.alert_type_name_tv);
            valuesView = (TextView) itemView.findViewById(R.id.alert_type_values_tv);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap before the layout pass that follows notifyDataSetChanged finds no
                    // adapter position, and is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Stored before the listener calls, so the position the listener gets matches
                    // what the redraw highlights.
                    selectedPosition = getAdapterPosition();
                    listener.onNotificationClicked(notifications.get(selectedPosition));

                    listener.onPositionSelected(selectedPosition);
                    // A full redraw clears the previously highlighted row without tracking its old
                    // position.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
