/*
 * Holds a filter object and a customer number alongside the base fields. The constructor passes
 * the custom extra headers through to BaseInput.
 */
package com.obledor.android.core.model.input.alerts;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.alerts.AlertSubscription;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Loads the alert subscriptions matching the filters (account, contract, active flag, source).
 * The customer number is set by the presenter from the session before the call.
 */
public class AlertSubscriptionsInput extends BaseInput {

    /**
     * The filter object is stored as given, so later changes to it also change this input.
     */
    private AlertSubscription filters;
    /**
     * The constructor does not set this, so it stays null until setCustomerNumber is called.
     */
    private String customerNumber;

    public AlertSubscriptionsInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders, AlertSubscription filters) {
        super(componentTag, extendedProperties, customExtraHeaders);
        this.filters = filters;
    }

    public AlertSubscription getFilters() {
        return filters;
    }

    public void setFilters(AlertSubscription filters) {
        this.filters = filters;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    @Override
    public String toString() {
        // Prints the filters and the quoted customer number; the BaseInput fields are left out.
        return "AlertSubscriptionsInput{" +
                "filters=" + filters +
                ", customerNumber='" + customerNumber + '\'' +
                '}';
    }
}
