/*
 * Describes one document listed in a product subscription flow step: an id, an external reference,
 * a file name, a type and a download flag, all filled by Gson from JSON. Unlike ProductDocument,
 * it carries no document data.
 */
package com.obledor.android.core.model.network.objects.productSubscription;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Document attached to a product subscription flow step.
 */
public class MetaDocument implements Serializable {

    private static final long serialVersionUID = 1612210094057662025L;

    @SerializedName("Id")
    private Integer id;
    @SerializedName("ExternalReferenceId")
    private String externalReferenceId;
    @SerializedName("Filename")
    private String filename;
    @SerializedName("Type")
    private String type;
    /**
     * Boxed, so null when the key is absent; Boolean.TRUE.equals(getDownload()) treats that as
     * false, while unboxing it directly throws NullPointerException.
     */
    @SerializedName("Download")
    private Boolean download;

    public MetaDocument() {
    }

    public Integer getId() {
        return id;
    }

    public String getExternalReferenceId() {
        return externalReferenceId;
    }

    public String getFilename() {
        return filename;
    }

    public String getType() {
        return type;
    }

    public Boolean getDownload() {
        return download;
    }

    @Override
    public String toString() {
        return "MetaDocument{" +
                "id=" + id +
                ", externalReferenceId='" + externalReferenceId + '\'' +
                ", filename='" + filename + '\'' +
                ", type='" + type + '\'' +
                ", download=" + download +
                '}';
    }
}
