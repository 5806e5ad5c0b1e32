/*
 * Holds one file id for a query of data files. It extends BaseTransactionInput, but its
 * constructor passes only the component tag and extended properties and sets no transaction
 * fields.
 */
package com.obledor.android.core.model.input.exportData;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * Loads the exported data files, or only the one named by fileId.
 */
public class GetAuditDataFilesInput extends BaseTransactionInput {

    /**
     * Boxed, so it can be null; a primitive int would always carry a number.
     */
    private Integer fileId;

    public GetAuditDataFilesInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, Integer fileId) {
        super(componentTag, extendedProperties);
        this.fileId = fileId;
    }

    public Integer getFileId() {
        return fileId;
    }

    public void setFileId(Integer fileId) {
        this.fileId = fileId;
    }

    @Override
    public String toString() {
        return "GetAuditDataFilesInput{" +
                "fileId=" + fileId +
                '}';
    }
}
