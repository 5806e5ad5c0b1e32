/*
 * Models a currency list reply. Unlike its siblings, it builds the envelope through a shorter
 * ResponseObject constructor. The "Result" body, based on ResponseResultObject, carries extended
 * properties, a currency count, a default currency code and the currency list.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.currencies.Currency;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResponseCurrency extends ResponseObject {

    /**
     * A fixed serialVersionUID keeps Java serialization of this class stable across builds;
     * changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -4039614348485455777L;

    @SerializedName("Result")
    private ResponseCurrencyResult result;

    public ResponseCurrency(ErrorObj error, List<ApiMessages> userMessages, Boolean success, MetaInfoObj metaInfo, String responseId, ResponseCurrencyResult result) {
        // Uses the shorter super constructor, without requestId, responseDate or progress, and
        // takes success before metaInfo, an order that differs from the other responses here.
        super(error, userMessages, success, metaInfo, responseId);
        this.result = result;
    }

    public ResponseCurrencyResult getResult() {
        return result;
    }

    public void setResult(ResponseCurrencyResult result) {
        this.result = result;
    }

    /**
     * Prints only the body. Envelope fields inherited from ResponseObject are left out, and the
     * result part uses whatever toString ResponseCurrencyResult inherits.
     */
    @Override
    public String toString() {
        return "ResponseCurrencies{"
                + "result=" + result
                + '}';
    }

    /**
     * Extends ResponseResultObject, which takes the extended properties list through super.
     */
    public class ResponseCurrencyResult extends ResponseResultObject
    {
        /**
         * Its own serialVersionUID, separate from the outer class's, so each keeps a stable
         * serialized form.
         */
        private static final long serialVersionUID = 3612144261098973824L;
        @SerializedName("CurrencyCount")
        private Integer currencyCount;
        /**
         * Held as a String; nothing here checks that it matches any entry in currencies.
         */
        @SerializedName("DefaultCurrency")
        private String defaultCurrency;
        /**
         * Starts as an empty list, but the constructor replaces it with its argument, which can be
         * null; currencyCount is stored separately and never checked against this list's size.
         */
        @SerializedName("Currencies")
        private List<Currency> currencies = new ArrayList<>();

        public ResponseCurrencyResult(List<ExtendedPropertie> extendedProperties, Integer currencyCount, String defaultCurrency, List<Currency> currencies) {
            super(extendedProperties);
            this.currencyCount = currencyCount;
            this.defaultCurrency = defaultCurrency;
            this.currencies = currencies;
        }

        public List<Currency> getCurrencies() {
            return currencies;
        }

        public Integer getCurrencyCount() {
            return currencyCount;
        }

        public String getDefaultCurrency() {
            return defaultCurrency;
        }

        public void setCurrencies(List<Currency> currencies) {
            this.currencies = currencies;
        }

        public void setCurrencyCount(Integer currencyCount) {
            this.currencyCount = currencyCount;
        }

        public void setDefaultCurrency(String defaultCurrency) {
            this.defaultCurrency = defaultCurrency;
        }
    }
}
