/*
 * Holds a document's raw bytes with its file name and content type, mapped by Gson from the
 * DocumentData, Filename and ContentType keys.
 */
package com.obledor.android.dfcumobile.objects;

import com.google.gson.annotations.SerializedName;

public class LetterOfGuaranteeDocument {

    /**
     * The array is stored and returned as the same reference, never copied, so changes made by a
     * caller show up in this object.
     */
    @SerializedName("DocumentData")
    private byte[] documentData;

    @SerializedName("Filename")
    private String fileName;

    @SerializedName("ContentType")
    private String contentType;

    public LetterOfGuaranteeDocument(byte[] documentData, String fileName, String contentType) {
        this.documentData = documentData;
        this.fileName = fileName;
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }

    public byte[] getDocumentData() {
        return documentData;
    }

    public String getFileName() {
        return fileName;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setDocumentData(byte[] documentData) {
        this.documentData = documentData;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
