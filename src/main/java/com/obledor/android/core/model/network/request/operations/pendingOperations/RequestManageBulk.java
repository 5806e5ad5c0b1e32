/*
 * Request body that sends a list of UUIDs under the key "Collection" along with RequestObject's
 * extended properties; Gson writes each UUID in its standard hyphenated string form.
 */
package com.obledor.android.core.model.network.request.operations.pendingOperations;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.UUID;

public class RequestManageBulk extends RequestObject {

    @SerializedName("Collection")
    private List<UUID> collection;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up in this
     * request.
     */
    public RequestManageBulk(List<ExtendedPropertie> extendedProperties, List<UUID> collection) {
        super(extendedProperties);
        this.collection = collection;
    }

    public List<UUID> getCollection() {
        return collection;
    }

    public void setCollection(List<UUID> collection) {
        this.collection = collection;
    }

    @Override
    public String toString() {
        return "RequestManageBulk{" +
                "collection=" + collection +
                '}';
    }
}
