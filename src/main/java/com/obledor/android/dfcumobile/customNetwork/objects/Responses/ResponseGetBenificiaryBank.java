/*
 * Models a reply whose JSON key Result holds a collection of BeneficiaryBacks entries and a
 * product count, on top of the envelope sent to ResponseObject. The nested result extends
 * ResponseResultObject and passes it the extended properties. Callers reach the collection through
 * getResult().
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;
import com.obledor.android.dfcumobile.objects.BeneficiaryBacks;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseGetBenificiaryBank extends ResponseObject {
    /**
     * The field is named Result with a capital letter, which keeps it distinct from the lowercase
     * constructor and setter parameters. That distinction lets the unqualified assignments work
     * without this.
     */
    @SerializedName("Result")
    private ResponseGetBenificiaryBankResult Result;


    /**
     * Passes the eight envelope values to the superclass in order, then stores the nested result
     * as given.
     */
    public ResponseGetBenificiaryBank(ErrorObj error, List<ApiMessages> apiMessagesList, MetaInfoObj metaInfoObj, String objectReference, String executionTime, ProgressObj progress, Boolean completedSuccessfully, String exceptionsTrace, ResponseGetBenificiaryBankResult result) {
        super(error, apiMessagesList, metaInfoObj, objectReference, executionTime, progress, completedSuccessfully, exceptionsTrace);
        Result = result;
    }

    public ResponseGetBenificiaryBankResult getResult() {
        return Result;
    }

    public void setResult(ResponseGetBenificiaryBankResult result) {
        Result = result;
    }

    /**
     * This inner class cannot be instantiated without an enclosing ResponseGetBenificiaryBank.
     */
    public class ResponseGetBenificiaryBankResult extends ResponseResultObject {

        /**
         * Declares a serialization identity for the nested result; any change makes earlier
         * serialized forms unreadable.
         */
        private static final long serialVersionUID = -414794099607932175L;

        /**
         * Read from the key BeneficiaryBacksCollection. The list is kept as received, with no copy
         * and no null check.
         */
        @SerializedName("BeneficiaryBacksCollection")
        private List<BeneficiaryBacks> beneficiaryBacksCollection;

        /**
         * Read from the key ProductCount. It is an int, so it can never be null, and nothing here
         * checks it against the collection size.
         */
        @SerializedName("ProductCount")
        private int productCount;


        /**
         * The extended properties go to ResponseResultObject first; only then are the collection
         * and count assigned.
         */
        public ResponseGetBenificiaryBankResult(List<ExtendedPropertie> extendedProperties, List<BeneficiaryBacks> beneficiaryBacksCollection, int productCount) {
            super(extendedProperties);
            this.beneficiaryBacksCollection = beneficiaryBacksCollection;
            this.productCount = productCount;
        }

        /**
         * Returns the stored list itself, so any change a caller makes to it also changes this
         * result.
         */
        public List<BeneficiaryBacks> getBeneficiaryBacksCollection() {
            return beneficiaryBacksCollection;
        }

        public int getProductCount() {
            return productCount;
        }

        public void setBeneficiaryBacksCollection(List<BeneficiaryBacks> beneficiaryBacksCollection) {
            this.beneficiaryBacksCollection = beneficiaryBacksCollection;
        }

        public void setProductCount(int productCount) {
            this.productCount = productCount;
        }
    }

}
