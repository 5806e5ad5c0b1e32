/*
 * Holds a currency conversion query, made of a debit currency, a credit currency and a value,
 * which Gson writes as JSON under the keys DebitCurrency, CreditCurrency and Value. It can be
 * built from the three strings directly or from the input object, which also supplies the extended
 * properties to RequestObject.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.ExchangesValueInput;
import com.google.gson.annotations.SerializedName;

public class RequestExchangesValue extends RequestObject {

    @SerializedName("DebitCurrency")
    private String debitCurrency;

    public String getDebitCurrency() {
        return debitCurrency;
    }

    public void setDebitCurrency(String debitCurrency) {
        this.debitCurrency = debitCurrency;
    }

    @SerializedName("CreditCurrency")
    private String creditCurrency;

    public String getCreditCurrency() {
        return creditCurrency;
    }

    public void setCreditCurrency(String creditCurrency) {
        this.creditCurrency = creditCurrency;
    }

    /**
     * The value is kept as text, not as a number, and is sent exactly as supplied.
     */
    @SerializedName("Value")
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * No super call is written, so RequestObject's no-argument constructor runs and no extended
     * properties are passed, unlike the input-based constructor below.
     */
    public RequestExchangesValue(String debitCurrency, String creditCurrency, String value) {
        this.debitCurrency = debitCurrency;
        this.creditCurrency = creditCurrency;
        this.value = value;
    }

    /**
     * A null input throws a NullPointerException in the super call, before any field is set.
     */
    public RequestExchangesValue(ExchangesValueInput input) {
        super(input.getExtendedProperties());

        this.debitCurrency = input.getDebitCurrency();
        this.creditCurrency = input.getCreditCurrency();
        this.value = input.getValue();
    }
}
