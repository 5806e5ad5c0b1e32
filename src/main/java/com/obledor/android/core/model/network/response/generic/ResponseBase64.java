package com.obledor.android.core.model.network.response.generic;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A response whose Result is a single base64 string, for example a generated PDF document or an
 * image.
 */
public class ResponseBase64 extends ResponseObject {

    private static final long serialVersionUID = 8231462011974511032L;

    @SerializedName("Result")
    private String base64Result;

    public ResponseBase64(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link,
                          ProgressObj progress, Boolean success, String type, String base64Result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.base64Result = base64Result;
    }

    public String getBase64Result() {
        return base64Result;
    }

    public void setBase64Result(String base64Result) {
        this.base64Result = base64Result;
    }

    @Override
    public String toString() {
        // The content itself can be megabytes long: only its length is printed.
        return "ResponseBase64{" +
                "base64Result length=" + (base64Result != null ? base64Result.length() : 0) +
                '}';
    }
}
