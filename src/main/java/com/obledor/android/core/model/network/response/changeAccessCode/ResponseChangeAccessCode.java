/*
 * Answers an access code change with a plain string under "Result", the id of the operation.
 * Unlike the other replies, there is no nested result object and therefore no extended properties.
 */
package com.obledor.android.core.model.network.response.changeAccessCode;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.util.List;

/**
 * Answer to an access code change; Result is the id of the operation the change made.
 */
public class ResponseChangeAccessCode extends ResponseObject {

    /**
     * Serialization version id for this reply.
     */
    private static final long serialVersionUID = 1140726987980227505L;

    /**
     * A bare String rather than a nested object; a missing "Result" key leaves null.
     */
    @SerializedName("Result")
    private String result;

    public ResponseChangeAccessCode(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, String result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // The id is printed without quotes, so a null value shows as result=null.
        return "ResponseChangeAccessCode{" +
                "result=" + result +
                '}';
    }
}
