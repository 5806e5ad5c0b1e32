/*
 * Holds the status and request reference of an external cancel request, copied from an
 * ExternalCancelRequestsInput and sent by Gson as Status and RequestReference.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.ExternalCancelRequestsInput;
import com.google.gson.annotations.SerializedName;

public class RequestExternalCancelRequests extends RequestObject {

    @SerializedName("Status")
    private Integer status;

    @SerializedName("RequestReference")
    private String requestReference;



    /**
     * As the only constructor, it makes every instance start from an input object, and a null
     * input throws NullPointerException when getExtendedProperties is called; status is an
     * Integer, so it may stay null.
     */
    public RequestExternalCancelRequests(ExternalCancelRequestsInput externalCancelRequestsInput){
        super(externalCancelRequestsInput.getExtendedProperties());
        this.status = externalCancelRequestsInput.getStatus();
        this.requestReference = externalCancelRequestsInput.getRequestReference();
    }

    public String getRequestReference() {
        return requestReference;
    }

    public Integer getStatus() {
        return status;
    }

    public void setRequestReference(String requestReference) {
        this.requestReference = requestReference;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
