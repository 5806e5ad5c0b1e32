/*
 * Pairs the authorizer list of an operation with a TotalRows count, both filled by Gson from JSON
 * and both null when their keys are absent.
 */
package com.obledor.android.core.model.network.objects.operations;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The authorizers of an operation.
 */
public class OperationAuthorizationsDetail implements Serializable {

    private static final long serialVersionUID = 4458865443038317066L;

    /**
     * Read as sent; nothing here checks it against the size of the list.
     */
    @SerializedName("TotalRows")
    private Integer totalRows;
    @SerializedName("AuthorizerList")
    private List<OperationAuthorizer> authorizerList;

    public OperationAuthorizationsDetail() {
    }

    public Integer getTotalRows() {
        return totalRows;
    }

    public List<OperationAuthorizer> getAuthorizerList() {
        return authorizerList;
    }

    @Override
    public String toString() {
        // Prints only the count, not the authorizers themselves.
        return "OperationAuthorizationsDetail{" +
                "totalRows=" + totalRows +
                '}';
    }
}
