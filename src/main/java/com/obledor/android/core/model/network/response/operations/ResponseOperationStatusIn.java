/*
 * Gson model of the reply that lists the statuses an operation can have. The envelope comes from
 * ResponseObject; the "Result" key becomes ResponseOperationStatusInResult, which holds only the
 * "Operations" list of OperationStatusIn entries.
 */
package com.obledor.android.core.model.network.response.operations;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.operations.OperationStatusIn;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The statuses an operation may have, to filter the history.
 */
public class ResponseOperationStatusIn extends ResponseObject {

    private static final long serialVersionUID = 444293457717542022L;

    /**
     * Null when the reply carries no "Result"; callers reading the status list must check it
     * first.
     */
    @SerializedName("Result")
    private ResponseOperationStatusInResult result;

    public ResponseOperationStatusIn(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseOperationStatusInResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseOperationStatusInResult getResult() {
        return result;
    }

    public void setResult(ResponseOperationStatusInResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseOperationStatusIn{" +
                "result=" + result +
                '}';
    }

    public static class ResponseOperationStatusInResult extends ResponseResultObject {

        private static final long serialVersionUID = 826249347448600631L;

        /**
         * The JSON key is "Operations" although the entries are OperationStatusIn values; the
         * field may be renamed, but the annotation must keep that key or Gson leaves the list
         * null.
         */
        @SerializedName("Operations")
        private ArrayList<OperationStatusIn> operations;

        /**
         * Stores the list reference given; no copy is made, so the caller and this result share
         * it.
         */
        public ResponseOperationStatusInResult(List<ExtendedPropertie> extendedProperties, ArrayList<OperationStatusIn> operations) {
            super(extendedProperties);
            this.operations = operations;
        }

        /**
         * Returns the shared list, which is null when the key was absent, so loop over it only
         * after a check.
         */
        public ArrayList<OperationStatusIn> getOperations() {
            return operations;
        }

        public void setOperations(ArrayList<OperationStatusIn> operations) {
            this.operations = operations;
        }

        @Override
        public String toString() {
            return "ResponseOperationStatusInResult{" +
                    "operations=" + operations +
                    '}';
        }
    }
}
