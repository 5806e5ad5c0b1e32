/*
 * Models the payment plan response: the outer object adds a "Result" to the arguments handed to
 * ResponseObject, and the nested result holds the "LoanPayments" array beside the inherited
 * extended properties. Entries keep the order of the JSON array, and nothing here sorts, filters
 * or totals them.
 */
package com.obledor.android.core.model.network.response.loans;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.loans.LoanPayment;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment plan of a loan.
 */
public class ResponsePaymentsPlan extends ResponseObject {

    private static final long serialVersionUID = 811237194795183609L;

    /**
     * Null if the "Result" key is missing, in which case there is no plan to read.
     */
    @SerializedName("Result")
    private ResponsePaymentsPlanResult result;

    public ResponsePaymentsPlan(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponsePaymentsPlanResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponsePaymentsPlanResult getResult() {
        return result;
    }

    public void setResult(ResponsePaymentsPlanResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponsePaymentsPlan{" +
                "result=" + result +
                '}';
    }

    public static class ResponsePaymentsPlanResult extends ResponseResultObject {

        private static final long serialVersionUID = 1130427192115861947L;

        /**
         * An empty JSON array gives an empty list, while an absent or null key leaves the field
         * null, so callers can tell "no payments" apart from "no data".
         */
        @SerializedName("LoanPayments")
        private ArrayList<LoanPayment> loanPayments;

        /**
         * Keeps the caller's list itself rather than a copy.
         */
        public ResponsePaymentsPlanResult(List<ExtendedPropertie> extendedProperties, ArrayList<LoanPayment> loanPayments) {
            super(extendedProperties);
            this.loanPayments = loanPayments;
        }

        public ArrayList<LoanPayment> getLoanPayments() {
            return loanPayments;
        }

        public void setLoanPayments(ArrayList<LoanPayment> loanPayments) {
            this.loanPayments = loanPayments;
        }

        /**
         * Prints only the payments, each through LoanPayment's own toString.
         */
        @Override
        public String toString() {
            return "ResponsePaymentsPlanResult{" +
                    "loanPayments=" + loanPayments +
                    '}';
        }
    }
}
