/*
 * Wraps one process reference copied from a RequestOnboardingProcessInput and sent by Gson under
 * the ProcessReference key; unlike the Payway requests it carries no extended properties.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.dfcumobile.customNetwork.inputs.RequestOnboardingProcessInput;
import com.google.gson.annotations.SerializedName;

public class RequestRequestOnboardingProcess {

    @SerializedName("ProcessReference")
    private String ProcessReference;

    public RequestRequestOnboardingProcess(RequestOnboardingProcessInput payload) {
        this.ProcessReference = payload.getProcessReference();
    }

    /**
     * The accessor names say reference, but they read and write ProcessReference.
     */
    public String getReference() {
        return ProcessReference;
    }

    public void setReference(String reference) {
        this.ProcessReference = reference;
    }
}
