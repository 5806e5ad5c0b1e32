/*
 * Shows and edits one alert notification's subscription: the channels it is sent on and, for
 * account alerts that offer operators, an amount threshold with a comparison operator. newInstance
 * packs the inputs into Serializable arguments, and onCreate unpacks them into fields.
 * onCreateView seeds selectedChannels and selectedOperator from an existing subscription, or
 * creates an empty subscription, before building the channel list and amount section. Channel taps
 * go through toggleChannel, which edits selectedChannels and shows or hides the amount section.
 * Saving writes the selections into the subscription and passes it to the listener, checking the
 * amount inputs only while that section is visible.
 */
package com.obledor.android.dfcumobile.Private.alerts;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.obledor.com.uicomponents.pickerView.PickerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.alerts.AlertChannel;
import com.obledor.android.core.model.network.objects.alerts.AlertNotification;
import com.obledor.android.core.model.network.objects.alerts.AlertNotificationSubscription;
import com.obledor.android.core.model.network.objects.alerts.AlertOperator;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.components.CustomPickerView;

import java.util.ArrayList;
import java.util.Iterator;

import alerts.adapters.AlertChannelAdapter;
import app.model2.ActivityCategory;
import picker.PickerItem;
import validation.GenericValidator;
import validation.ValidationRule;
import rules.AmountRule;

public class AlertDetailFragment extends BaseFragment {

    private LinearLayout amountLayout;
    private CustomPickerView amountLimitPicker;
    private CustomEditTextView amountEditText;
    private RecyclerView channelsRecyclerView;

    private ActivityCategory sourceType;
    private ArrayList<AlertChannel> channels;
    private AlertNotification notification;
    private AlertNotificationSubscription subscription;
    /**
     * Travels through the argument Bundle like the data fields, so it must be Serializable; when
     * it is null, a save click only updates the subscription's channels.
     */
    private AlertsManagerFragment.AlertSubscriptionListener detailInterface;

    /**
     * Set to true only by setupAmountLimit, for an Account source whose notification has at least
     * one operator; toggleChannel needs it before revealing the amount section.
     */
    private boolean operatorsAvailable = false;
    /**
     * Working selection that the adapter's taps edit; the subscription receives it only when save
     * is clicked.
     */
    private ArrayList<AlertChannel> selectedChannels = new ArrayList<>();
    /**
     * Seeded from the subscription, swapped for the matching instance from the notification's
     * operator list in setupAmountLimit, then replaced on each picker change.
     */
    private AlertOperator selectedOperator;

    public AlertDetailFragment() {
    }

    /**
     * Every input goes into the fragment's arguments so that the system can restore it along with
     * the fragment.
     */
    public static AlertDetailFragment newInstance(ActivityCategory sourceType,
                                                  ArrayList<AlertChannel> channels,
                                                  AlertNotification notification,
                                                  AlertNotificationSubscription subscription,
                                                  AlertsManagerFragment.AlertSubscriptionListener detailInterface) {
        AlertDetailFragment fragment = new AlertDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("ALERT_SOURCE_TYPE", sourceType);
        args.putSerializable("ALERT_CHANNELS", channels);
        args.putSerializable("ALERT_NOTIFICATION", notification);
        args.putSerializable("ALERT_NOTIFICATION_SUBSCRIPTION", subscription);
        args.putSerializable("ALERT_DETAIL_INTERFACE", detailInterface);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView reads notification and sourceType without null checks, so callers are
        // expected to supply them through newInstance.
        if (getArguments() != null) {
            Bundle args = getArguments();
            sourceType = (ActivityCategory) args.getSerializable("ALERT_SOURCE_TYPE");
            channels = (ArrayList<AlertChannel>) args.getSerializable("ALERT_CHANNELS");
            notification = (AlertNotification) args.getSerializable("ALERT_NOTIFICATION");
            subscription = (AlertNotificationSubscription) args.getSerializable("ALERT_NOTIFICATION_SUBSCRIPTION");
            detailInterface = (AlertsManagerFragment.AlertSubscriptionListener) args.getSerializable("ALERT_DETAIL_INTERFACE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.fragment_alert_detail, container, false);

        channelsRecyclerView = rootView.findViewById(R.id.channels_LV);
        channelsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        amountLayout = rootView.findViewById(R.id.amount_LV);
        amountLimitPicker = rootView.findViewById(R.id.amount_limit_picker);
        amountEditText = rootView.findViewById(R.id.amount_cetv);
        Button saveBtn = rootView.findViewById(R.id.alert_save_changes);

        // The existing selection must be loaded before setupChannelList and setupAmountLimit read
        // selectedChannels and selectedOperator.
        if (subscription != null) {
            selectedChannels.addAll(subscription.getChannels());
            selectedOperator = subscription.getOperator();
        }
        // Mandatory notifications can still be viewed, but their changes cannot be saved.
        if (notification.getMandatory()) saveBtn.setEnabled(false);

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks arrive only after onCreateView has returned, by which point the block
                // below has replaced a null subscription, so it is non-null here.
                subscription.setChannels(selectedChannels);
                if (detailInterface != null) {
                    if (amountLayout.getVisibility() == View.VISIBLE) {
                        // The non-short-circuit & evaluates all three checks: the validator
                        // (amount >= 0 from the rule set up in setupAmountLimit), non-empty text
                        // and a chosen operator. An empty field or no operator leads to the error
                        // dialog.
                        boolean inputsValid = amountEditText.inputField.isValid() & !amountEditText.inputField.getText().isEmpty() & selectedOperator != null;
                        if (inputsValid) {
                            subscription.setOperator(selectedOperator);
                            // Parses the already validated text, so "150" is stored as 150.0.
                            subscription.setValue(Double.valueOf(amountEditText.getText()));
                            detailInterface.onSubscriptionChanged(subscription);
                        } else {
                            showErrorDialog(getResources().getString(R.string.error_fill_all));
                        }
                    } else {
                        // With the amount section hidden, the operator and value already on the
                        // subscription are left unchanged.
                        detailInterface.onSubscriptionChanged(subscription);
                    }
                }
            }
        });

        // A new subscription starts with a null id and operator and no channels; it must exist
        // before the adapter and setupAmountLimit read it.
        if (subscription == null)
            subscription = new AlertNotificationSubscription(null, notification.getAlertNotificationId(), new ArrayList<AlertChannel>(), null);

        setupChannelList();
        setupAmountLimit();

        return rootView;
    }

    private void setupAmountLimit() {
        // Compares category codes rather than enum constants.
        if (sourceType.getCode() == ActivityCategory.Account.getCode()) {
            // Without operators, the amount section keeps whatever visibility the layout gives it,
            // and operatorsAvailable stays false.
            if (notification.getOperators() != null && !notification.getOperators().isEmpty()) {
                operatorsAvailable = true;
                ArrayList<PickerItem> pickerItems = new ArrayList<>();
                for (AlertOperator operator : notification.getOperators()) {
                    // Preselects the operator whose id matches the saved one, so selectedOperator
                    // refers to the instance in the notification's own list.
                    if (subscription.getOperator() != null) {
                        if (operator.getAlertOperatorId().equals(subscription.getOperator().getAlertOperatorId())) {
                            selectedOperator = operator;
                            pickerItems.add(new PickerItem(operator.getName(), true));
                        } else {
                            pickerItems.add(new PickerItem(operator.getName()));
                        }
                    } else {
                        pickerItems.add(new PickerItem(operator.getName()));
                    }
                }
                amountLimitPicker.setListItems(pickerItems);
                amountLimitPicker.refresh();
                amountLimitPicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener() {
                    @Override
                    public void onLabelChanged() {
                        // Picker positions index notification.getOperators() directly, which works
                        // because pickerItems was built in that same order; position 1 selects the
                        // second operator.
                        if (!amountLimitPicker.getSelectedPositions().isEmpty())
                            selectedOperator = notification.getOperators().get(amountLimitPicker.getSelectedPositions().get(0));
                    }
                });
                // Accepts amounts of zero or more, so a negative entry fails validation on save.
                AmountRule amountRule = new AmountRule(ValidationRule.ComparisonOperator.GreaterThanOrEqual, 0.0, null);
                ArrayList<ValidationRule> validators = new ArrayList<>();
                validators.add(amountRule);
                amountEditText.inputField.setGenericValidator(new GenericValidator(validators));

                // A stored value of 150.0 is shown as "150.0".
                if (subscription.getValue() != null) amountEditText.getEditTextView().setText(String.valueOf(subscription.getValue()));

                // The threshold only makes sense once at least one channel is selected.
                if (selectedChannels.isEmpty()) {
                    amountLayout.setVisibility(View.GONE);
                } else {
                    amountLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            amountLayout.setVisibility(View.GONE);
        }
    }

    private void setupChannelList() {
        // Taps from the adapter are routed to toggleChannel, which keeps selectedChannels and the
        // amount section in step.
        AlertChannelAdapter channelAdapter = new AlertChannelAdapter(getMatchingChannels(), notification.getMandatory(), subscription, new ChannelSelectListener() {
            @Override
            public void onChannelSelected(AlertChannel channel) {
                toggleChannel(channel);
            }
        });
        channelAdapter.setHasStableIds(true);
        channelsRecyclerView.setAdapter(channelAdapter);
    }

    // Channels that have a template for this notification, in template order
    private ArrayList<AlertChannel> getMatchingChannels() {
        ArrayList<AlertChannel> matchingChannels = new ArrayList<>();
        // Each template key is matched against every channel id, so channels without a template
        // are left out, and a channel listed twice in channels would appear twice.
        for (Integer channelId : notification.getChannelNotificationTemplate().keySet())
            for (AlertChannel channel : channels)
                if (channel.getAlertChannelId().equals(channelId))
                    matchingChannels.add(channel);
        return matchingChannels;
    }

    // Adds the channel if not selected yet, otherwise removes it, and updates the amount section
    private void toggleChannel(AlertChannel c) {
        boolean found = false;
        // Removes through the Iterator so that entries can be deleted during the loop; every entry
        // with a matching id is removed, not just the first.
        Iterator<AlertChannel> it = selectedChannels.iterator();
        while (it.hasNext()) {
            AlertChannel selected = it.next();
            if (c.getAlertChannelId().equals(selected.getAlertChannelId())) {
                it.remove();
                found = true;
            }
        }
        if (!found) {
            selectedChannels.add(c);
            // The section is revealed only for Account sources that have operators, which mirrors
            // the conditions in setupAmountLimit.
            if (sourceType.getCode() == ActivityCategory.Account.getCode() & operatorsAvailable) {
                amountLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // The section hides only when the last selected channel has been removed.
            if (selectedChannels.isEmpty()) amountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Implemented by the channel adapter's callers so that a row tap can report its channel back
     * to this fragment.
     */
    public interface ChannelSelectListener {
        void onChannelSelected(AlertChannel channel);
    }

}
