/*
 * Holds the Gson-parsed reply to the recovery user check. The envelope goes to ResponseObject, and
 * the "Result" key maps straight to one Boolean rather than to a nested result object.
 */
package com.obledor.android.core.model.network.response.passwordRecovery.recover;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.util.List;

/**
 * Answer to validating the user who asks for a recovery; Result is true when known.
 */
public class ResponseValidateRecoverUser extends ResponseObject {

    /**
     * Must stay stable for Java serialization to read instances stored earlier.
     */
    private static final long serialVersionUID = 360693854630228433L;

    /**
     * Boxed, so it has three states: true, false, or null when "Result" is absent. Unboxing a null
     * into a boolean throws NullPointerException.
     */
    @SerializedName("Result")
    private Boolean result;

    public ResponseValidateRecoverUser(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, Boolean result) {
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
        // Concatenation turns a null result into the text "null" instead of failing.
        return "ResponseValidateRecoverUser{" +
                "result=" + result +
                '}';
    }
}
