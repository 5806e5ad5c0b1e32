/*
 * Models the JSON reply to a cut-off check. The envelope goes to ResponseObject, and "Result"
 * holds a flag saying whether the cut-off applies plus a message text. Callers test
 * getResult().isCutOff() and can show getCutOffMessage().
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseIsCutOff extends ResponseObject {

    @SerializedName("Result")
    private ResponseIsCutOffResult Result;

    public ResponseIsCutOff(ErrorObj error, List<ApiMessages> messages, MetaInfoObj metaInfo, String version, String responseStatus, ProgressObj progress, Boolean hasProgress, String requestId, ResponseIsCutOffResult Result) {
        super(error, messages, metaInfo, version, responseStatus, progress, hasProgress, requestId);
        this.Result = Result;
    }

    public ResponseIsCutOffResult getResult() {
        return Result;
    }

    public void setResult(ResponseIsCutOffResult result) {
        Result = result;
    }

    public class ResponseIsCutOffResult implements Serializable {

        /**
         * Because this is a primitive, a reply without "isCutOff" reads as false, meaning not cut
         * off.
         */
        @SerializedName("isCutOff")
        private boolean isCutOff;

        /**
         * The JSON key is "message" while the Java name is cutOffMessage. Renaming the field is
         * harmless, but changing the annotation breaks parsing.
         */
        @SerializedName("message")
        private String cutOffMessage;

        public ResponseIsCutOffResult(boolean isCutOff, String cutOffMessage) {
            this.isCutOff = isCutOff;
            this.cutOffMessage = cutOffMessage;
        }

        public String getCutOffMessage() {
            return cutOffMessage;
        }

        /**
         * Follows the bean pattern for boolean getters, so tools that go by bean naming see a
         * property called cutOff.
         */
        public boolean isCutOff() {
            return isCutOff;
        }

        public void setCutOff(boolean cutOff) {
            isCutOff = cutOff;
        }

        public void setCutOffMessage(String cutOffMessage) {
            this.cutOffMessage = cutOffMessage;
        }
    }
}
