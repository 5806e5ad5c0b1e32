/*
 * Models the loan account details response: the outer object wraps the arguments given to
 * ResponseObject plus the "Result" object, whose fields map one to one onto JSON keys of matching
 * capitalised names. Dates stay as strings and amounts as boxed Double, so any parsing, arithmetic
 * or formatting happens in callers. The nested constructor hands the extended properties to
 * ResponseResultObject first and then copies each argument into its field in declaration order;
 * nothing here validates or derives a value.
 */
package com.obledor.android.core.model.network.response.loans;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.List;

/**
 * Details of a loan account. Dates are the server's ISO strings.
 */
public class ResponseLoansAccountDetails extends ResponseObject {

    /**
     * A fixed value keeps Java serialization of stored instances readable; altering it makes older
     * serialized data fail to load.
     */
    private static final long serialVersionUID = 1066478381243634682L;

    /**
     * Null whenever the server omits "Result" or the constructor receives null; nothing here
     * substitutes a default, so callers must check it.
     */
    @SerializedName("Result")
    private ResponseCreditAccountDetailsResult result;

    public ResponseLoansAccountDetails(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseCreditAccountDetailsResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseCreditAccountDetailsResult getResult() {
        return result;
    }

    public void setResult(ResponseCreditAccountDetailsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseLoansAccountDetails{" +
                "result=" + result +
                '}';
    }

    public static class ResponseCreditAccountDetailsResult extends ResponseResultObject {

        private static final long serialVersionUID = 847769523408068288L;

        /**
         * Identifiers are strings, so leading zeros or non-numeric codes from the server are kept
         * exactly as sent.
         */
        @SerializedName("LoanId")
        private String loanId;
        @SerializedName("CurrencyId")
        private String currencyId;
        /**
         * Boxed Double: a missing key leaves null, and unboxing that into a double throws
         * NullPointerException; the scale of the rate is whatever the server sends, with no
         * conversion here.
         */
        @SerializedName("Rate")
        private Double rate;
        /**
         * Kept as raw date strings; comparing or sorting them as text orders them correctly only
         * when every value shares one fixed-width format.
         */
        @SerializedName("StartDate")
        private String startDate;
        @SerializedName("EndDate")
        private String endDate;
        @SerializedName("LastPaymentDate")
        private String lastPaymentDate;
        @SerializedName("NextPaymentDate")
        private String nextPaymentDate;
        /**
         * Each amount follows the same null rule as rate and may be absent on its own, so a
         * present remainingBalance says nothing about startingValue.
         */
        @SerializedName("StartingValue")
        private Double startingValue;
        @SerializedName("RemainingBalance")
        private Double remainingBalance;
        @SerializedName("NextPaymentValue")
        private Double nextPaymentValue;
        @SerializedName("IrregularCapital")
        private Double irregularCapital;
        @SerializedName("UnpaidInterest")
        private Double unpaidInterest;

        /**
         * Thirteen parameters with long runs of one type (four date strings, then five Doubles); a
         * swapped argument still compiles, so keep the call order in step with the field list.
         */
        public ResponseCreditAccountDetailsResult(List<ExtendedPropertie> extendedProperties, String loanId, String currencyId, Double rate, String startDate, String endDate, String lastPaymentDate, String nextPaymentDate, Double startingValue, Double remainingBalance, Double nextPaymentValue, Double irregularCapital, Double unpaidInterest) {
            super(extendedProperties);
            this.loanId = loanId;
            this.currencyId = currencyId;
            this.rate = rate;
            this.startDate = startDate;
            this.endDate = endDate;
            this.lastPaymentDate = lastPaymentDate;
            this.nextPaymentDate = nextPaymentDate;
            this.startingValue = startingValue;
            this.remainingBalance = remainingBalance;
            this.nextPaymentValue = nextPaymentValue;
            this.irregularCapital = irregularCapital;
            this.unpaidInterest = unpaidInterest;
        }

        public String getLoanId() {
            return loanId;
        }

        public void setLoanId(String loanId) {
            this.loanId = loanId;
        }

        public String getCurrencyId() {
            return currencyId;
        }

        public void setCurrencyId(String currencyId) {
            this.currencyId = currencyId;
        }

        public Double getRate() {
            return rate;
        }

        public void setRate(Double rate) {
            this.rate = rate;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getLastPaymentDate() {
            return lastPaymentDate;
        }

        public void setLastPaymentDate(String lastPaymentDate) {
            this.lastPaymentDate = lastPaymentDate;
        }

        public String getNextPaymentDate() {
            return nextPaymentDate;
        }

        public void setNextPaymentDate(String nextPaymentDate) {
            this.nextPaymentDate = nextPaymentDate;
        }

        public Double getStartingValue() {
            return startingValue;
        }

        public void setStartingValue(Double startingValue) {
            this.startingValue = startingValue;
        }

        public Double getRemainingBalance() {
            return remainingBalance;
        }

        public void setRemainingBalance(Double remainingBalance) {
            this.remainingBalance = remainingBalance;
        }

        public Double getNextPaymentValue() {
            return nextPaymentValue;
        }

        public void setNextPaymentValue(Double nextPaymentValue) {
            this.nextPaymentValue = nextPaymentValue;
        }

        public Double getIrregularCapital() {
            return irregularCapital;
        }

        public void setIrregularCapital(Double irregularCapital) {
            this.irregularCapital = irregularCapital;
        }

        public Double getUnpaidInterest() {
            return unpaidInterest;
        }

        public void setUnpaidInterest(Double unpaidInterest) {
            this.unpaidInterest = unpaidInterest;
        }

        /**
         * Lists every own field but not the inherited extended properties; strings appear quoted
         * and numbers bare, so a missing loan id prints loanId='null' and a missing rate prints
         * rate=null.
         */
        @Override
        public String toString() {
            return "ResponseCreditAccountDetailsResult{" +
                    "loanId='" + loanId + '\'' +
                    ", currencyId='" + currencyId + '\'' +
                    ", rate=" + rate +
                    ", startDate='" + startDate + '\'' +
                    ", endDate='" + endDate + '\'' +
                    ", lastPaymentDate='" + lastPaymentDate + '\'' +
                    ", nextPaymentDate='" + nextPaymentDate + '\'' +
                    ", startingValue=" + startingValue +
                    ", remainingBalance=" + remainingBalance +
                    ", nextPaymentValue=" + nextPaymentValue +
                    ", irregularCapital=" + irregularCapital +
                    ", unpaidInterest=" + unpaidInterest +
                    '}';
        }
    }
}
