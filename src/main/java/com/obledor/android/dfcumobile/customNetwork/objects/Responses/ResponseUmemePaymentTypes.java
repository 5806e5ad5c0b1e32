/*
 * Models a reply whose JSON key "Result" is an array of payment types. The outer class passes the
 * common fields to ResponseObject's eight-argument constructor and keeps the list it is given as
 * is. Each list element is an inner result with a code and a description, bound from
 * PaymentTypeCode and PaymentTypeDescription, plus the extended properties inherited from
 * ResponseResultObject.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResponseUmemePaymentTypes extends ResponseObject {

    /**
     * An empty JSON array yields an empty list, while a missing key leaves this field null.
     * Callers iterating getResult() must therefore check for null first.
     */
    @SerializedName("Result")
    private ArrayList<ResponseUmemePaymentsTypesResult> Result;

    public ResponseUmemePaymentTypes(ErrorObj errors, List<ApiMessages> messages, MetaInfoObj metainfo, String operation, String traceId, ProgressObj progress, Boolean status, String responseCode, ArrayList<ResponseUmemePaymentsTypesResult> paymentTypes) {
        super(errors, messages, metainfo, operation, traceId, progress, status, responseCode);
        Result = paymentTypes;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the returned
     * list changes this response.
     */
    public ArrayList<ResponseUmemePaymentsTypesResult> getResult() {
        return Result;
    }

    public void setResult(ArrayList<ResponseUmemePaymentsTypesResult> paymentTypes) {
        Result = paymentTypes;
    }

    /**
     * Non-static inner class, so direct construction needs an existing ResponseUmemePaymentTypes
     * instance. Its constructor forwards extendedProperties to ResponseResultObject before storing
     * the code and description.
     */
    public class ResponseUmemePaymentsTypesResult extends ResponseResultObject {

        @SerializedName("PaymentTypeCode")
        private String PaymentTypeCode;

        @SerializedName("PaymentTypeDescription")
        private String PaymentTypeDescription;

        public ResponseUmemePaymentsTypesResult(List<ExtendedPropertie> extendedProperties,
                                                String mPaymentTypeCode, String mPaymentTypeDescription) {
            super(extendedProperties);
            PaymentTypeCode = mPaymentTypeCode;
            PaymentTypeDescription = mPaymentTypeDescription;
        }

        public String getPaymentTypeCode() {
            return PaymentTypeCode;
        }

        public String getPaymentTypeDescription() {
            return PaymentTypeDescription;
        }

        public void setPaymentTypeCode(String paymentTypeCode) {
            PaymentTypeCode = paymentTypeCode;
        }

        public void setPaymentTypeDescription(String paymentTypeDescription) {
            PaymentTypeDescription = paymentTypeDescription;
        }
    }
}
