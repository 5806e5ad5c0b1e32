/*
 * Models the JSON reply that looks up an account's basic details. ResponseObject takes the
 * envelope, and "Result" gives the account name, the currency, and the id and name of the
 * account's branch. All four are Strings read as they arrive, public, and also reachable through
 * getters and setters.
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

public class ResponseMinimumAccount extends ResponseObject {
    /**
     * Gson fills this from "Result", or the constructor sets it. It stays null when the reply
     * lacks that key.
     */
    @SerializedName("Result")
    private ResponseMinimumAccountResult Result;

    /**
     * Passes the eight envelope values to ResponseObject in its declared order and keeps the given
     * result.
     */
    public ResponseMinimumAccount(ErrorObj error, List<ApiMessages> messages, MetaInfoObj metaInfo, String version, String responseStatus, ProgressObj progress, Boolean hasProgress, String requestId, ResponseMinimumAccountResult Result) {
        super(error, messages, metaInfo, version, responseStatus, progress, hasProgress, requestId);
        this.Result = Result;
    }

    public ResponseMinimumAccountResult getResult() {
        return Result;
    }

    public void setResult(ResponseMinimumAccountResult result) {
        Result = result;
    }

    public class ResponseMinimumAccountResult implements Serializable {

        /**
         * Each of the four fields maps to a capitalised key. A key missing from the reply leaves
         * its field null.
         */
        @SerializedName("AccountName")
        public String accountName;

        @SerializedName("Currency")
        public String currency;

        /**
         * The branch id is kept as text, so a value such as "007" keeps its leading zeros and no
         * number parsing can fail.
         */
        @SerializedName("BranchId")
        public String branchId;

        @SerializedName("BranchName")
        public String branchName;


        /**
         * Arguments follow the order name, currency, branch id, branch name. All four are Strings,
         * so swapped arguments still compile and end up in the wrong fields.
         */
        public ResponseMinimumAccountResult(String accountName, String currency, String branchId, String branchName) {
            this.accountName = accountName;
            this.currency = currency;
            this.branchId = branchId;
            this.branchName = branchName;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getBranchId() {
            return branchId;
        }

        public String getBranchName() {
            return branchName;
        }

        public String getCurrency() {
            return currency;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setBranchId(String branchId) {
            this.branchId = branchId;
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }
    }
}
