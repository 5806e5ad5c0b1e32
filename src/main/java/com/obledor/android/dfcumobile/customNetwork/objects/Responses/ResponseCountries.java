/*
 * Holds a country list reply. Envelope fields go to ResponseObject, and the "Result" body carries
 * a list of CountriesObj entries plus a total count. Callers get the body with getResult, then
 * read the list and the count separately.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.dfcumobile.objects.CountriesObj;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseCountries extends ResponseObject {

    @SerializedName("Result")
    private ResponseCountriesResult Result;

    public ResponseCountries(ErrorObj error, List<ApiMessages> userMessages, MetaInfoObj metaInfo, String requestId,
                             String responseDate, ProgressObj progress, Boolean success,
                             String responseId, ResponseCountriesResult Result) {
        super(error, userMessages, metaInfo, requestId, responseDate, progress, success, responseId);
        this.Result = Result;
    }

    public ResponseCountriesResult getResult() {
        return Result;
    }

    public void setResult(ResponseCountriesResult Result) {
        this.Result = Result;
    }

    /**
     * Inner class, so each instance is bound to an enclosing ResponseCountries.
     */
    public class ResponseCountriesResult implements Serializable {

        /**
         * ArrayList, not List, in the field, constructor and accessors, so callers must pass that
         * concrete type.
         */
        @SerializedName("Countries")
        public ArrayList<CountriesObj> Countries;
        /**
         * Filled from its own "TotalResults" key and never compared with Countries.size(), so the
         * two can differ; for example, a count of 10 with 3 entries is kept as given.
         */
        @SerializedName("TotalResults")
        public int TotalResults;

        public ResponseCountriesResult(ArrayList<CountriesObj> countries, int totalResults) {
            Countries = countries;
            TotalResults = totalResults;
        }

        public ArrayList<CountriesObj> getCountries() {
            return Countries;
        }

        public int getTotalResults() {
            return TotalResults;
        }

        public void setCountries(ArrayList<CountriesObj> countries) {
            Countries = countries;
        }

        public void setTotalResults(int totalResults) {
            TotalResults = totalResults;
        }
    }
}
