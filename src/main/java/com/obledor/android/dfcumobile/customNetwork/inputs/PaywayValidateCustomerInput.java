/*
 * Holds a customer's phone and customer number as a transaction input. The two public fields can
 * be read or written directly as well as through the accessors, and the constructor stores both
 * without checks.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

public class PaywayValidateCustomerInput extends BaseTransactionInput {

    public String CustomerPhone;
    public String CustomerNumber;

    public PaywayValidateCustomerInput(String customerPhone, String customerNumber) {
        CustomerPhone  = customerPhone;
        CustomerNumber = customerNumber;
    }

    public String getCustomerNumber() {
        return CustomerNumber;
    }

    public String getCustomerPhone() {
        return CustomerPhone;
    }

    public void setCustomerNumber(String customerNumber) {
        CustomerNumber = customerNumber;
    }

    public void setCustomerPhone(String customerPhone) {
        CustomerPhone = customerPhone;
    }
}
