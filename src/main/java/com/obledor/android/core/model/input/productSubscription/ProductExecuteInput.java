/*
 * Bundles what one action run on an existing subscription instance needs: the instance and action
 * ids, a body string and a list of ProductDocument objects, plus the tag, extended properties and
 * extra headers passed to BaseInput. Every field has a plain getter and setter, so the object can
 * be filled in or changed after construction.
 */
package com.obledor.android.core.model.input.productSubscription;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.productSubscription.ProductDocument;

import java.util.HashMap;
import java.util.List;

/**
 * Runs one action of an open product subscription, with the form body and the documents the action
 * needs.
 */
public class ProductExecuteInput extends BaseInput {

    private Integer instanceId;
    private Integer actionId;
    /**
     * Held as an opaque string; nothing here parses or validates its content.
     */
    private String body;
    /**
     * Stored by reference and not copied, so later changes to the caller's list show through
     * getDocuments and toString.
     */
    private List<ProductDocument> documents;

    public ProductExecuteInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders, Integer instanceId, Integer actionId, String body, List<ProductDocument> documents) {
        super(componentTag, extendedProperties, customExtraHeaders);
        this.instanceId = instanceId;
        this.actionId = actionId;
        this.body = body;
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
        // Lists each document through its own toString, so the output grows with the number of
        // documents attached.
        return "ProductExecuteInput{" +
                "instanceId=" + instanceId +
                ", actionId=" + actionId +
                ", body='" + body + '\'' +
                ", documents=" + documents +
                '}';
    }
}
