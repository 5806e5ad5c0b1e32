/*
 * Reports how many transactions are waiting in the customer's cart. Gson reads the number from
 * "Count" inside the "Result" object. For example, {"Result":{"Count":3}} makes
 * getResult().getCount() return 3. Shared reply fields go to ResponseObject.
 */
package com.obledor.android.core.model.network.response.cart;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.List;

/**
 * How many transactions wait in the customer's cart.
 */
public class ResponseCartCounter extends ResponseObject {

    /**
     * Serialization version id for this reply.
     */
    private static final long serialVersionUID = 23446184146783008L;

    /**
     * Null when the reply has no "Result" key, and then getResult().getCount() throws
     * NullPointerException.
     */
    @SerializedName("Result")
    private ResponseCartCounterResult result;

    public ResponseCartCounter(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseCartCounterResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseCartCounterResult getResult() {
        return result;
    }

    public void setResult(ResponseCartCounterResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints only the result.
        return "ResponseCartCounter{" +
                "result=" + result +
                '}';
    }

    public static class ResponseCartCounterResult extends ResponseResultObject {

        private static final long serialVersionUID = 205512840424663421L;

        /**
         * A boxed Integer, so a missing "Count" key leaves null rather than 0.
         */
        @SerializedName("Count")
        private Integer count;

        public ResponseCartCounterResult(List<ExtendedPropertie> extendedProperties, Integer count) {
            super(extendedProperties);
            this.count = count;
        }

        /**
         * Unboxing a null return into an int throws NullPointerException; callers that want 0 for
         * a missing value must test for null first.
         */
        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        @Override
        public String toString() {
            return "ResponseCartCounterResult{" +
                    "count=" + count +
                    '}';
        }
    }
}
