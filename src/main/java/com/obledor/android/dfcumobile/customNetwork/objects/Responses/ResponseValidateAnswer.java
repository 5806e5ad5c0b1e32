/*
 * Models a reply whose "Result" is a single boolean, passed to the superclass constructor together
 * with the eight envelope values and read back with getResult().
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseValidateAnswer extends ResponseObject {

    /**
     * A primitive boolean, so a missing "Result" key or a JSON null leaves it false, and a false
     * result reads the same as an absent one.
     */
    @SerializedName("Result")
    private boolean Result;

    public ResponseValidateAnswer(ErrorObj error, List<ApiMessages> messages, MetaInfoObj meta, String sessionId, String requestDate, ProgressObj progressObj, Boolean success, String hashKey, boolean Result) {
        super(error, messages, meta, sessionId, requestDate, progressObj, success, hashKey);
        this.Result = Result;
    }

    public boolean getResult(){
        return Result;
    }

    public void setResult(boolean result) {
        this.Result = result;
    }
}
