/*
 * Builds a request body that names an operation by id and the address its document goes to. It
 * adds both to the component tag and extended properties it passes to the BaseInput constructor,
 * and Gson writes them under the annotated keys.
 */
package com.obledor.android.core.model.network.objects.email;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.List;

/**
 * Request to e-mail the document of an operation to an address.
 */
public class EmailDocumentOperationInput extends BaseInput {

    private static final long serialVersionUID = 2683009506419050047L;

    @SerializedName("EmailTo")
    private String emailTo;
    /**
     * The id is held as text, so it goes into the JSON as a string even when it looks numeric.
     */
    @SerializedName("OperationId")
    private String operationId;

    public String getEmailTo() {
        return emailTo;
    }

    public String getOperationId() {
        return operationId;
    }

    public EmailDocumentOperationInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String emailTo, String operationId) {
        super(componentTag, extendedProperties);
        this.emailTo = emailTo;
        this.operationId = operationId;
    }

    @Override
    public String toString() {
        return "EmailDocumentOperationInput{" +
                "emailTo='" + emailTo + '\'' +
                ", operationId='" + operationId + '\'' +
                '}';
    }
}
