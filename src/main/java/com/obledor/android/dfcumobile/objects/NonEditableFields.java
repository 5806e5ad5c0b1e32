/*
 * Groups four integer identifiers, for a transaction, its label, the label version and a
 * corporation. Gson maps them from matching JSON keys, and the class is Serializable for passing
 * between components.
 */
package com.obledor.android.dfcumobile.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NonEditableFields implements Serializable {

    /**
     * Boxed Integer rather than int, so a key missing from the JSON leaves null instead of 0.
     * Unboxing any getter result into an int then throws NullPointerException.
     */
    @SerializedName("TransactionId")
    private Integer transactionId;

    @SerializedName("TransactionLabelId")
    private Integer transactionLabelId;

    @SerializedName("TransactionLabelVersionId")
    private Integer transactionLabelVersionId;

    @SerializedName("CorporationId")
    private Integer corporationId;

    /**
     * Arguments follow field order: transaction, label, label version, corporation. All are
     * Integer, so swapped arguments still compile.
     */
    public NonEditableFields(Integer transactionId, Integer transactionLabelId, Integer transactionLabelVersionId, Integer corporationId) {
        this.transactionId = transactionId;
        this.transactionLabelId = transactionLabelId;
        this.transactionLabelVersionId = transactionLabelVersionId;
        this.corporationId = corporationId;
    }

    public Integer getCorporationId() {
        return corporationId;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    public Integer getTransactionLabelId() {
        return transactionLabelId;
    }

    public Integer getTransactionLabelVersionId() {
        return transactionLabelVersionId;
    }

    public void setCorporationId(Integer corporationId) {
        this.corporationId = corporationId;
    }

    public void setTransactionId(Integer transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionLabelId(Integer transactionLabelId) {
        this.transactionLabelId = transactionLabelId;
    }

    public void setTransactionLabelVersionId(Integer transactionLabelVersionId) {
        this.transactionLabelVersionId = transactionLabelVersionId;
    }
}
