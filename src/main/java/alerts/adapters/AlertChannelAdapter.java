/*
 * Shows one row per alert channel with its name and a switch, and reports switch toggles to a
 * listener. Each switch's state comes either from the selectAll flag, which checks and locks every
 * row, or from whether the channel's id appears among the subscription's channels. When a switch
 * changes, the row's channel is passed to the listener, found through the position stored on the
 * switch during binding. The adapter never changes the subscription or the channel list itself.
 */
package alerts.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.alerts.AlertChannel;
import com.obledor.android.core.model.network.objects.alerts.AlertNotificationSubscription;
import com.obledor.android.dfcumobile.Private.alerts.AlertDetailFragment;

import java.util.ArrayList;

public class AlertChannelAdapter extends RecyclerView.Adapter<AlertChannelAdapter.ChannelViewHolder> {
    private ArrayList<AlertChannel> channels;
    private AlertDetailFragment.ChannelSelectListener listener;
    private AlertNotificationSubscription subscription;
    /**
     * When true, rows are checked and disabled and the subscription is not read, so it may be
     * absent; when false, the subscription's channel list is searched for every bound row.
     */
    private Boolean selectAll;

    public AlertChannelAdapter(ArrayList<AlertChannel> channels, Boolean selectAll, AlertNotificationSubscription subscription, AlertDetailFragment.ChannelSelectListener listener) {
        this.channels = channels;
        this.subscription = subscription;
        this.listener = listener;
        this.selectAll = selectAll;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_alert_detail_list_item, parent, false);

        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChannelViewHolder holder, int position) {
        holder.nameView.setText(channels.get(position).getName());

        // With selectAll every channel is shown checked and locked
        boolean isEnabled = false;
        boolean isChecked = true;

        if (!selectAll) {
            isEnabled = true;
            isChecked = false;
            // Channels are matched by id equality, not object identity: with listed ids 1, 2 and 3
            // and a subscription holding id 2, only the row for 2 is checked.
            for (AlertChannel channel : subscription.getChannels()) {
                if (channels.get(position).getAlertChannelId().equals(channel.getAlertChannelId())) {
                    isChecked = true;
                    break;
                }
            }
        }

        // The old listener is removed before setChecked, so restoring state on a recycled holder
        // does not report the channel of the row it showed before.
        holder.switchView.setOnCheckedChangeListener(null);
        holder.switchView.setEnabled(isEnabled);
        holder.switchView.setChecked(isChecked);
        // The callback reads the position from this tag, so it always reports the channel last
        // bound to this holder.
        holder.switchView.setTag(position);

        holder.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(listener != null) {
                    // Only the channel is passed, not the new checked state, so the listener has
                    // to decide for itself whether it was turned on or off.
                    listener.onChannelSelected(channels.get((Integer)holder.switchView.getTag()));
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they follow rows, not channels.
        return position;
    }

    @Override
    public int getItemCount() {
        return channels == null ? 0 : channels.size();
    }

    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private SwitchCompat switchView;

        public ChannelViewHolder(View itemView) {
            super(itemView);

            itemView.setClickable(true);
            nameView = (TextView) itemView.findViewById(R.id.channel_TV);
            switchView = (SwitchCompat) itemView.findViewById(R.id.channel_CSB);
        }
    }

}
