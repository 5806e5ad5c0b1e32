/*
 * Holds the currencies read from JSON. The nested Result carries a count, the code or name of the
 * default currency as a String, and the list of Currency entries. The envelope is handed to
 * ResponseObject. All three result fields are read from separate keys, so each can be present or
 * missing on its own.
 */
package com.obledor.android.core.model.network.response.currencies;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.currencies.Currency;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The currencies the bank works with and the default one.
 */
public class ResponseCurrencies extends ResponseObject {

    private static final long serialVersionUID = 527402014428180710L;

    /**
     * Exact-case "Result" key is needed for Gson to fill this field.
     */
    @SerializedName("Result")
    private ResponseCurrenciesResult result;

    public ResponseCurrencies(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseCurrenciesResult result) {
        // Envelope values go to the superclass in the same order they were received.
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseCurrenciesResult getResult() {
        return result;
    }

    public void setResult(ResponseCurrenciesResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseCurrencies{" +
                "result=" + result +
                '}';
    }

    public static class ResponseCurrenciesResult extends ResponseResultObject {

        private static final long serialVersionUID = 862701226785781989L;

        /**
         * Read as its own key and never computed from the list, so a caller must not assume it
         * equals currencies.size(). Being boxed, it may also be null.
         */
        @SerializedName("CurrencyCount")
        private Integer currencyCount;
        /**
         * A plain String, not a Currency. Matching it to an entry of currencies is left to the
         * caller.
         */
        @SerializedName("DefaultCurrency")
        private String defaultCurrency;
        @SerializedName("Currencies")
        private ArrayList<Currency> currencies;

        /**
         * Argument order is extendedProperties, count, default, list; the count and the list are
         * stored as given, with no cross-check.
         */
        public ResponseCurrenciesResult(List<ExtendedPropertie> extendedProperties, Integer currencyCount, String defaultCurrency, ArrayList<Currency> currencies) {
            super(extendedProperties);
            this.currencyCount = currencyCount;
            this.defaultCurrency = defaultCurrency;
            this.currencies = currencies;
        }

        public Integer getCurrencyCount() {
            return currencyCount;
        }

        public void setCurrencyCount(Integer currencyCount) {
            this.currencyCount = currencyCount;
        }

        public String getDefaultCurrency() {
            return defaultCurrency;
        }

        public void setDefaultCurrency(String defaultCurrency) {
            this.defaultCurrency = defaultCurrency;
        }

        public ArrayList<Currency> getCurrencies() {
            return currencies;
        }

        public void setCurrencies(ArrayList<Currency> currencies) {
            this.currencies = currencies;
        }

        @Override
        public String toString() {
            // For a count of 2, default "EUR" and two entries, this prints
            // ResponseCurrenciesResult{currencyCount=2, defaultCurrency='EUR', currencies=[...,
            // ...]}.
            return "ResponseCurrenciesResult{" +
                    "currencyCount=" + currencyCount +
                    ", defaultCurrency='" + defaultCurrency + '\'' +
                    ", currencies=" + currencies +
                    '}';
        }
    }
}
