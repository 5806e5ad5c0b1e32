/*
 * Carries three strings: a meter number, the mSISDN value and a payment type. All three are given
 * together at construction, and each can be read or replaced later through its own getter and
 * setter.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

public class UedclTransactionInput extends BaseTransactionInput {
    private  String meterNumber,mSISDN,paymentType;
    /**
     * The arguments map by position and all three are Strings, so swapping two of them compiles
     * silently and stores each value in the wrong field.
     */
    public UedclTransactionInput(String meterNumber, String MSISDN, String paymentType) {
        this.meterNumber = meterNumber;
        this.mSISDN = MSISDN;
        this.paymentType = paymentType;
    }

    public String getMSISDN() {
        return mSISDN;
    }

    public String getMeterNumber() {
        return meterNumber;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setMSISDN(String MSISDN) {
        this.mSISDN = MSISDN;
    }

    public void setMeterNumber(String meterNumber) {
        this.meterNumber = meterNumber;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
