/*
 * Gson request body with a term deposit product id and an amount, both as text, plus the extended
 * properties passed up to RequestObject.
 */
package com.obledor.android.core.model.network.request.savingConstitution;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

/**
 * Asks for the interest rates of a term deposit product for an amount.
 */
public class RequestInterestRates extends RequestObject {

    @SerializedName("TermDepositProductId")
    private String termDepositProductId;
    /**
     * The amount goes out under the JSON key Component, not Amount, because Gson takes the key
     * from this annotation and not from the field name.
     */
    @SerializedName("Component")
    private String amount;

    /**
     * There are no setters, so callers can set both values only here.
     */
    public RequestInterestRates(List<ExtendedPropertie> extendedProperties, String termDepositProductId, String amount) {
        super(extendedProperties);
        this.termDepositProductId = termDepositProductId;
        this.amount = amount;
    }

    public String getTermDepositProductId() {
        return termDepositProductId;
    }

    public String getAmount() {
        return amount;
    }
}
