package com.obledor.android.core.model.network.objects.productSubscription;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Current step of a product subscription (on-boarding) flow: which screen the client shows, the
 * actions allowed, the step's JSON body and its documents.
 */
public class FlowStepInstance implements Serializable {

    private static final long serialVersionUID = 1949612166645693278L;

    @SerializedName("ClientId")
    private String clientId;
    @SerializedName("Actions")
    private List<Integer> actions;
    @SerializedName("Body")
    private String body;
    @SerializedName("Documents")
    private List<MetaDocument> documents;

    public FlowStepInstance() {
    }

    public String getClientId() {
        return clientId;
    }

    public List<Integer> getActions() {
        return actions;
    }

    public String getBody() {
        return body;
    }

    public List<MetaDocument> getDocuments() {
        return documents;
    }

    @Override
    public String toString() {
        return "FlowStepInstance{" +
                "clientId='" + clientId + '\'' +
                ", body='" + body + '\'' +
                '}';
    }
}
