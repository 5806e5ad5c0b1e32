/*
 * Copies the extended properties and the payment reference from an NssfTransactionInput into a
 * lookup request body.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.NssfTransactionInput;

/**
 * Looks up an NSSF contribution by its payment reference.
 */
public class RequestNssfTransaction extends RequestObject {

    @SerializedName("PaymentReference")
    private String paymentReference;

    public RequestNssfTransaction(NssfTransactionInput input) {
        super(input.getExtendedProperties());
        // The payment reference is the only body value; a null or empty reference is passed on as
        // it is, with no check here.
        this.paymentReference = input.getPaymentReference();
    }

    public String getPaymentReference() {
        return paymentReference;
    }

    public void setPaymentReference(String paymentReference) {
        this.paymentReference = paymentReference;
    }
}
