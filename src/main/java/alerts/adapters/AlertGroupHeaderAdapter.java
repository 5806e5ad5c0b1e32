/*
 * Supplies sticky section headers for a flat list of notifications laid out group after group. The
 * constructor counts notifications per group id once, and both header methods turn an item
 * position into a group by walking the groups in order and summing their counts until the position
 * falls inside one. The header id and the header text come from the same search, so they always
 * agree. The ranges match the list only when notifications are ordered by group in the same order
 * as the groups list.
 */
package alerts.adapters;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.alerts.AlertNotification;
import com.obledor.android.core.model.network.objects.alerts.AlertNotificationGroup;

import java.util.ArrayList;

import ui.stickyheader.StickyHeaderAdapter;

public class AlertGroupHeaderAdapter implements StickyHeaderAdapter<AlertGroupHeaderAdapter.GroupHeaderViewHolder> {

    /**
     * Maps a group id to the number of notifications in that group, fixed at construction.
     */
    private SparseIntArray groupSizes;
    private ArrayList<AlertNotificationGroup> groups;
    private ArrayList<AlertNotification> notifications;

    public AlertGroupHeaderAdapter(ArrayList<AlertNotificationGroup> groups, ArrayList<AlertNotification> notifications) {
        this.groups = groups;
        this.notifications = notifications;
        buildGroupCounts();
    }

    private void buildGroupCounts() {
        groupSizes = new SparseIntArray();

        // Each group is seeded with zero first, so a group without notifications still has an
        // entry and takes up an empty range.
        for (AlertNotificationGroup group : groups) {
            groupSizes.append(group.getAlertNotificationGroupId(), 0);
        }

        for (AlertNotification notification : notifications) {
            // A group id that was not seeded reads as 0 here, so its first notification stores 1.
            groupSizes.put(notification.getGroup().getAlertNotificationGroupId(),
                    groupSizes.get(notification.getGroup().getAlertNotificationGroupId()) + 1);
        }
    }

    @Override
    public long getHeaderId(int position) {
        int offset = 0;
        int groupPosition = 0;

        // Find the group whose range of items contains the position
        for (int i = 0; i < groups.size(); i++) {
            // With groups A of 2 items and B of 3, position 3 fails 3 < 2, offset becomes 2, then
            // 3 < 5 selects B; a position past every range keeps group 0.
            if (position < offset + groupSizes.get(groups.get(i).getAlertNotificationGroupId())) {
                groupPosition = i;
                break;
            }
            offset += groupSizes.get(groups.get(i).getAlertNotificationGroupId());
        }

        // The group id is boxed, and an Integer's hash is its value, so every row of a group gets
        // that group's id as its header id.
        return groups.get(groupPosition).getAlertNotificationGroupId().hashCode();
    }

    @Override
    public GroupHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_alert_group_list_header, parent, false);

        return new GroupHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(GroupHeaderViewHolder viewholder, int position) {
        int offset = 0;
        int groupPosition = 0;

        // Same range search as getHeaderId; both must change together or the shown name will not
        // match the header id.
        for (int i = 0; i < groups.size(); i++) {
            if (position < offset + groupSizes.get(groups.get(i).getAlertNotificationGroupId())) {
                groupPosition = i;
                break;
            }
            offset += groupSizes.get(groups.get(i).getAlertNotificationGroupId());
        }

        viewholder.nameView.setText(groups.get(groupPosition).getName());
    }

    public static class GroupHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public GroupHeaderViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.group_name_tv);
        }
    }
}
