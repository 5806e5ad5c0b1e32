/*
 * Describes a document attached to a workflow, with Gson mapping each field to the capitalized
 * JSON key in its annotation, apart from base64, whose key is lowercase. The constructor sets only
 * the base64 content, the file name and the content type; every other field stays null until a
 * setter or Gson deserialization fills it. The content can be held either as that base64 string or
 * as the raw bytes in DocumentData, and nothing here converts between the two or keeps them in
 * step.
 */
package com.obledor.android.dfcumobile.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WorkflowDocument implements Serializable {

    /**
     * The parameter order is base64, filename, contentType, which differs from the assignment
     * order below; all three are Strings, so a swapped call still compiles.
     */
    public WorkflowDocument(String base64, String filename, String contentType) {
        this.mContentType = contentType;
        this.base64 = base64;
        this.mFilename = filename;
    }


    @SerializedName("CommentId")
    private String mCommentId;
    @SerializedName("ContentType")
    private String mContentType;
    @SerializedName("Created")
    private String mCreated;
    @SerializedName("Createdby")
    private String mCreatedby;
    /**
     * The getter and setter pass the same array reference in and out, so a caller changing the
     * array's contents changes this object's data too.
     */
    @SerializedName("DocumentData")
    private byte[] mDocumentData;
    @SerializedName("DocumentType")
    private Long mDocumentType;
    @SerializedName("DocumentTypeDescription")
    private String mDocumentTypeDescription;
    @SerializedName("ExternalId")
    private String mExternalId;
    @SerializedName("Filename")
    private String mFilename;
    @SerializedName("Id")
    private String mId;
    /**
     * InUse and InsertByClient are boxed Booleans, so they are null rather than false when the key
     * is missing from the JSON or the setter was never called.
     */
    @SerializedName("InUse")
    private Boolean mInUse;
    @SerializedName("InsertByClient")
    private Boolean mInsertByClient;
    @SerializedName("Metadata")
    private String mMetadata;
    /**
     * The process id is held as a Double and the document type as a Long, unlike the string ids
     * above, so code comparing them must use these types.
     */
    @SerializedName("ProcessId")
    private Double mProcessId;
    @SerializedName("base64")
    private String base64;

    public String getBase64() {
        return base64;
    }

    public String getCommentId() {
        return mCommentId;
    }

    public String getContentType() {
        return mContentType;
    }

    public String getCreated() {
        return mCreated;
    }

    public String getCreatedby() {
        return mCreatedby;
    }

    public byte[] getDocumentData() {
        return mDocumentData;
    }

    public Long getDocumentType() {
        return mDocumentType;
    }

    public String getDocumentTypeDescription() {
        return mDocumentTypeDescription;
    }

    public String getExternalId() {
        return mExternalId;
    }

    public String getFilename() {
        return mFilename;
    }

    public String getId() {
        return mId;
    }

    public Boolean getInUse() {
        return mInUse;
    }

    public Boolean getInsertByClient() {
        return mInsertByClient;
    }

    public String getMetadata() {
        return mMetadata;
    }

    public Double getProcessId() {
        return mProcessId;
    }


    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public void setCommentId(String mCommentId) {
        this.mCommentId = mCommentId;
    }

    public void setContentType(String mContentType) {
        this.mContentType = mContentType;
    }

    public void setCreated(String mCreated) {
        this.mCreated = mCreated;
    }

    public void setCreatedby(String mCreatedby) {
        this.mCreatedby = mCreatedby;
    }

    public void setDocumentData(byte[] mDocumentData) {
        this.mDocumentData = mDocumentData;
    }

    public void setDocumentType(Long mDocumentType) {
        this.mDocumentType = mDocumentType;
    }

    public void setDocumentTypeDescription(String mDocumentTypeDescription) {
        this.mDocumentTypeDescription = mDocumentTypeDescription;
    }

    public void setExternalId(String mExternalId) {
        this.mExternalId = mExternalId;
    }

    public void setFilename(String mFilename) {
        this.mFilename = mFilename;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public void setInUse(Boolean mInUse) {
        this.mInUse = mInUse;
    }

    public void setInsertByClient(Boolean mInsertByClient) {
        this.mInsertByClient = mInsertByClient;
    }

    public void setMetadata(String mMetadata) {
        this.mMetadata = mMetadata;
    }

    public void setProcessId(Double mProcessId) {
        this.mProcessId = mProcessId;
    }
}
