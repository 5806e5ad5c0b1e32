/*
 * Maps the answer that lists audit data files. The envelope fields are inherited from
 * ResponseObject, and the payload is a nested "Result" object whose "AuditDataFileList" array
 * becomes an ArrayList of AuditDataFile. The constructor passes the eight envelope values to the
 * superclass and stores the result unchanged; no field is validated, so each may be null.
 */
package com.obledor.android.core.model.network.response.exportData;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.exportData.AuditDataFile;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The personal data export files ready for the user.
 */
public class ResponseGetAuditDataFiles extends ResponseObject {

    /**
     * Java serialization identity for this class; a changed value makes older serialized copies
     * unreadable.
     */
    private static final long serialVersionUID = 529977544713166017L;

    /**
     * Bound to the JSON key "Result"; a missing key leaves this null, so getResult can return
     * null.
     */
    @SerializedName("Result")
    private ResponseGetAuditDataFilesResult result;

    public ResponseGetAuditDataFiles(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseGetAuditDataFilesResult result) {
        // The superclass constructor used here does not set Status, RefreshAccounts or Headers;
        // they stay null unless set afterwards.
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseGetAuditDataFilesResult getResult() {
        return result;
    }

    public void setResult(ResponseGetAuditDataFilesResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Only the result appears in the output, because the inherited envelope fields are not
        // appended.
        return "ResponseGetAuditDataFiles{" +
                "result=" + result +
                '}';
    }

    public static class ResponseGetAuditDataFilesResult extends ResponseResultObject {

        private static final long serialVersionUID = 331753884704337744L;

        /**
         * The array under "AuditDataFileList" becomes this list; it is null when the key is
         * absent.
         */
        @SerializedName("AuditDataFileList")
        private ArrayList<AuditDataFile> auditDataFileList;

        public ResponseGetAuditDataFilesResult(List<ExtendedPropertie> extendedProperties, ArrayList<AuditDataFile> auditDataFileList) {
            super(extendedProperties);
            this.auditDataFileList = auditDataFileList;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made by a caller are seen by
         * every other holder of this object.
         */
        public ArrayList<AuditDataFile> getAuditDataFileList() {
            return auditDataFileList;
        }

        public void setAuditDataFileList(ArrayList<AuditDataFile> auditDataFileList) {
            this.auditDataFileList = auditDataFileList;
        }

        @Override
        public String toString() {
            return "ResponseGetAuditDataFilesResult{" +
                    "auditDataFileList=" + auditDataFileList +
                    '}';
        }
    }
}
