/*
 * Holds the list of cheque book types returned by the server. The envelope fields go to
 * ResponseObject, and the types sit inside the nested Result object under "ChequeBookTypes".
 * Callers go getResult(), then getChequeBookTypes(), and should expect null at either step when a
 * key is absent.
 */
package com.obledor.android.core.model.network.response.cheques;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.cheques.ChequeBookType;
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
 * The kinds of cheque book that may be ordered.
 */
public class ResponseChequeTypes extends ResponseObject {

    private static final long serialVersionUID = 141593432412564463L;

    /**
     * The exact-case key "Result" is needed here, since Gson does not fold case by default.
     */
    @SerializedName("Result")
    private ResponseChequeTypesResult result;

    public ResponseChequeTypes(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseChequeTypesResult result) {
        // Only result is stored locally; the rest belongs to the shared envelope in
        // ResponseObject.
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseChequeTypesResult getResult() {
        return result;
    }

    public void setResult(ResponseChequeTypesResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseChequeTypes{" +
                "result=" + result +
                '}';
    }

    public static class ResponseChequeTypesResult extends ResponseResultObject {

        private static final long serialVersionUID = 1049825668939879681L;

        /**
         * Absent key gives null, not an empty list, so callers must check for both before
         * iterating.
         */
        @SerializedName("ChequeBookTypes")
        private ArrayList<ChequeBookType> chequeBookTypes;

        public ResponseChequeTypesResult(List<ExtendedPropertie> extendedProperties, ArrayList<ChequeBookType> chequeBookTypes) {
            super(extendedProperties);
            this.chequeBookTypes = chequeBookTypes;
        }

        /**
         * The same ArrayList instance is handed out, so sorting or filtering it in place changes
         * what this object holds.
         */
        public ArrayList<ChequeBookType> getChequeBookTypes() {
            return chequeBookTypes;
        }

        public void setChequeBookTypes(ArrayList<ChequeBookType> chequeBookTypes) {
            this.chequeBookTypes = chequeBookTypes;
        }

        @Override
        public String toString() {
            // A null list prints as chequeBookTypes=null; an empty one prints as
            // chequeBookTypes=[].
            return "ResponseChequeTypesResult{" +
                    "chequeBookTypes=" + chequeBookTypes +
                    '}';
        }
    }
}
