/*
 * Models the loan simulation response: the outer object adds "Result" to the arguments passed to
 * ResponseObject, and the nested result holds the simulated amount, installment count and size,
 * interest rate, total and currency. Each value is stored as received from its JSON key or
 * constructor argument. The class computes nothing, so totalAmount is never checked against
 * installmentAmount times numberOfInstallments, and every numeric field is boxed and may be null.
 */
package com.obledor.android.core.model.network.response.loans.loanSimulation;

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
 * Result of a loan simulation. The result is also shown as a statement, so it is Serializable.
 */
public class ResponseLoanSimulation extends ResponseObject {

    private static final long serialVersionUID = 139399609746713911L;

    /**
     * Null when the response has no "Result" key or null was passed to the constructor.
     */
    @SerializedName("Result")
    private ResponseLoanSimulationResult result;

    public ResponseLoanSimulation(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseLoanSimulationResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseLoanSimulationResult getResult() {
        return result;
    }

    public void setResult(ResponseLoanSimulationResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseLoanSimulation{" +
                "result=" + result +
                '}';
    }

    /**
     * Serializable through ResponseResultObject, so any field added here must itself be
     * Serializable or transient, or writing the object fails with NotSerializableException.
     */
    public static class ResponseLoanSimulationResult extends ResponseResultObject {

        private static final long serialVersionUID = 595075524131845798L;

        @SerializedName("LoanAmount")
        private Double loanAmount;
        /**
         * Integer rather than Double: a JSON value with a fraction such as 12.5 makes Gson fail to
         * read the response, while 12.0 reads as 12.
         */
        @SerializedName("NumberOfInstallments")
        private Integer numberOfInstallments;
        @SerializedName("InstallmentAmount")
        private Double installmentAmount;
        /**
         * The rate is stored in whatever scale the server sends; nothing here converts between
         * fraction and percentage.
         */
        @SerializedName("InterestRate")
        private Double interestRate;
        @SerializedName("TotalAmount")
        private Double totalAmount;
        @SerializedName("Currency")
        private String currency;

        /**
         * Parameters follow field order; loanAmount, installmentAmount, interestRate and
         * totalAmount are all Double, so swapping two of them compiles without warning.
         */
        public ResponseLoanSimulationResult(List<ExtendedPropertie> extendedProperties, Double loanAmount, Integer numberOfInstallments, Double installmentAmount, Double interestRate, Double totalAmount, String currency) {
            super(extendedProperties);
            this.loanAmount = loanAmount;
            this.numberOfInstallments = numberOfInstallments;
            this.installmentAmount = installmentAmount;
            this.interestRate = interestRate;
            this.totalAmount = totalAmount;
            this.currency = currency;
        }

        public Double getLoanAmount() {
            return loanAmount;
        }

        public void setLoanAmount(Double loanAmount) {
            this.loanAmount = loanAmount;
        }

        public Integer getNumberOfInstallments() {
            return numberOfInstallments;
        }

        public void setNumberOfInstallments(Integer numberOfInstallments) {
            this.numberOfInstallments = numberOfInstallments;
        }

        public Double getInstallmentAmount() {
            return installmentAmount;
        }

        public void setInstallmentAmount(Double installmentAmount) {
            this.installmentAmount = installmentAmount;
        }

        public Double getInterestRate() {
            return interestRate;
        }

        public void setInterestRate(Double interestRate) {
            this.interestRate = interestRate;
        }

        public Double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(Double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        /**
         * Prints every own field except the inherited extended properties; only currency is
         * quoted, so a missing currency shows as currency='null'.
         */
        @Override
        public String toString() {
            return "ResponseLoanSimulationResult{" +
                    "loanAmount=" + loanAmount +
                    ", numberOfInstallments=" + numberOfInstallments +
                    ", installmentAmount=" + installmentAmount +
                    ", interestRate=" + interestRate +
                    ", totalAmount=" + totalAmount +
                    ", currency='" + currency + '\'' +
                    '}';
        }
    }
}
