/*
 * Models the JSON reply that names which fields cannot be edited. ResponseObject takes the
 * envelope, and "Result" wraps a list of NonEditableFields entries. The constructor takes only
 * envelope values, so the result is filled by Gson and read through
 * getResult().getNonEditableFields().
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.dfcumobile.objects.NonEditableFields;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseNonEditableFields extends ResponseObject {

    /**
     * Set only by Gson from "Result". It stays null when the key is absent, so check getResult()
     * before reaching the list.
     */
    @SerializedName("Result")
    private ResponseNonEditableFieldsResult result;


    /**
     * Takes only envelope values, so the result stays null for an instance built through this
     * constructor.
     */
    public ResponseNonEditableFields(ErrorObj error,
                                     List<ApiMessages> messages,
                                     MetaInfoObj metaInfo,
                                     String version,
                                     String responseStatus,
                                     ProgressObj progress,
                                     Boolean hasProgress,
                                     String requestId) {
        super(error, messages, metaInfo, version, responseStatus, progress, hasProgress, requestId);
    }

    public ResponseNonEditableFieldsResult getResult() {
        return result;
    }

    public class ResponseNonEditableFieldsResult implements Serializable {
        /**
         * Each element is one NonEditableFields object parsed from the array. An absent array
         * leaves the list null rather than empty.
         */
        @SerializedName("NonEditableFields")
        private List<NonEditableFields> nonEditableFields;

        public ResponseNonEditableFieldsResult(List<NonEditableFields> nonEditableFields) {
            this.nonEditableFields = nonEditableFields;
        }

        public List<NonEditableFields> getNonEditableFields() {
            return nonEditableFields;
        }

        public void setNonEditableFields(List<NonEditableFields> nonEditableFields) {
            this.nonEditableFields = nonEditableFields;
        }
    }
}
