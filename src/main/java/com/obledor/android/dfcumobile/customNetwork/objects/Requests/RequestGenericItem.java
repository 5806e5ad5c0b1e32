/*
 * Adds a TableName key to the shared RequestObject payload, so one request carries the table name
 * together with the extended property list held by the parent.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestGenericItem extends RequestObject {

    @SerializedName("TableName")
    private String tableName;

    /**
     * The property list goes to the parent constructor, which Java requires to run before
     * tableName is assigned.
     */
    public RequestGenericItem(List<ExtendedPropertie> extendedPropeties, String tableName) {
        super(extendedPropeties);
        this.tableName = tableName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
