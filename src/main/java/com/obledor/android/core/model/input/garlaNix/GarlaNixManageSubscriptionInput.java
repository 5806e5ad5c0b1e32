/*
 * Carries the receiving account and two flags for a phone-number transfer subscription, with the
 * custom extra headers passed to BaseInput; the full constructor sets all three fields, while the
 * short one leaves all three null until the setters fill them.
 */
package com.obledor.android.core.model.input.garlaNix;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Subscribes (or changes the subscription of) the customer to transfers by phone number: the
 * account
 * that receives them, whether sensitive data may be shared, and whether the contacts are shared.
 */
public class GarlaNixManageSubscriptionInput extends BaseInput {

    private String account;
    private Boolean authorizeSensibleData;
    /**
     * All three fields are boxed, so null stands apart from false and has to be handled by whoever
     * reads them.
     */
    private Boolean smashingFlag;

    public GarlaNixManageSubscriptionInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders) {
        super(componentTag, extendedProperties, customExtraHeaders);
    }

    /**
     * The parameters come in the order account, smashingFlag, authorizeSensibleData, which differs
     * from the field order: a call with (acc, true, false) sets smashingFlag to true and
     * authorizeSensibleData to false.
     */
    public GarlaNixManageSubscriptionInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders, String account, Boolean smashingFlag, Boolean authorizeSensibleData) {
        super(componentTag, extendedProperties, customExtraHeaders);
        this.account = account;
        this.authorizeSensibleData = authorizeSensibleData;
        this.smashingFlag = smashingFlag;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public Boolean getAuthorizeSensibleData() {
        return authorizeSensibleData;
    }

    public void setAuthorizeSensibleData(Boolean authorizeSensibleData) {
        this.authorizeSensibleData = authorizeSensibleData;
    }

    public Boolean getSmashingFlag() {
        return smashingFlag;
    }

    public void setSmashingFlag(Boolean smashingFlag) {
        this.smashingFlag = smashingFlag;
    }

    @Override
    public String toString() {
        // Prints the flags in field order, not in constructor order.
        return "GarlaNixManageSubscriptionInput{" +
                "account='" + account + '\'' +
                ", authorizeSensibleData=" + authorizeSensibleData +
                ", smashingFlag=" + smashingFlag +
                '}';
    }
}
