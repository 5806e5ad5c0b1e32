/*
 * Savings-account details filled by Gson from JSON, with a getter per field and no setters. Dates
 * and the rate stay text, while the day count and the capitalisation flag use boxed types, so each
 * of them can be null when its key is missing.
 */
package com.obledor.android.core.model.network.objects.accounts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Savings details of an account entry: term dates, settlement days, rate and whether the interest
 * is capitalised.
 */
public class SavingAccountDetail implements Serializable {

    /**
     * Fixed id for Java serialization of this class.
     */
    private static final long serialVersionUID = 837478560149568072L;

    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("BeginDate")
    private String beginDate;
    @SerializedName("NextMaturityDate")
    private String nextMaturityDate;
    /**
     * Boxed so that an absent key gives null rather than 0; callers must check for null before
     * unboxing.
     */
    @SerializedName("SettlementDays")
    private Integer settlementDays;
    @SerializedName("InterestRate")
    private String interestRate;
    /**
     * Can be null, so using getCapitalizeInterest() directly in an if throws NullPointerException
     * when the server left the key out.
     */
    @SerializedName("CapitalizeInterest")
    private Boolean capitalizeInterest;

    public SavingAccountDetail() {
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getNextMaturityDate() {
        return nextMaturityDate;
    }

    public Integer getSettlementDays() {
        return settlementDays;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public Boolean getCapitalizeInterest() {
        return capitalizeInterest;
    }

    @Override
    public String toString() {
        return "SavingAccountDetail{" +
                "accountNumber='" + accountNumber + '\'' +
                ", beginDate='" + beginDate + '\'' +
                ", nextMaturityDate='" + nextMaturityDate + '\'' +
                ", settlementDays=" + settlementDays +
                ", interestRate='" + interestRate + '\'' +
                ", capitalizeInterest=" + capitalizeInterest +
                '}';
    }
}
