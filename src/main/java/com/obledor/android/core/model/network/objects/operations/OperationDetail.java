/*
 * Carries the detail of one operation as Gson reads it from JSON. Unlike Operation, the amount and
 * both dates stay strings as sent. The status is the same raw OperationStatusId that
 * Operation.OperationStatusType.fromId maps to a type. Every field is null when its key is
 * missing.
 */
package com.obledor.android.core.model.network.objects.operations;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.customer.ContactDetailValue;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one operation: its status, transaction, dates and the fields it was created with.
 */
public class OperationDetail implements Serializable {

    private static final long serialVersionUID = 3650871922819277539L;

    @SerializedName("TransactionId")
    private Integer transactionId;
    /**
     * Kept as the string sent; converting it to a number, for example with new BigDecimal, throws
     * NumberFormatException if the text is not a valid decimal number.
     */
    @SerializedName("TransactionValue")
    private String transactionValue;
    @SerializedName("TransactionCurrency")
    private String transactionCurrency;
    @SerializedName("OperationStatusId")
    private Integer operationStatusId;
    @SerializedName("CreationDate")
    private String creationDate;
    @SerializedName("TransactionEffectiveDate")
    private String transactionEffectiveDate;
    /**
     * Null, not empty, when the server sends no list.
     */
    @SerializedName("ContactDetailValues")
    private List<ContactDetailValue> contactDetailValues;

    public OperationDetail() {
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    public String getTransactionValue() {
        return transactionValue;
    }

    public String getTransactionCurrency() {
        return transactionCurrency;
    }

    public Integer getOperationStatusId() {
        return operationStatusId;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getTransactionEffectiveDate() {
        return transactionEffectiveDate;
    }

    public List<ContactDetailValue> getContactDetailValues() {
        return contactDetailValues;
    }

    @Override
    public String toString() {
        // Leaves out the contact detail values.
        return "OperationDetail{" +
                "transactionId=" + transactionId +
                ", transactionValue='" + transactionValue + '\'' +
                ", transactionCurrency='" + transactionCurrency + '\'' +
                ", operationStatusId=" + operationStatusId +
                ", creationDate='" + creationDate + '\'' +
                ", transactionEffectiveDate='" + transactionEffectiveDate + '\'' +
                '}';
    }
}
