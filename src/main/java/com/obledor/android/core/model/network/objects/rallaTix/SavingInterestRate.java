/*
 * Carries one interest rate entry of a savings product as Gson reads it from JSON: the rate and a
 * value as strings, and two day counts as integers. Nothing here picks the entry that applies to a
 * given term or amount.
 */
package com.obledor.android.core.model.network.objects.rallaTix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Interest rate of a savings product for a term and a minimum amount.
 */
public class SavingInterestRate implements Serializable {

    private static final long serialVersionUID = 3085620644510423202L;

    /**
     * The rate and ValueForm stay strings, so any parsing or formatting is done outside this
     * class.
     */
    @SerializedName("InterestRate")
    private String interestRate;
    /**
     * Both day counts are boxed and are null when their keys are absent.
     */
    @SerializedName("NumberOfDaysAt")
    private Integer numberOfDaysAt;
    @SerializedName("NumberOfDaysForm")
    private Integer numberOfDaysForm;
    @SerializedName("ValueForm")
    private String valueForm;

    public SavingInterestRate() {
    }

    public String getInterestRate() {
        return interestRate;
    }

    public Integer getNumberOfDaysAt() {
        return numberOfDaysAt;
    }

    public Integer getNumberOfDaysForm() {
        return numberOfDaysForm;
    }

    public String getValueForm() {
        return valueForm;
    }

    @Override
    public String toString() {
        return "SavingInterestRate{" +
                "interestRate='" + interestRate + '\'' +
                ", numberOfDaysAt=" + numberOfDaysAt +
                ", numberOfDaysForm=" + numberOfDaysForm +
                ", valueForm='" + valueForm + '\'' +
                '}';
    }
}
