/*
 * Builds a request body that carries a title, a message, the recipient address and a list of
 * ObjectDetailValue rows. It also passes the component tag and extended properties to the
 * BaseInput constructor. The constructor sets all four of its own fields once, and afterwards they
 * are only read through getters. Gson writes them under the annotated keys when the request is
 * serialized.
 */
package com.obledor.android.core.model.network.objects.email;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Request to e-mail a document built from detail rows (label and value) to an address.
 */
public class EmailDocumentAttachmentInput extends BaseInput {

    private static final long serialVersionUID = 2465560212780372020L;

    @SerializedName("Elements")
    private ArrayList<ObjectDetailValue> elements;
    @SerializedName("EmailTo")
    private String emailTo;
    @SerializedName("Message")
    private String message;
    @SerializedName("Title")
    private String title;

    public ArrayList<ObjectDetailValue> getElements() {
        return elements;
    }

    public String getEmailTo() {
        return emailTo;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Stores the elements list as passed, without copying it, so any later change the caller makes
     * to that list shows up in the request.
     */
    public EmailDocumentAttachmentInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, ArrayList<ObjectDetailValue> elements,
                                        String emailTo, String message, String title) {
        super(componentTag, extendedProperties);
        this.elements = elements;
        this.emailTo = emailTo;
        this.message = message;
        this.title = title;
    }

    @Override
    public String toString() {
        return "EmailDocumentAttachmentInput{" +
                "emailTo='" + emailTo + '\'' +
                ", message='" + message + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
