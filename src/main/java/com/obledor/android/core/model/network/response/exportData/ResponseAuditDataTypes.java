/*
 * Maps the answer that lists auditable data types. The shared envelope is inherited from
 * ResponseObject, and the payload sits under "Result" as a nested object holding an
 * "AuditDataTypeList" array. Construction hands the envelope values up to ResponseObject and
 * stores the result as given, with no checks, so the list or the whole result may be null.
 */
package com.obledor.android.core.model.network.response.exportData;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.exportData.AuditDataType;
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
 * The kinds of personal data the user may export.
 */
public class ResponseAuditDataTypes extends ResponseObject {

    /**
     * Fixed identity for Java serialization; altering it breaks reading instances that were
     * serialized earlier.
     */
    private static final long serialVersionUID = 226334285083440566L;

    /**
     * Filled from the top-level "Result" key; it stays null when the answer carries no result.
     */
    @SerializedName("Result")
    private ResponseAuditDataTypesResult result;

    public ResponseAuditDataTypes(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseAuditDataTypesResult result) {
        // Status, RefreshAccounts and Headers are not among these arguments, so they remain null
        // after construction.
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseAuditDataTypesResult getResult() {
        return result;
    }

    public void setResult(ResponseAuditDataTypesResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints the nested result only; none of the inherited envelope fields are included.
        return "ResponseAuditDataTypes{" +
                "result=" + result +
                '}';
    }

    public static class ResponseAuditDataTypesResult extends ResponseResultObject {

        private static final long serialVersionUID = 869353798768599020L;

        /**
         * Null if the key is missing, and empty if the server sends an empty array; callers that
         * iterate it must allow for both.
         */
        @SerializedName("AuditDataTypeList")
        private ArrayList<AuditDataType> auditDataTypeList;

        public ResponseAuditDataTypesResult(List<ExtendedPropertie> extendedProperties, ArrayList<AuditDataType> auditDataTypeList) {
            super(extendedProperties);
            this.auditDataTypeList = auditDataTypeList;
        }

        public ArrayList<AuditDataType> getAuditDataTypeList() {
            return auditDataTypeList;
        }

        public void setAuditDataTypeList(ArrayList<AuditDataType> auditDataTypeList) {
            this.auditDataTypeList = auditDataTypeList;
        }

        @Override
        public String toString() {
            return "ResponseAuditDataTypesResult{" +
                    "auditDataTypeList=" + auditDataTypeList +
                    '}';
        }
    }
}
