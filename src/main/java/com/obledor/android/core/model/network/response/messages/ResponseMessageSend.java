/*
 * Models the server's answer to sending a message. The envelope goes to the superclass, and
 * "Result" maps to ResponseMessagesActionResult, the same result type that ResponseMessageDelete
 * uses.
 */
package com.obledor.android.core.model.network.response.messages;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.util.List;

/**
 * Answer to a message action; the result says which message and whether it succeeded.
 */
public class ResponseMessageSend extends ResponseObject {

    /**
     * Java serialization compares this value when reading an instance back, so keep it fixed.
     */
    private static final long serialVersionUID = 1083068962006730945L;

    /**
     * The type is shared with the delete answer, so changing ResponseMessagesActionResult changes
     * both answers.
     */
    @SerializedName("Result")
    private ResponseMessagesActionResult result;

    /**
     * The first eight arguments go to ResponseObject in order, and only the action result is kept
     * here.
     */
    public ResponseMessageSend(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseMessagesActionResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseMessagesActionResult getResult() {
        return result;
    }

    public void setResult(ResponseMessagesActionResult result) {
        this.result = result;
    }

    /**
     * Prints only the action result, not the envelope.
     */
    @Override
    public String toString() {
        return "ResponseMessageSend{" +
                "result=" + result +
                '}';
    }
}
