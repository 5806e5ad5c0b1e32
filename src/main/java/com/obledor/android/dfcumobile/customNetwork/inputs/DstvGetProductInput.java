/*
 * Pairs an Integer customer number with a business unit string on a BaseTransactionInput; both
 * fields are public and also exposed through accessor pairs.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

public class DstvGetProductInput extends BaseTransactionInput {

    /**
     * Boxed, so it may hold null; unboxing a null value into an int throws NullPointerException.
     */
    public Integer customerNumber;
    public String businessUnit;

    public DstvGetProductInput(Integer customerNumber, String businessUnit) {
        this.customerNumber = customerNumber;
        this.businessUnit = businessUnit;
    }

    public String getBusinessUnit() {
        return businessUnit;
    }

    public Integer getCustomerNumber() {
        return customerNumber;
    }

    public void setBusinessUnit(String businessUnit) {
        this.businessUnit = businessUnit;
    }

    public void setCustomerNumber(Integer customerNumber) {
        this.customerNumber = customerNumber;
    }
}
