/*
 * Models the JSON reply that lists mobile money payment types. ResponseObject takes the envelope,
 * and "Result" is parsed into a ResponseResultObject subtype holding the "PaymentTypes" array and
 * a "Count". This reply takes its messages as an ArrayList, and its result constructor passes
 * extended properties up to ResponseResultObject.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;
import com.obledor.android.dfcumobile.objects.PaymentTypeMobileMoney;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseMobileMoneyPaymentTypes extends ResponseObject {
    /**
     * Gson fills this from "Result", or the constructor sets it. It stays null when the key is
     * absent.
     */
    @SerializedName("Result")
    private ResponseMobileMoneyPaymentTypesResult Result;

    public ResponseMobileMoneyPaymentTypes(ErrorObj error, ArrayList<ApiMessages> messages, MetaInfoObj metaInfo, String version, String responseStatus, ProgressObj progress, Boolean hasProgress, String requestId, ResponseMobileMoneyPaymentTypesResult Result) {
        super(error, messages, metaInfo, version, responseStatus, progress, hasProgress, requestId);
        this.Result = Result;
    }

    public ResponseMobileMoneyPaymentTypesResult getResult() {
        return Result;
    }

    public void setResult(ResponseMobileMoneyPaymentTypesResult result) {
        Result = result;
    }

    public class ResponseMobileMoneyPaymentTypesResult extends ResponseResultObject {

        /**
         * Fixes the Java serialization id for this result type, so a serialized form stays
         * readable while the fields remain compatible.
         */
        private static final long serialVersionUID = -8808631444161821025L;
        @SerializedName("PaymentTypes")
        private ArrayList<PaymentTypeMobileMoney> paymentTypes = null;
        /**
         * Boxed Integer, so an absent "Count" stays null rather than becoming 0. It comes from its
         * own key and is not compared with the list size here; for example, a Count of 3 with two
         * entries is kept exactly as given.
         */
        @SerializedName("Count")
        private Integer count;

        /**
         * Hands the extended properties to ResponseResultObject, then keeps the list and the count
         * as given, without checking one against the other.
         */
        public ResponseMobileMoneyPaymentTypesResult(ArrayList<ExtendedPropertie> extendedProperties, ArrayList<PaymentTypeMobileMoney> paymentTypes, Integer count) {
            super(extendedProperties);
            this.paymentTypes = paymentTypes;
            this.count = count;
        }

        public Integer getCount() {
            return count;
        }

        public ArrayList<PaymentTypeMobileMoney> getPaymentTypes() {
            return paymentTypes;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setPaymentTypes(ArrayList<PaymentTypeMobileMoney> paymentTypes) {
            this.paymentTypes = paymentTypes;
        }
    }
}
