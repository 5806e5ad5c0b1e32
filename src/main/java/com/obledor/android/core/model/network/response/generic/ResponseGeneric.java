/*
 * Maps answers whose "Result" is a single boolean, on top of the envelope inherited from
 * ResponseObject. The constructor forwards the envelope values and stores the flag as given.
 */
package com.obledor.android.core.model.network.response.generic;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;

import java.util.List;

/**
 * The plain answer of many calls: Result is true when the server did what was asked.
 */
public class ResponseGeneric extends ResponseObject {

    private static final long serialVersionUID = 447684236651287475L;

    /**
     * A boxed Boolean: it is null when the key is missing, and unboxing a null Boolean throws
     * NullPointerException.
     */
    @SerializedName("Result")
    private Boolean result;

    public ResponseGeneric(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, Boolean result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints only the result flag and none of the envelope fields.
        return "ResponseGeneric{" +
                "result=" + result +
                '}';
    }
}
