/*
 * Represents one issued cheque book as the server describes it. Gson fills the private fields from
 * the annotated JSON keys, and callers read them through getters. Every value stays a string,
 * including the cheque numbers and the dates, so nothing here checks that the first number comes
 * before the last or that the dates are valid.
 */
package com.obledor.android.core.model.network.objects.cheques;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Cheque book of an account: range of cheque numbers, type id (for example "CB10") and dates.
 */
public class ChequeBook implements Serializable {

    private static final long serialVersionUID = 548117002160138541L;

    @SerializedName("ChequebookTypeId")
    private String chequebookTypeId;
    @SerializedName("Name")
    private String name;
    /**
     * This is kept as text, so leading zeros survive. Compare cheque numbers only after parsing
     * them, because as strings "9" sorts after "10".
     */
    @SerializedName("FirstChequeId")
    private String firstChequeId;
    @SerializedName("LastChequeId")
    private String lastChequeId;
    @SerializedName("IssueDate")
    private String issueDate;
    @SerializedName("ExpirationDate")
    private String expirationDate;

    public ChequeBook() {
    }

    public String getChequebookTypeId() {
        return chequebookTypeId;
    }

    public String getName() {
        return name;
    }

    public String getFirstChequeId() {
        return firstChequeId;
    }

    public String getLastChequeId() {
        return lastChequeId;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    @Override
    public String toString() {
        return "ChequeBook{" +
                "chequebookTypeId='" + chequebookTypeId + '\'' +
                ", name='" + name + '\'' +
                ", firstChequeId='" + firstChequeId + '\'' +
                ", lastChequeId='" + lastChequeId + '\'' +
                ", issueDate='" + issueDate + '\'' +
                ", expirationDate='" + expirationDate + '\'' +
                '}';
    }
}
