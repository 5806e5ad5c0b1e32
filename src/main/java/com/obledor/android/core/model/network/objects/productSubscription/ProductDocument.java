/*
 * Carries one subscription document, with its file name, an external id and its content as a
 * Base64 string, filled by Gson from JSON.
 */
package com.obledor.android.core.model.network.objects.productSubscription;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Document of a product subscription with its Base64 data.
 */
public class ProductDocument implements Serializable {

    private static final long serialVersionUID = 4148868657137265509L;

    @SerializedName("ExternalId")
    private String externalId;
    @SerializedName("Filename")
    private String filename;
    /**
     * Stays encoded; decoding it into bytes is left to the code that reads it.
     */
    @SerializedName("DocumentData")
    private String documentData;

    public ProductDocument() {
    }

    public String getExternalId() {
        return externalId;
    }

    public String getFilename() {
        return filename;
    }

    public String getDocumentData() {
        return documentData;
    }

    @Override
    public String toString() {
        // Includes documentData in full, so the printed text grows with the size of the document.
        return "ProductDocument{" +
                "externalId='" + externalId + '\'' +
                ", filename='" + filename + '\'' +
                ", documentData='" + documentData + '\'' +
                '}';
    }
}
