/*
 * Models the response to a Payway customer validation. The envelope goes to ResponseObject, and
 * "Result" becomes a ResponsePaywayValidaiteCustomerResult with the customer id, customer name,
 * notes and the Valid flag. Because getResult() is null when the payload lacks "Result", it has to
 * be checked before isValid() is read.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponsePaywayValidateCustomer extends ResponseObject {

    /**
     * Private field reached only through getResult and setResult. Gson fills it by reflection from
     * the "Result" key.
     */
    @SerializedName("Result")
    private ResponsePaywayValidaiteCustomerResult Result;

    public ResponsePaywayValidateCustomer(ErrorObj errorObj, List<ApiMessages> apiMessages, MetaInfoObj metaInfoObj, String requestId, String sessionId, ProgressObj progressObj, Boolean success, String message, ResponsePaywayValidaiteCustomerResult result) {
        super(errorObj, apiMessages, metaInfoObj, requestId, sessionId, progressObj, success, message);
        Result = result;
    }

    public  ResponsePaywayValidaiteCustomerResult getResult() {
        return this.Result;
    }

    public void setResult( ResponsePaywayValidaiteCustomerResult result) {
        Result = result;
    }

    /**
     * Inner class, so constructing one with new requires an enclosing
     * ResponsePaywayValidateCustomer. The constructor appears before the fields, which Java
     * allows, and because the fields have no initialisers, the constructor's assignments are the
     * values that stand.
     */
    public class ResponsePaywayValidaiteCustomerResult implements Serializable {

        public ResponsePaywayValidaiteCustomerResult(String customerInfoId, String customerInfoName, String notes, boolean valid) {
            CustomerInfoId = customerInfoId;
            CustomerInfoName = customerInfoName;
            Notes = notes;
            Valid = valid;
        }


        @SerializedName("CustomerInfoId")
        public String CustomerInfoId;
        @SerializedName("CustomerInfoName")
        public String CustomerInfoName;
        @SerializedName("Notes")
        public String Notes;
        /**
         * Primitive boolean, so it can never be null, and isValid() returns the stored value
         * directly.
         */
        @SerializedName("Valid")
        public boolean Valid;

        
        public  String getCustomerInfoId() {
            return CustomerInfoId;
        }

        
        public  String getCustomerInfoName() {
            return CustomerInfoName;
        }

        
        public  String getNotes() {
            return Notes;
        }

        
        public  boolean isValid() {
            return Valid;
        }

        public void setCustomerInfoId( String customerInfoId) {
            CustomerInfoId = customerInfoId;
        }

        public void setCustomerInfoName( String customerInfoName) {
            CustomerInfoName = customerInfoName;
        }

        public void setNotes( String notes) {
            Notes = notes;
        }

        public void setValid( boolean valid) {
            Valid = valid;
        }
    }
}
