/*
 * Holds a loan's account number, start and end dates and interest rate, all as the text Gson
 * copies from the JSON keys named on each field.
 */
package com.obledor.android.core.model.network.objects.accounts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Loan details of an account entry ("LoanAccountDetail").
 */
public class LoanAccountDetail implements Serializable {

    /**
     * Fixed id that keeps earlier serialized copies of this class readable.
     */
    private static final long serialVersionUID = 1686184156707735798L;

    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("BeginDate")
    private String beginDate;
    @SerializedName("EndDate")
    private String endDate;
    @SerializedName("InterestRate")
    private String interestRate;

    /**
     * Used by Gson; fields whose keys are absent stay null.
     */
    public LoanAccountDetail() {
    }

    @Override
    public String toString() {
        return "LoanAccountDetail{" +
                "accountNumber='" + accountNumber + '\'' +
                ", beginDate='" + beginDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", interestRate='" + interestRate + '\'' +
                '}';
    }
}
