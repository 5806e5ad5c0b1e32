/*
 * Maps the result of a Payway payment. The envelope goes to ResponseObject, and the "Result"
 * object becomes a ResponsePaywayPaymentResult holding the customer id and name, a receipt number,
 * notes and a validity flag. It shares the CustomerInfoId, CustomerInfoName, Notes and Valid keys
 * with the result in ResponsePaywayValidateCustomer and adds ReceiptNumber. getResult() is null
 * when the payload has no "Result".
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

public class ResponsePaywayPayment extends ResponseObject {

    @SerializedName("Result")
    private ResponsePaywayPaymentResult Result;

    public ResponsePaywayPayment(ErrorObj errorObj, List<ApiMessages> apiMessages, MetaInfoObj metaInfoObj, String requestId, String sessionId, ProgressObj progressObj, Boolean success, String message, ResponsePaywayPaymentResult result) {
        super(errorObj, apiMessages, metaInfoObj, requestId, sessionId, progressObj, success, message);
        Result = result;
    }

    public  ResponsePaywayPaymentResult getResult() {
        return this.Result;
    }

    public void setResult( ResponsePaywayPaymentResult result) {
        Result = result;
    }

    /**
     * Inner class, so new requires an enclosing ResponsePaywayPayment. It extends
     * ResponseFavouriteDraftObject and is Serializable, and its constructor runs that superclass's
     * no-argument constructor implicitly.
     */
    public class ResponsePaywayPaymentResult extends ResponseFavouriteDraftObject implements Serializable {

        @SerializedName("CustomerInfoId")
        public String CustomerInfoId;
        @SerializedName("CustomerInfoName")
        public String CustomerInfoName;
        @SerializedName("ReceiptNumber")
        public String ReceiptNumber;
        @SerializedName("Notes")
        public String Notes;
        /**
         * Primitive boolean, so unlike a Boolean it can never be null, and isValid() can be used
         * in a condition without a null check.
         */
        @SerializedName("Valid")
        public boolean Valid;

        /**
         * Assigns all five values as given. Nothing here ties Valid to whether a receipt number is
         * present.
         */
        public ResponsePaywayPaymentResult(String customerInfoId, String customerInfoName, String receiptNumber, String notes, boolean valid) {
            CustomerInfoId = customerInfoId;
            CustomerInfoName = customerInfoName;
            ReceiptNumber = receiptNumber;
            Notes = notes;
            Valid = valid;
        }

        
        public  String getCustomerInfoId() {
            return CustomerInfoId;
        }

        
        public  String getCustomerInfoName() {
            return CustomerInfoName;
        }

        
        public  String getNotes() {
            return Notes;
        }

        
        public  String getReceiptNumber() {
            return ReceiptNumber;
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

        public void setReceiptNumber( String receiptNumber) {
            ReceiptNumber = receiptNumber;
        }

        public void setValid( boolean valid) {
            Valid = valid;
        }
    }
}
