/*
 * Holds a payment type id and description mapped by Gson from PaymentTypeId and
 * PaymentTypeDescription. The id is kept as a string, so no numeric parsing happens.
 */
package com.obledor.android.dfcumobile.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentTypeMobileMoney implements Serializable {

    /**
     * Fixed version id keeps serialized instances readable across compatible edits. Changing it
     * makes earlier serialized data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -8618684023929232243L;

    @SerializedName("PaymentTypeId")
    private String paymentTypeId;

    @SerializedName("PaymentTypeDescription")
    private String paymentTypeDescription;

    public PaymentTypeMobileMoney(String paymentTypeId, String paymentTypeDescription) {
        this.paymentTypeId = paymentTypeId;
        this.paymentTypeDescription = paymentTypeDescription;
    }

    public String getPaymentTypeDescription() {
        return paymentTypeDescription;
    }

    public String getPaymentTypeId() {
        return paymentTypeId;
    }

    public void setPaymentTypeDescription(String paymentTypeDescription) {
        this.paymentTypeDescription = paymentTypeDescription;
    }

    public void setPaymentTypeId(String paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }
}
