/*
 * Shows an account's alert notifications as a grouped list, with a header row for each
 * notification group. newInstance packs the inputs into arguments, and onCreate restores them into
 * fields. onCreateView sets a linear layout manager and calls setupList. setupList builds the
 * notification adapter, a header decoration that pairs groups with notifications, and a divider
 * decoration, then attaches the adapter last. Taps and the highlighted position are handled by the
 * adapter, which receives the listener and selectedPosition.
 */
package com.obledor.android.dfcumobile.Private.alerts;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.alerts.AlertAccountSubscription;
import com.obledor.android.core.model.network.objects.alerts.AlertChannel;
import com.obledor.android.core.model.network.objects.alerts.AlertNotification;
import com.obledor.android.core.model.network.objects.alerts.AlertNotificationGroup;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;

import java.util.ArrayList;

import alerts.adapters.AlertGroupHeaderAdapter;
import alerts.adapters.AlertNotificationAdapter;
import app.model2.ActivityCategory;
import dividers.DividerItemDecoration2;
import ui.stickyheader.StickyHeaderBuilder;
import ui.stickyheader.StickyHeaderDecoration;

public class AlertListFragment extends BaseFragment {

    private SuperRecyclerView alertsRecyclerView;
    private ArrayList<AlertNotification> notifications;
    private ArrayList<AlertNotificationGroup> groups;
    private ArrayList<AlertChannel> channels;
    private StickyHeaderDecoration listHelper;
    private AlertAccountSubscription accountSubscription;
    /**
     * Passed unchanged to the adapter; when the argument is absent, getInt yields 0.
     */
    private int selectedPosition;
    private ActivityCategory sourceType;
    /**
     * Serialized into the arguments, so the listener implementation must be Serializable.
     */
    private AlertsManagerFragment.AlertNotificationListener listItemInterface;

    public AlertListFragment() {
    }

    public static AlertListFragment newInstance(ActivityCategory sourceType, ArrayList<AlertNotification> notifications,
                                                ArrayList<AlertNotificationGroup> groups, ArrayList<AlertChannel> channels,
                                                AlertAccountSubscription accountSubscription, int selectedPosition,
                                                AlertsManagerFragment.AlertNotificationListener listItemInterface) {
        AlertListFragment fragment = new AlertListFragment();
        Bundle args = new Bundle();
        args.putSerializable("ALERT_SOURCE_TYPE", sourceType);
        args.putSerializable("ALERT_NOTIFICATIONS_LIST", notifications);
        args.putSerializable("ALERT_GROUPS_LIST", groups);
        args.putSerializable("ALERT_CHANNELS_LIST", channels);
        args.putSerializable("ALERT_ACCOUNT_SUBSCRIPTION", accountSubscription);
        args.putInt("SELECTED_LIST_POSITION", selectedPosition);
        args.putSerializable("ALERT_LIST_ITEM_INTERFACE", listItemInterface);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle args = getArguments();
            sourceType = (ActivityCategory) args.getSerializable("ALERT_SOURCE_TYPE");
            notifications = (ArrayList<AlertNotification>) args.getSerializable("ALERT_NOTIFICATIONS_LIST");
            groups = (ArrayList<AlertNotificationGroup>) args.getSerializable("ALERT_GROUPS_LIST");
            channels = (ArrayList<AlertChannel>) args.getSerializable("ALERT_CHANNELS_LIST");
            accountSubscription = (AlertAccountSubscription) args.getSerializable("ALERT_ACCOUNT_SUBSCRIPTION");
            // Read with getInt, which falls back to 0 when the key is missing.
            selectedPosition = args.getInt("SELECTED_LIST_POSITION");
            listItemInterface = (AlertsManagerFragment.AlertNotificationListener) args.getSerializable("ALERT_LIST_ITEM_INTERFACE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.fragment_alert_list, container, false);
        alertsRecyclerView = rootView.findViewById(R.id.alerts_super_recycler_view);
        alertsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setupList();
        return rootView;
    }

    private void setupList() {
        // Casts the host to BaseActivity, so this fragment must be shown inside one.
        AlertNotificationAdapter notificationAdapter = new AlertNotificationAdapter((BaseActivity) getActivity(),
                R.layout.adapter_alert_group_list_item, sourceType, notifications, channels, accountSubscription,
                selectedPosition, listItemInterface);
        notificationAdapter.setHasStableIds(true);

        // Drop the previous header decoration before building a new one
        if (listHelper != null) alertsRecyclerView.removeItemDecoration(listHelper);
        // Headers are built from the same notifications list as the adapter so that each row maps
        // to its group; they are bound to the inner RecyclerView of the SuperRecyclerView and are
        // not sticky.
        listHelper = new StickyHeaderBuilder()
                .setAdapter(notificationAdapter)
                .setRecyclerView(alertsRecyclerView.getRecyclerView())
                .setHeaderAdapter(new AlertGroupHeaderAdapter(groups, notifications))
                .setSticky(false)
                .build();

        // getActivity() is null once the fragment is detached, and in that case the divider is
        // skipped.
        if (getActivity() != null)
            alertsRecyclerView.addItemDecoration(new DividerItemDecoration2(getActivity(), R.drawable.shape_generic_list_divider_left_margin));

        // RecyclerView draws decorations in the order they are added, so dividers are drawn before
        // headers; the adapter is set after both are attached.
        alertsRecyclerView.addItemDecoration(listHelper);
        alertsRecyclerView.setAdapter(notificationAdapter);
    }

}
