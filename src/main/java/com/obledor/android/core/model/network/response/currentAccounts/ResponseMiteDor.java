/*
 * Reply to the MiteDor request, where Result is a bare Boolean and the envelope goes to
 * ResponseObject.
 */
package com.obledor.android.core.model.network.response.currentAccounts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.util.List;

/**
 * Answer to an account personalisation; Result tells whether it was saved.
 */
public class ResponseMiteDor extends ResponseObject {

    private static final long serialVersionUID = 258936587352113046L;

    /**
     * Separate from the success flag passed to super; it is null when the key is absent.
     */
    @SerializedName("Result")
    private Boolean result;

    public ResponseMiteDor(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, Boolean result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    /**
     * Boxed return; a direct unbox throws NullPointerException if the key was missing.
     */
    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseMiteDor{" +
                "result=" + result +
                '}';
    }
}
