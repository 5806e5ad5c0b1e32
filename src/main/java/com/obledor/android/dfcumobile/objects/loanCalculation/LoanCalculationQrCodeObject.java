/*
 * Models a loan simulation request as an operation name plus a nested Data block of loan
 * parameters. The Gson annotations give each field its capitalized JSON key, such as Operation and
 * Data and, inside Data, PaymentFrequency and AmountValue. Both classes are mutable and
 * Serializable. Data is an inner class, so every Data belongs to a LoanCalculationQrCodeObject
 * that has to exist before it.
 */
package com.obledor.android.dfcumobile.objects.loanCalculation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoanCalculationQrCodeObject implements Serializable {

    /**
     * Public, static and not final, so any code can reassign this shared value; its initial text
     * equals the field's own name and can be passed as operation.
     */
    public static String QRCodeLoanSimulationOperation = "QRCodeLoanSimulationOperation";

    @SerializedName("Operation")
    String operation;
    @SerializedName("Data")
    Data data;

    public LoanCalculationQrCodeObject(String operation, Data data) {
        this.operation = operation;
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public String getOperation() {
        return operation;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    @Override
    public String toString() {
        return "LoanCalculationQrCodeObject{" +
                "operation='" + operation + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Non-static inner class: creating one needs an enclosing instance, as in outer.new Data(...).
     * Java serialization of a Data also writes that enclosing object, which works only because the
     * outer class is Serializable too.
     */
    public class Data implements Serializable {

        @SerializedName("PaymentFrequency")
        private String paymentFrequency;
        @SerializedName("LoanTypeID")
        private String loanTypeId;
        /**
         * Boxed Integer, so it may be null; with Gson's default settings a null field is left out
         * of the JSON.
         */
        @SerializedName("Duration")
        private Integer loanDuration;
        /**
         * Whole units only, at most 2,147,483,647; a fractional amount must be rounded before it
         * is stored.
         */
        @SerializedName("AmountValue")
        private Integer loanAmount;
        @SerializedName("Currency")
        private String currencyId;
        @SerializedName("ProductID")
        private String productId;

        /**
         * Duration and amount are both Integer and sit next to each other, so passing them in
         * swapped order still compiles.
         */
        public Data(String paymentFrequency, String loanTypeId, Integer loanDuration, Integer loanAmount, String currencyId, String productId) {
            this.paymentFrequency = paymentFrequency;
            this.loanTypeId = loanTypeId;
            this.loanDuration = loanDuration;
            this.loanAmount = loanAmount;
            this.currencyId = currencyId;
            this.productId = productId;
        }

        public String getCurrencyId() {
            return currencyId;
        }

        public Integer getLoanAmount() {
            return loanAmount;
        }

        public Integer getLoanDuration() {
            return loanDuration;
        }

        public String getLoanTypeId() {
            return loanTypeId;
        }

        public String getPaymentFrequency() {
            return paymentFrequency;
        }

        public String getProductId() {
            return productId;
        }

        public void setCurrencyId(String currencyId) {
            this.currencyId = currencyId;
        }

        public void setLoanAmount(Integer loanAmount) {
            this.loanAmount = loanAmount;
        }

        public void setLoanDuration(Integer loanDuration) {
            this.loanDuration = loanDuration;
        }

        public void setLoanTypeId(String loanTypeId) {
            this.loanTypeId = loanTypeId;
        }

        public void setPaymentFrequency(String paymentFrequency) {
            this.paymentFrequency = paymentFrequency;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        @Override
        public String toString() {
            // String fields are quoted and numbers are not, for example loanDuration=12,
            // loanAmount=5000, currencyId='x'.
            return "Data{" +
                    "paymentFrequency='" + paymentFrequency + '\'' +
                    ", loanTypeId='" + loanTypeId + '\'' +
                    ", loanDuration=" + loanDuration +
                    ", loanAmount=" + loanAmount +
                    ", currencyId='" + currencyId + '\'' +
                    ", productId='" + productId + '\'' +
                    '}';
        }
    }
}
