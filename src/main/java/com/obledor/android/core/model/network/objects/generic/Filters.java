/*
 * Pairs a numeric source id with a text contract id, mapped by Gson from SourceId and ContractId;
 * with no getters, they are seen only through toString or serialization.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Filters an account entry was selected with.
 */
public class Filters implements Serializable {

    private static final long serialVersionUID = 869974855202724517L;

    /**
     * Boxed, so a missing SourceId stays null rather than 0.
     */
    @SerializedName("SourceId")
    private Integer sourceId;
    @SerializedName("ContractId")
    private String contractId;

    public Filters() {
    }

    @Override
    public String toString() {
        return "Filters{" +
                "sourceId=" + sourceId +
                ", contractId='" + contractId + '\'' +
                '}';
    }
}
