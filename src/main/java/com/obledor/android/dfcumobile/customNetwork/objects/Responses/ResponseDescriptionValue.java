/*
 * Wraps a reply whose "Result" is a single description and value pair of strings. Unlike the other
 * replies, it uses ResponseObject's five-argument constructor.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseDescriptionValue extends ResponseObject {

    /**
     * Fixes the Java serialization version of this class. Gson skips static fields by default, so
     * this value never appears in the JSON.
     */
    private static final long serialVersionUID = -4039614343485455777L;
    @SerializedName("Result")
    private ResultDescriptionValue result;

    /**
     * Has only getters and no constructor, so its two fields are set only by Gson when it reads
     * "Description" and "Value". An instance made with new has both fields null.
     */
    public static class ResultDescriptionValue implements Serializable {
        @SerializedName("Description")
        private String description;
        @SerializedName("Value")
        private String  value;

        public String getDescription() {
            return description;
        }
        public String getValue() {
            return value;
        }

    }

    /**
     * Calls the five-argument ResponseObject constructor in its own order (error, messages,
     * success flag, meta info, auth), which is not the order the eight-argument form uses. A null
     * result is stored as is.
     */
    public ResponseDescriptionValue(ErrorObj errorObj, List<ApiMessages> apiMessages, Boolean succeeded,
                               MetaInfoObj metaInfo, String auth, ResultDescriptionValue result) {
        super(errorObj, apiMessages, succeeded, metaInfo, auth);
        this.result = result;
    }

    public ResultDescriptionValue getResult() {
        return result;
    }

    public void setResult(ResultDescriptionValue result) {
        this.result = result;
    }
}
