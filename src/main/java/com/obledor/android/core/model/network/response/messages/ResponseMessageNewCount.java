/*
 * Models the server's answer giving the number of unread messages. The envelope goes to the
 * superclass, and "Result" holds a nested object whose single "Count" key carries the number.
 * Callers read it as getResult().getCount(), and both steps can yield null.
 */
package com.obledor.android.core.model.network.response.messages;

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
 * How many unread messages the customer has.
 */
public class ResponseMessageNewCount extends ResponseObject {

    private static final long serialVersionUID = 729749752197954375L;

    /**
     * Gson fills this field from the JSON key "Result".
     */
    @SerializedName("Result")
    private ResponseMessageNewCountResult result;

    /**
     * Forwards the eight envelope values to ResponseObject in this order and stores the result.
     */
    public ResponseMessageNewCount(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseMessageNewCountResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseMessageNewCountResult getResult() {
        return result;
    }

    public void setResult(ResponseMessageNewCountResult result) {
        this.result = result;
    }

    /**
     * Leaves out the envelope fields held by the superclass.
     */
    @Override
    public String toString() {
        return "ResponseMessageNewCount{" +
                "result=" + result +
                '}';
    }

    /**
     * Wraps the count in an object, so the JSON reads Result.Count rather than a bare number under
     * Result.
     */
    public static class ResponseMessageNewCountResult extends ResponseResultObject {

        private static final long serialVersionUID = 447488921605408568L;

        /**
         * A boxed Integer, stored as given with no range check. Unboxing a null, as in int n =
         * getCount(), throws NullPointerException.
         */
        @SerializedName("Count")
        private Integer count;

        public ResponseMessageNewCountResult(List<ExtendedPropertie> extendedProperties, Integer count) {
            super(extendedProperties);
            this.count = count;
        }

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        /**
         * Prints the count, or null when it is unset.
         */
        @Override
        public String toString() {
            return "ResponseMessageNewCountResult{" +
                    "count=" + count +
                    '}';
        }
    }
}
