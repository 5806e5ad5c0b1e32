/*
 * Builds the body of an erasure request. It holds the extended properties from the base class plus
 * a reason and a session token, which Gson writes under "Reason" and "SessionToken". Callers build
 * it through the constructor and can change either value with the setters before it is sent.
 */
package com.obledor.android.core.model.network.request.forgetData;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

/**
 * Sends a data-erasure request, with its reason, to the bank's workflow.
 */
public class RequestSendToWorkflow extends RequestObject {

    @SerializedName("Reason")
    private String reason;
    @SerializedName("SessionToken")
    private String sessionToken;

    public RequestSendToWorkflow(List<ExtendedPropertie> extendedProperties, String reason, String sessionToken) {
        super(extendedProperties);
        this.reason = reason;
        this.sessionToken = sessionToken;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    @Override
    public String toString() {
        // The token is never printed. A non-null token shows as <hidden>, a null one as null, and
        // the extended properties are left out.
        return "RequestSendToWorkflow{" +
                "reason='" + reason + '\'' +
                ", sessionToken=" + (sessionToken != null ? "<hidden>" : null) +
                '}';
    }
}
