/*
 * Holds an account's number and the customer's name for it, with two Boolean flags, all given at
 * construction and changeable through setters, while BaseInput keeps the tag and extended
 * properties.
 */
package com.obledor.android.core.model.input.miteDor;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * Personalisation of one account: the name the customer gives it, and whether it is shown and
 * used as the default account.
 */
public class MiteDorInput extends BaseInput {

    private String accountName;
    private String accountNumber;
    /**
     * Both flags are boxed and can be null; isDefault() and isVisible() then return null, and
     * unboxing that into a boolean throws NullPointerException.
     */
    private Boolean isDefault;
    private Boolean visible;

    /**
     * The name comes before the number; both are String, so swapping them still compiles and
     * stores each value in the other's field.
     */
    public MiteDorInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String accountName, String accountNumber, Boolean isDefault, Boolean visible) {
        super(componentTag, extendedProperties);
        this.accountName = accountName;
        this.accountNumber = accountNumber;
        this.isDefault = isDefault;
        this.visible = visible;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public Boolean isDefault() {
        return isDefault;
    }

    /**
     * The setter is setIsDefault while the getter is isDefault(), so code looking for a matching
     * setDefault will not find one.
     */
    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    public Boolean isVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    @Override
    public String toString() {
        return "MiteDorInput{" +
                "accountName='" + accountName + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                ", isDefault=" + isDefault +
                ", visible=" + visible +
                '}';
    }
}
