/*
 * Holds one on-boarding document, either as Gson reads it or as built in code through the
 * seven-argument constructor. Id, file name, title and content have setters, so they can be filled
 * or replaced after loading, such as placing the Base64 content in contentData. fileExtension and
 * iconUrl only have getters.
 */
package com.obledor.android.core.model.network.objects.onBoarding;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Contract document shown during on-boarding: where it comes from, its title and file, and once
 * loaded its Base64 content.
 */
public class ContractingDocuments implements Serializable {

    private static final long serialVersionUID = 2366377398247433419L;

    @SerializedName("Id")
    private Integer id;
    /**
     * Public with no getter or setter, so code reads and writes the field directly.
     */
    @SerializedName("DocNumber")
    public String docNumber;
    @SerializedName("FileName")
    private String fileName;
    @SerializedName("FileExtension")
    private String fileExtension;
    @SerializedName("DocumentTitle")
    private String documentTitle;
    /**
     * Null until set, unless the JSON already carries it. Decoding the Base64 text gives the
     * file's bytes.
     */
    @SerializedName("ContentData")
    private String contentData;
    @SerializedName("IconUrl")
    private String iconUrl;

    public ContractingDocuments() {
    }

    /**
     * Parameters follow the field order. Six of the seven are Strings, so swapping, for example,
     * fileName and documentTitle still compiles.
     */
    public ContractingDocuments(Integer id, String docNumber, String fileName, String fileExtension, String documentTitle, String contentData, String iconUrl) {
        this.id = id;
        this.docNumber = docNumber;
        this.fileName = fileName;
        this.fileExtension = fileExtension;
        this.documentTitle = documentTitle;
        this.contentData = contentData;
        this.iconUrl = iconUrl;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public String getDocumentTitle() {
        return documentTitle;
    }

    public void setDocumentTitle(String documentTitle) {
        this.documentTitle = documentTitle;
    }

    public String getContentData() {
        return contentData;
    }

    public void setContentData(String contentData) {
        this.contentData = contentData;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public String toString() {
        return "ContractingDocuments{" +
                "id=" + id +
                ", docNumber='" + docNumber + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileExtension='" + fileExtension + '\'' +
                ", documentTitle='" + documentTitle + '\'' +
                ", contentData='" + contentData + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                '}';
    }
}
