/*
 * Gson model of the reply describing one operation. The envelope comes from ResponseObject and the
 * "Result" key becomes ResponseOperationsDetailResult, each of whose fields is read from its own
 * JSON key. Amounts and dates stay as the text the server sent; nothing here parses or checks
 * them. Related operations reuse the history page type from ResponseOperationsList, so that part
 * of the JSON must have the shape of a history page, and changing that class changes how this
 * reply is read. Getters hand back the stored objects, not copies.
 */
package com.obledor.android.core.model.network.response.operations;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.operations.OperationAuthorizationsDetail;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Details of one operation: its amounts, dates, authorisations and detail rows.
 */
public class ResponseOperationDetail extends ResponseObject {

    /**
     * Stream version of the outer reply; the nested result class carries its own separate value.
     */
    private static final long serialVersionUID = 1076389170734044644L;

    /**
     * Null when "Result" is missing from the JSON; note the nested type is spelled
     * ResponseOperationsDetailResult, with a plural, unlike the outer class.
     */
    @SerializedName("Result")
    private ResponseOperationsDetailResult result;

    /**
     * Passes the envelope to ResponseObject and stores result as given, without a null check.
     */
    public ResponseOperationDetail(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseOperationsDetailResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseOperationsDetailResult getResult() {
        return result;
    }

    public void setResult(ResponseOperationsDetailResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseOperationDetail{" +
                "result=" + result +
                '}';
    }

    /**
     * Body of the "Result" key; extendedProperties go to ResponseResultObject and every other
     * field is set from its own JSON key.
     */
    public static class ResponseOperationsDetailResult extends ResponseResultObject {

        private static final long serialVersionUID = 115356169802279266L;

        /**
         * Boxed, so a reply without "TransactionId" leaves it null and unboxing it to int throws
         * NullPointerException.
         */
        @SerializedName("TransactionId")
        private Integer transactionId;
        /**
         * Amount held as text, not a number; callers that do arithmetic must parse it and handle a
         * null or badly formed value themselves.
         */
        @SerializedName("TransactionValue")
        private String transactionValue;
        /**
         * Currency text stored apart from the amount; nothing here ties the two together or checks
         * either one.
         */
        @SerializedName("TransactionCurrency")
        private String transactionCurrency;
        @SerializedName("AliasValue")
        private String aliasValue;
        /**
         * Both dates are raw strings in whatever format the server sends; no parsing or time zone
         * handling is applied here.
         */
        @SerializedName("CreationDate")
        private String creationDate;
        @SerializedName("TransactionEffectiveDate")
        private String transactionEffectiveDate;
        @SerializedName("CombinationGroup")
        private String combinationGroup;
        @SerializedName("OperationAuthorizationDetails")
        private OperationAuthorizationsDetail operationAuthorizationDetails;
        /**
         * Parsed with the history page type, so the JSON under "RelatedOperations" is read for
         * PageCount, RecordCount and OperationList; any of those keys that is absent leaves its
         * field null.
         */
        @SerializedName("RelatedOperations")
        private ResponseOperationsList.ResponseOperationHistoricResult relatedOperations;
        /**
         * The list instance is returned as is by getContactDetailValues, so edits made by a caller
         * change this result.
         */
        @SerializedName("ContactDetailValues")
        private ArrayList<ContactDetailValue> contactDetailValues;

        /**
         * Arguments come in the same order as the fields; all are stored as given with no null
         * checks, so a result built by hand may hold nulls anywhere.
         */
        public ResponseOperationsDetailResult(List<ExtendedPropertie> extendedProperties, Integer transactionId, String transactionValue, String transactionCurrency, String aliasValue, String creationDate, String transactionEffectiveDate, String combinationGroup, OperationAuthorizationsDetail operationAuthorizationDetails, ResponseOperationsList.ResponseOperationHistoricResult relatedOperations, ArrayList<ContactDetailValue> contactDetailValues) {
            super(extendedProperties);
            this.transactionId = transactionId;
            this.transactionValue = transactionValue;
            this.transactionCurrency = transactionCurrency;
            this.aliasValue = aliasValue;
            this.creationDate = creationDate;
            this.transactionEffectiveDate = transactionEffectiveDate;
            this.combinationGroup = combinationGroup;
            this.operationAuthorizationDetails = operationAuthorizationDetails;
            this.relatedOperations = relatedOperations;
            this.contactDetailValues = contactDetailValues;
        }

        public Integer getTransactionId() {
            return transactionId;
        }

        public void setTransactionId(Integer transactionId) {
            this.transactionId = transactionId;
        }

        public String getTransactionValue() {
            return transactionValue;
        }

        public void setTransactionValue(String transactionValue) {
            this.transactionValue = transactionValue;
        }

        public String getTransactionCurrency() {
            return transactionCurrency;
        }

        public void setTransactionCurrency(String transactionCurrency) {
            this.transactionCurrency = transactionCurrency;
        }

        public String getAliasValue() {
            return aliasValue;
        }

        public void setAliasValue(String aliasValue) {
            this.aliasValue = aliasValue;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public void setCreationDate(String creationDate) {
            this.creationDate = creationDate;
        }

        public String getTransactionEffectiveDate() {
            return transactionEffectiveDate;
        }

        public void setTransactionEffectiveDate(String transactionEffectiveDate) {
            this.transactionEffectiveDate = transactionEffectiveDate;
        }

        public String getCombinationGroup() {
            return combinationGroup;
        }

        public void setCombinationGroup(String combinationGroup) {
            this.combinationGroup = combinationGroup;
        }

        public OperationAuthorizationsDetail getOperationAuthorizationDetails() {
            return operationAuthorizationDetails;
        }

        public void setOperationAuthorizationDetails(OperationAuthorizationsDetail operationAuthorizationDetails) {
            this.operationAuthorizationDetails = operationAuthorizationDetails;
        }

        public ResponseOperationsList.ResponseOperationHistoricResult getRelatedOperations() {
            return relatedOperations;
        }

        public void setRelatedOperations(ResponseOperationsList.ResponseOperationHistoricResult relatedOperations) {
            this.relatedOperations = relatedOperations;
        }

        public ArrayList<ContactDetailValue> getContactDetailValues() {
            return contactDetailValues;
        }

        public void setContactDetailValues(ArrayList<ContactDetailValue> contactDetailValues) {
            this.contactDetailValues = contactDetailValues;
        }

        /**
         * Prints every field of the result but not the extended properties held by
         * ResponseResultObject; nested objects appear through their own toString.
         */
        @Override
        public String toString() {
            return "ResponseOperationsDetailResult{" +
                    "transactionId=" + transactionId +
                    ", transactionValue='" + transactionValue + '\'' +
                    ", transactionCurrency='" + transactionCurrency + '\'' +
                    ", aliasValue='" + aliasValue + '\'' +
                    ", creationDate='" + creationDate + '\'' +
                    ", transactionEffectiveDate='" + transactionEffectiveDate + '\'' +
                    ", combinationGroup='" + combinationGroup + '\'' +
                    ", operationAuthorizationDetails=" + operationAuthorizationDetails +
                    ", relatedOperations=" + relatedOperations +
                    ", contactDetailValues=" + contactDetailValues +
                    '}';
        }
    }
}
