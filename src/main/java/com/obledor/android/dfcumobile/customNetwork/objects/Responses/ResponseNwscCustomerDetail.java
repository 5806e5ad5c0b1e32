/*
 * Holds the response to an NWSC customer lookup. Gson fills the ResponseObject envelope and turns
 * the "Result" JSON object into a ResponseNwscCustomerDetailResult carrying the customer's name,
 * reference and outstanding balance. Callers reach these values through getResult(), which is null
 * when the payload carried no "Result".
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ResponseNwscCustomerDetail extends ResponseObject {

    @SerializedName("Result")
    private ResponseNwscCustomerDetailResult Result;

    public ResponseNwscCustomerDetail(ErrorObj errorObj, List<ApiMessages> apiMessages, MetaInfoObj metaInfoObj, String requestId, String sessionId, ProgressObj progressObj, Boolean success, String message, ResponseNwscCustomerDetailResult result) {
        super(errorObj, apiMessages, metaInfoObj, requestId, sessionId, progressObj, success, message);
        Result = result;
    }

    public  ResponseNwscCustomerDetailResult getResult() {
        return this.Result;
    }

    public void setResult( ResponseNwscCustomerDetailResult result) {
        Result = result;
    }

    /**
     * Inner (non-static) class, so constructing one with new requires an enclosing
     * ResponseNwscCustomerDetail instance. Each instance keeps a reference to that outer object.
     */
    public class ResponseNwscCustomerDetailResult implements Serializable {

        @SerializedName("Name")
        public String Name;
        @SerializedName("Ref")
        public String Ref;
        /**
         * BigDecimal keeps the balance exact, so 15000.75 stays 15000.75 instead of becoming the
         * nearest binary double. The field is null if the key is missing.
         */
        @SerializedName("OutstandingBalance")
        public BigDecimal OutstandingBalance;

        /**
         * Assigns the three values with no checks, so a null name, ref or balance is accepted.
         */
        public ResponseNwscCustomerDetailResult( String name,  String ref,  BigDecimal outstandingBalance) {
            Name = name;
            Ref = ref;
            OutstandingBalance = outstandingBalance;
        }

        
        public  String getName() {
            return Name;
        }

        
        public  BigDecimal getOutstandingBalance() {
            return OutstandingBalance;
        }

        
        public  String getRef() {
            return Ref;
        }

        public void setName( String name) {
            Name = name;
        }

        public void setOutstandingBalance( BigDecimal outstandingBalance) {
            OutstandingBalance = outstandingBalance;
        }

        public void setRef( String ref) {
            Ref = ref;
        }
    }
}
