/*
 * Pairs a list of Image objects with a reference for an image-validation request; Gson writes the
 * list under Images and the reference under Reference.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.dfcumobile.objects.Image;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RequestBelneNexSendImageValidation implements Serializable {

    /**
     * Field name workflowDocuments differs from its JSON key Images; the list reference is stored
     * as passed, so later changes to the caller's list show in this object.
     */
    @SerializedName("Images")
    private List<Image> workflowDocuments;

    @SerializedName("Reference")
    private String reference;

    public RequestBelneNexSendImageValidation(List<Image> workflowDocuments, String reference) {
        this.workflowDocuments = workflowDocuments;
        this.reference = reference;
    }

    public String getReference() {
        return reference;
    }

    public List<Image> getWorkflowDocuments() {
        return workflowDocuments;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setWorkflowDocuments(List<Image> workflowDocuments) {
        this.workflowDocuments = workflowDocuments;
    }
}
