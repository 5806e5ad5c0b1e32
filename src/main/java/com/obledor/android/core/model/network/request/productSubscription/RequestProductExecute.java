/*
 * Gson request body naming a product subscription instance and one action on it, with a text body
 * and a list of documents under the keys InstanceId, ActionId, Body and Documents. The constructor
 * stores all four values and passes the extended properties to RequestObject. Every field has a
 * setter, so a caller can fill in or change values one at a time before the object is sent.
 */
package com.obledor.android.core.model.network.request.productSubscription;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.productSubscription.ProductDocument;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

/**
 * Runs one action of a product subscription instance, with its form body and documents.
 */
public class RequestProductExecute extends RequestObject {

    @SerializedName("InstanceId")
    private Integer instanceId;
    @SerializedName("ActionId")
    private Integer actionId;
    /**
     * Body is one opaque string that nothing here parses, so the caller must already have encoded
     * any structure inside it.
     */
    @SerializedName("Body")
    private String body;
    @SerializedName("Documents")
    private List<ProductDocument> documents;

    public RequestProductExecute(List<ExtendedPropertie> extendedProperties, Integer instanceId, Integer actionId, String body, List<ProductDocument> documents) {
        super(extendedProperties);
        this.instanceId = instanceId;
        this.actionId = actionId;
        this.body = body;
        // The document list is kept by reference, not copied.
        this.documents = documents;
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(Integer instanceId) {
        this.instanceId = instanceId;
    }

    public Integer getActionId() {
        return actionId;
    }

    public void setActionId(Integer actionId) {
        this.actionId = actionId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public List<ProductDocument> getDocuments() {
        return documents;
    }

    public void setDocuments(List<ProductDocument> documents) {
        this.documents = documents;
    }

    @Override
    public String toString() {
        return "RequestProductExecute{" +
                "instanceId=" + instanceId +
                ", actionId=" + actionId +
                ", body='" + body + '\'' +
                ", documents=" + documents +
                '}';
    }
}
