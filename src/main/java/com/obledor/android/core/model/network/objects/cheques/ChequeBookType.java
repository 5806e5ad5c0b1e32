/*
 * Names one cheque book type by id and description for the customer to choose from. Gson fills it
 * from JSON, and callers read it through getters.
 */
package com.obledor.android.core.model.network.objects.cheques;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Type of cheque book that can be requested.
 */
public class ChequeBookType implements Serializable {

    private static final long serialVersionUID = 3389598298070355596L;

    /**
     * This JSON key differs in letter case from the ChequebookTypeId key that ChequeBook uses.
     * Gson matches keys exactly, so each annotation must keep its own spelling.
     */
    @SerializedName("ChequeBookTypeId")
    private String chequeBookTypeId;
    @SerializedName("ChequeBookType")
    private String chequeBookType;

    public ChequeBookType() {
    }

    public String getChequeBookTypeId() {
        return chequeBookTypeId;
    }

    public String getChequeBookType() {
        return chequeBookType;
    }

    @Override
    public String toString() {
        return "ChequeBookType{" +
                "chequeBookTypeId='" + chequeBookTypeId + '\'' +
                ", chequeBookType='" + chequeBookType + '\'' +
                '}';
    }
}
