/*
 * Wraps one AlertNotificationSubscription together with the base tag and extended properties. The
 * constructor sets no custom headers, so they stay null unless they are set afterwards.
 */
package com.obledor.android.core.model.input.alerts;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.alerts.AlertNotificationSubscription;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * The notification subscription of one account to store.
 */
public class SubscribeNotificationsAccountPresenterInput extends BaseInput {

    /**
     * Stored by reference, so later edits the caller makes to the subscription are seen through
     * getInput.
     */
    private AlertNotificationSubscription input;

    public SubscribeNotificationsAccountPresenterInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, AlertNotificationSubscription input) {
        super(componentTag, extendedProperties);
        this.input = input;
    }

    public AlertNotificationSubscription getInput() {
        return input;
    }

    public void setInput(AlertNotificationSubscription input) {
        this.input = input;
    }

    @Override
    public String toString() {
        // Only the wrapped subscription is printed, not the BaseInput fields.
        return "SubscribeNotificationsAccountPresenterInput{" +
                "input=" + input +
                '}';
    }
}
