/*
 * Wraps a single process reference, serialized under the ProcessReference key, taken either
 * directly or from a personal information validation input.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.google.gson.annotations.SerializedName;

public class RequestOnboardingProcessInput extends CustomDfcuBaseTransactionInput {
    @SerializedName("ProcessReference")
    private String processReference;

    public RequestOnboardingProcessInput(String processReference) {
        this.processReference = processReference;
    }

    public String getProcessReference() {
        return processReference;
    }

    public void setProcessReference(String processReference) {
        this.processReference = processReference;
    }

    /**
     * Copies only the reference from the given input, so later changes to that input are not
     * reflected here. Passing null throws NullPointerException.
     */
    public RequestOnboardingProcessInput(BelneNexPersonalInformationValidationInput belneNexPersonalInformationValidationInput) {
        processReference = belneNexPersonalInformationValidationInput.getReference();
    }
}
