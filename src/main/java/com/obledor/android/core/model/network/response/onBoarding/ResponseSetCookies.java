/*
 * Gson model of the reply to the cookie-setting call: the shared envelope comes from
 * ResponseObject and the "Result" key is read straight into a Boolean, with no nested result
 * object.
 */
package com.obledor.android.core.model.network.response.onBoarding;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.util.List;

/**
 * Answer to the call that sets the session cookies of an onboarding.
 */
public class ResponseSetCookies extends ResponseObject {

    private static final long serialVersionUID = 927121936377726155L;

    /**
     * A boxed Boolean, so it is null when the JSON omits "Result"; unboxing it in an if or into a
     * boolean then throws NullPointerException.
     */
    @SerializedName("Result")
    private Boolean result;

    public ResponseSetCookies(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, Boolean result) {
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
        return "ResponseSetCookies{" +
                "result=" + result +
                '}';
    }
}
