/*
 * Pairs a device number with a business unit on a BaseTransactionInput; both fields are public, so
 * code can read or change them without the accessors.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

public class DstvCustomerDetailsInput extends BaseTransactionInput {
    public String deviceNumber;
    public String BusinessUnit;

    public DstvCustomerDetailsInput(String deviceNumber, String businessUnit) {
        this.deviceNumber = deviceNumber;
        // Unqualified BusinessUnit here is the field, because the parameter is spelled
        // businessUnit with a lower-case b.
        BusinessUnit = businessUnit;
    }

    public String getBusinessUnit() {
        return BusinessUnit;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setBusinessUnit(String businessUnit) {
        BusinessUnit = businessUnit;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }
}
