/*
 * Parses a reply whose JSON key Result holds two strings, ApiKey and Nonce, alongside an envelope
 * built through the five-argument ResponseObject constructor. The nested Result type is static and
 * has only a default constructor, so Gson or callers create it and then fill it field by field.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseGetNonce extends ResponseObject {

    @Expose
    @SerializedName("Result")
    private Result Result;


    /**
     * Uses the shorter superclass overload, which takes no object reference, execution time or
     * progress.
     */
    public ResponseGetNonce(ErrorObj error, List<ApiMessages> apiMessagesList, Boolean completedSuccessfully, MetaInfoObj metaInfoObj, String exceptionsTrace, Result result) {
        super(error, apiMessagesList, completedSuccessfully, metaInfoObj, exceptionsTrace);
        Result = result;
    }

    public Result getResult() {
        return Result;
    }

    public void setResult(Result result) {
        Result = result;
    }

    /**
     * Static nested class, so it can be created without an outer instance. Its fields are null
     * until a setter runs or Gson fills them.
     */
    public static class Result implements Serializable {

        @Expose
        @SerializedName("ApiKey")
        private String ApiKey;

        @Expose
        @SerializedName("Nonce")
        private String Nonce;

        public String getApiKey() {
            return ApiKey;
        }

        public String getNonce() {
            return Nonce;
        }

        public void setApiKey(String apiKey) {
            ApiKey = apiKey;
        }

        public void setNonce(String nonce) {
            Nonce = nonce;
        }
    }

}
