/*
 * Request body naming an account, a date range, a page and a transaction type, written by Gson
 * under AccountNumber, StartDate, EndDate, PageIndex, PageSize and TransactionType. With no
 * getters, values go in through the six-argument constructor and come out through Gson, Java
 * serialization or toString.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Period and page of account movements to put in a document.
 */
public class CoreAccountTransactionsInput implements Serializable {

    private static final long serialVersionUID = 776022062688614175L;

    @SerializedName("AccountNumber")
    private String accountNumber;
    /**
     * Dates are plain strings passed through unchanged; no format is checked here, so the caller
     * must supply the form the server expects.
     */
    @SerializedName("StartDate")
    private String startDate;
    @SerializedName("EndDate")
    private String endDate;
    /**
     * Boxed Integers: passing null leaves the key out of the JSON under Gson's default settings
     * instead of sending 0.
     */
    @SerializedName("PageIndex")
    private Integer pageIndex;
    @SerializedName("PageSize")
    private Integer pageSize;
    @SerializedName("TransactionType")
    private String transactionType;

    public CoreAccountTransactionsInput() {
    }

    public CoreAccountTransactionsInput(String accountNumber, String startDate, String endDate, Integer pageIndex, Integer pageSize, String transactionType) {
        this.accountNumber = accountNumber;
        this.startDate = startDate;
        this.endDate = endDate;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.transactionType = transactionType;
    }

    @Override
    public String toString() {
        return "CoreAccountTransactionsInput{" +
                "accountNumber='" + accountNumber + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                ", transactionType='" + transactionType + '\'' +
                '}';
    }
}
