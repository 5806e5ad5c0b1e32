/*
 * Holds a list of Exchange entries read from JSON. The envelope goes to ResponseObject. The list
 * sits under "Exchanges" inside the nested Result object. A caller goes getResult(), then
 * getExchanges(), and either may give null.
 */
package com.obledor.android.core.model.network.response.exchanges;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.exchanges.Exchange;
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
 * Exchange rates between the bank's currencies.
 */
public class ResponseExchanges extends ResponseObject {

    private static final long serialVersionUID = 703519199901596428L;

    /**
     * Gson needs the exact key "Result" here, or this stays null.
     */
    @SerializedName("Result")
    private ResponseExchangesResult result;

    public ResponseExchanges(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseExchangesResult result) {
        // Envelope values are forwarded as received; result is stored locally.
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseExchangesResult getResult() {
        return result;
    }

    public void setResult(ResponseExchangesResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseExchanges{" +
                "result=" + result +
                '}';
    }

    public static class ResponseExchangesResult extends ResponseResultObject {

        private static final long serialVersionUID = 217658182888014832L;

        /**
         * Each element decodes as an Exchange; a missing key gives null, not an empty list.
         */
        @SerializedName("Exchanges")
        private ArrayList<Exchange> exchanges;

        public ResponseExchangesResult(List<ExtendedPropertie> extendedProperties, ArrayList<Exchange> exchanges) {
            super(extendedProperties);
            this.exchanges = exchanges;
        }

        /**
         * The caller gets the stored list itself, so any in-place change is shared.
         */
        public ArrayList<Exchange> getExchanges() {
            return exchanges;
        }

        public void setExchanges(ArrayList<Exchange> exchanges) {
            this.exchanges = exchanges;
        }

        @Override
        public String toString() {
            // Each Exchange prints through its own toString inside ArrayList's [a, b] form.
            return "ResponseExchangesResult{" +
                    "exchanges=" + exchanges +
                    '}';
        }
    }
}
