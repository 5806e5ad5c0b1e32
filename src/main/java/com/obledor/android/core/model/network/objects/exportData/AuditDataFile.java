/*
 * Describes one exported data file as Gson reads it from JSON: its id, name, type, size, creation
 * date and content, with only getters for reading.
 */
package com.obledor.android.core.model.network.objects.exportData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * File of personal data exported for the customer; the content comes as Base64 text when one file
 * is fetched.
 */
public class AuditDataFile implements Serializable {

    private static final long serialVersionUID = 148089843311730751L;

    /**
     * This is boxed, so it is null if the key is missing. Compare ids with equals, not ==.
     */
    @SerializedName("FileId")
    private Integer fileId;
    @SerializedName("FileName")
    private String fileName;
    @SerializedName("FileType")
    private String fileType;
    /**
     * The size is text rather than a number, so it must be parsed before sizes are compared or
     * summed.
     */
    @SerializedName("FileSize")
    private String fileSize;
    @SerializedName("CreationDate")
    private String creationDate;
    /**
     * The text holds the whole file, so it can be large. Decode it, for example with
     * android.util.Base64, before writing the bytes out.
     */
    @SerializedName("FileContent")
    private String fileContent;

    public AuditDataFile() {
    }

    public Integer getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getFileContent() {
        return fileContent;
    }

    @Override
    public String toString() {
        return "AuditDataFile{" +
                "fileId=" + fileId +
                ", fileName='" + fileName + '\'' +
                ", fileType='" + fileType + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", creationDate='" + creationDate + '\'' +
                ", fileContent='" + fileContent + '\'' +
                '}';
    }
}
