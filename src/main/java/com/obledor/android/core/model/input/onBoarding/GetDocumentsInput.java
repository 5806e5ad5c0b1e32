/*
 * Pairs an instance id with a document id, both boxed Integers, and passes the tag, extended
 * properties and extra headers up to BaseInput unchanged. Either id stays null if null is passed,
 * since neither the constructor nor the setters check them.
 */
package com.obledor.android.core.model.input.onBoarding;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Names one document of an onboarding (product subscription) instance to download.
 */
public class GetDocumentsInput extends BaseInput {

    private Integer instanceId;
    private Integer documentId;

    public GetDocumentsInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders, Integer instanceId, Integer documentId) {
        super(componentTag, extendedProperties, customExtraHeaders);
        this.instanceId = instanceId;
        this.documentId = documentId;
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(Integer instanceId) {
        this.instanceId = instanceId;
    }

    public Integer getDocumentId() {
        return documentId;
    }

    public void setDocumentId(Integer documentId) {
        this.documentId = documentId;
    }

    @Override
    public String toString() {
        // Shows both ids but none of the BaseInput state, so the tag and headers do not appear in
        // this output.
        return "GetDocumentsInput{" +
                "instanceId=" + instanceId +
                ", documentId=" + documentId +
                '}';
    }
}
