/*
 * Wraps the response to a phone number request. Gson fills the ResponseObject envelope and maps
 * the "Result" object to a ResponsePhoneNumberResult describing one phone entry. That entry holds
 * the id, number and international code as strings, creation and update dates as raw strings, and
 * a status and a type, each given as an int id plus a text description. No field is parsed or
 * checked, so callers receive the values through the getters exactly as the server sent them.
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

public class ResponsePhoneNumber extends ResponseObject {

    @SerializedName("Result")
    private ResponsePhoneNumberResult Result;

    /**
     * Passes the eight envelope arguments unchanged to ResponseObject and stores result, so a null
     * result makes getResult() return null.
     */
    public ResponsePhoneNumber(ErrorObj errorObj, List<ApiMessages> apiMessages, MetaInfoObj metaInfoObj, String requestId, String sessionId, ProgressObj progressObj, Boolean success, String message, ResponsePhoneNumberResult result) {
        super(errorObj, apiMessages, metaInfoObj, requestId, sessionId, progressObj, success, message);
        Result = result;
    }

    public  ResponsePhoneNumberResult getResult() {
        return this.Result;
    }

    public void setResult( ResponsePhoneNumberResult result) {
        Result = result;
    }

    /**
     * Inner class, so new requires an enclosing ResponsePhoneNumber instance, and each result
     * keeps a reference to it.
     */
    public class ResponsePhoneNumberResult implements Serializable {

        /**
         * The id is kept as a string, not a number, so leading zeros or non-digit characters
         * survive as sent.
         */
        @SerializedName("PhoneValueId")
        public String PhoneValueId;
        @SerializedName("Phone")
        public String Phone;
        /**
         * The international code is stored separately from Phone, and combining the two into a
         * full number is left to callers.
         */
        @SerializedName("PhoneInternationalCode")
        public String PhoneInternationalCode;
        /**
         * Creation and update dates stay raw strings, so any parsing must happen where they are
         * used.
         */
        @SerializedName("PhoneCreationDate")
        public String PhoneCreationDate;
        /**
         * Primitive int, so the status id can never be null. PhoneStatusDescription carries the
         * matching text as sent, and nothing here checks that the two agree.
         */
        @SerializedName("PhoneStatusId")
        public int PhoneStatusId;
        @SerializedName("PhoneStatusDescription")
        public String PhoneStatusDescription;
        /**
         * The phone type follows the same pairing of an int id with a text description as the
         * status.
         */
        @SerializedName("PhoneTypeId")
        public int PhoneTypeId;
        @SerializedName("PhoneTypeDescription")
        public String PhoneTypeDescription;
        @SerializedName("PhoneUpdateDate")
        public String PhoneUpdateDate;

        /**
         * Assigns all nine values in parameter order with no checks. phoneStatusId and phoneTypeId
         * are both ints, so passing them in swapped order still compiles.
         */
        public ResponsePhoneNumberResult(String phoneValueId, String phone, String phoneInternationalCode, String phoneCreationDate, int phoneStatusId, String phoneStatusDescription, int phoneTypeId, String phoneTypeDescription, String phoneUpdateDate) {
            PhoneValueId = phoneValueId;
            Phone = phone;
            PhoneInternationalCode = phoneInternationalCode;
            PhoneCreationDate = phoneCreationDate;
            PhoneStatusId = phoneStatusId;
            PhoneStatusDescription = phoneStatusDescription;
            PhoneTypeId = phoneTypeId;
            PhoneTypeDescription = phoneTypeDescription;
            PhoneUpdateDate = phoneUpdateDate;
        }

        
        public  String getPhone() {
            return Phone;
        }

        
        public  String getPhoneCreationDate() {
            return PhoneCreationDate;
        }

        
        public  String getPhoneInternationalCode() {
            return PhoneInternationalCode;
        }

        
        public  String getPhoneStatusDescription() {
            return PhoneStatusDescription;
        }

        
        public  int getPhoneStatusId() {
            return PhoneStatusId;
        }

        
        public  String getPhoneTypeDescription() {
            return PhoneTypeDescription;
        }

        
        public  int getPhoneTypeId() {
            return PhoneTypeId;
        }

        
        public  String getPhoneUpdateDate() {
            return PhoneUpdateDate;
        }

        public String getPhoneValueId() {
            return PhoneValueId;
        }

        public void setPhone( String phone) {
            Phone = phone;
        }

        public void setPhoneCreationDate( String phoneCreationDate) {
            PhoneCreationDate = phoneCreationDate;
        }

        public void setPhoneInternationalCode( String phoneInternationalCode) {
            PhoneInternationalCode = phoneInternationalCode;
        }

        public void setPhoneStatusDescription( String phoneStatusDescription) {
            PhoneStatusDescription = phoneStatusDescription;
        }

        public void setPhoneStatusId( int phoneStatusId) {
            PhoneStatusId = phoneStatusId;
        }

        public void setPhoneTypeDescription( String phoneTypeDescription) {
            PhoneTypeDescription = phoneTypeDescription;
        }

        public void setPhoneTypeId( int phoneTypeId) {
            PhoneTypeId = phoneTypeId;
        }

        public void setPhoneUpdateDate( String phoneUpdateDate) {
            PhoneUpdateDate = phoneUpdateDate;
        }

        public void setPhoneValueId(String phoneValueId) {
            PhoneValueId = phoneValueId;
        }
    }
}
