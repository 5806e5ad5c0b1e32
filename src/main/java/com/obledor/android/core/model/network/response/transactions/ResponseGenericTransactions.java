/*
 * Gson target for one page of account movements. ResponseObject keeps the envelope fields, and the
 * "Result" object becomes ResponseGenericTransactionsResult, which carries the AccountTransaction
 * list, a "Count" number and a "HasMorePages" flag. Every payload field is a nullable reference
 * type, so a key missing from the JSON leaves null rather than an empty list, zero or false.
 */
package com.obledor.android.core.model.network.response.transactions;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.accounts.AccountTransaction;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of an account's movements.
 */
public class ResponseGenericTransactions extends ResponseObject {

    private static final long serialVersionUID = 773947291305503206L;

    /**
     * Filled only from the "Result" key and null when that key is absent.
     */
    @SerializedName("Result")
    private ResponseGenericTransactionsResult result;

    public ResponseGenericTransactions(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseGenericTransactionsResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseGenericTransactionsResult getResult() {
        return result;
    }

    public void setResult(ResponseGenericTransactionsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseGenericTransactions{" +
                "result=" + result +
                '}';
    }

    /**
     * Payload of "Result": the constructor passes extendedProperties up and stores the other three
     * values as given, without copying or checking them.
     */
    public static class ResponseGenericTransactionsResult extends ResponseResultObject {

        private static final long serialVersionUID = 867022735364442278L;

        @SerializedName("AccountTransactions")
        private ArrayList<AccountTransaction> accountTransactions;
        /**
         * Count is kept as the server sends it; nothing here ties it to the size of
         * accountTransactions, so the two can differ.
         */
        @SerializedName("Count")
        private Integer count;
        /**
         * Null when the key is absent, so compare it with Boolean.TRUE before branching on it.
         */
        @SerializedName("HasMorePages")
        private Boolean hasMorePages;

        public ResponseGenericTransactionsResult(List<ExtendedPropertie> extendedProperties, ArrayList<AccountTransaction> accountTransactions, Integer count, Boolean hasMorePages) {
            super(extendedProperties);
            this.accountTransactions = accountTransactions;
            this.count = count;
            this.hasMorePages = hasMorePages;
        }

        /**
         * Returns the stored list itself, so edits by the caller change this result.
         */
        public ArrayList<AccountTransaction> getAccountTransactions() {
            return accountTransactions;
        }

        public void setAccountTransactions(ArrayList<AccountTransaction> accountTransactions) {
            this.accountTransactions = accountTransactions;
        }

        /**
         * Unboxing this Integer to int throws NullPointerException when "Count" was missing.
         */
        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public Boolean getHasMorePages() {
            return hasMorePages;
        }

        public void setHasMorePages(Boolean hasMorePages) {
            this.hasMorePages = hasMorePages;
        }

        @Override
        public String toString() {
            return "ResponseGenericTransactionsResult{" +
                    "accountTransactions=" + accountTransactions +
                    ", count=" + count +
                    ", hasMorePages=" + hasMorePages +
                    '}';
        }
    }
}
