/*
 * Carries a meter number, an mSISDN value and a payment type, which Gson serializes under the keys
 * in @SerializedName. It extends RequestObject directly, so unlike the payment requests it has no
 * favourite draft or schedule. It is built either from explicit values or from a
 * UedclTransactionInput, and both paths pass the extended properties to the superclass first.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.UedclTransactionInput;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestUedclTransaction extends RequestObject {

    @SerializedName("meterNumber")
    private String meterNumber;
    /**
     * The accessors are named getMSISDN and setMSISDN, while the field and JSON key keep the
     * lower-case leading m. Searches by accessor name will not match the key.
     */
    @SerializedName("mSISDN")
    private String mSISDN;
    @SerializedName("paymentType")
    private String paymentType;

    public RequestUedclTransaction(List<ExtendedPropertie> extendedProperties, String meterNumber, String mSISDN, String paymentType) {
        super(extendedProperties);
        this.meterNumber = meterNumber;
        this.mSISDN = mSISDN;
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

    public void setMSISDN(String mSISDN) {
        this.mSISDN = mSISDN;
    }

    public void setMeterNumber(String meterNumber) {
        this.meterNumber = meterNumber;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Copies the three values from the input after the superclass call. A null input throws
     * NullPointerException at that call.
     */
    public RequestUedclTransaction(UedclTransactionInput input) {
        super(input.getExtendedProperties());

        this.meterNumber = input.getMeterNumber();
        this.mSISDN = input.getMSISDN();
        this.paymentType = input.getPaymentType();
    }

}
