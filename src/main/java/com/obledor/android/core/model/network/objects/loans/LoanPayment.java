/*
 * Holds one instalment of a loan payment plan as Gson reads it from the server. Every field is a
 * String, so any arithmetic, sorting or date handling has to parse the text first. Only getters
 * exist, so an instance changes only through deserialization.
 */
package com.obledor.android.core.model.network.objects.loans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Instalment of a loan's payment plan. Values and dates stay the strings the server sent.
 */
public class LoanPayment implements Serializable {

    private static final long serialVersionUID = 3258620811428674243L;

    /**
     * Text, so sorting instalments by this field compares characters: "10" sorts before "9" unless
     * the values are parsed to numbers first.
     */
    @SerializedName("InstallmentNumber")
    private String installmentNumber;
    @SerializedName("PaymentTypeDescription")
    private String paymentTypeDescription;
    /**
     * Kept in whatever format the server sends. Parsing it to a number, for example with
     * BigDecimal, depends on that format's decimal separator.
     */
    @SerializedName("PaymentValue")
    private String paymentValue;
    @SerializedName("InterestValue")
    private String interestValue;
    @SerializedName("DebtValue")
    private String debtValue;
    @SerializedName("CurrencyId")
    private String currencyId;
    /**
     * Date text. Comparing two such dates as strings orders them correctly only if the format puts
     * the year first.
     */
    @SerializedName("PaymentDate")
    private String paymentDate;
    @SerializedName("SituationDate")
    private String situationDate;
    @SerializedName("SituationDescription")
    private String situationDescription;

    public LoanPayment() {
    }

    public String getInstallmentNumber() {
        return installmentNumber;
    }

    public String getPaymentTypeDescription() {
        return paymentTypeDescription;
    }

    public String getPaymentValue() {
        return paymentValue;
    }

    public String getInterestValue() {
        return interestValue;
    }

    public String getDebtValue() {
        return debtValue;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getSituationDate() {
        return situationDate;
    }

    public String getSituationDescription() {
        return situationDescription;
    }

    @Override
    public String toString() {
        return "LoanPayment{" +
                "installmentNumber='" + installmentNumber + '\'' +
                ", paymentTypeDescription='" + paymentTypeDescription + '\'' +
                ", paymentValue='" + paymentValue + '\'' +
                ", interestValue='" + interestValue + '\'' +
                ", debtValue='" + debtValue + '\'' +
                ", currencyId='" + currencyId + '\'' +
                ", paymentDate='" + paymentDate + '\'' +
                ", situationDate='" + situationDate + '\'' +
                '}';
    }
}
