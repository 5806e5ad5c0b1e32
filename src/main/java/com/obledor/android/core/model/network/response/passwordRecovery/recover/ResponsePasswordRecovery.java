/*
 * Models the Gson-parsed reply to a password recovery request. The envelope fields are handed to
 * ResponseObject through the constructor. The "Result" object becomes the nested
 * ResponsePasswordRecoveryResult, whose only own value is the "Ok" flag, so callers read
 * getResult() and then isOk(). When the JSON has no "Result", Gson leaves the field null.
 */
package com.obledor.android.core.model.network.response.passwordRecovery.recover;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.List;

/**
 * Outcome of a password recovery.
 */
public class ResponsePasswordRecovery extends ResponseObject {

    /**
     * Java serialization compares this number with the one stored in a serialized instance, so
     * changing it makes earlier serialized instances fail to load.
     */
    private static final long serialVersionUID = 895670992364167010L;

    /**
     * Bound to the JSON key "Result" by the annotation, so renaming the Java field does not change
     * parsing.
     */
    @SerializedName("Result")
    private ResponsePasswordRecoveryResult result;

    public ResponsePasswordRecovery(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponsePasswordRecoveryResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponsePasswordRecoveryResult getResult() {
        return result;
    }

    public void setResult(ResponsePasswordRecoveryResult result) {
        this.result = result;
    }

    /**
     * Prints only the result; the envelope fields held by ResponseObject are not part of this
     * text.
     */
    @Override
    public String toString() {
        return "ResponsePasswordRecovery{" +
                "result=" + result +
                '}';
    }

    public static class ResponsePasswordRecoveryResult extends ResponseResultObject {

        private static final long serialVersionUID = 503072038939323930L;

        /**
         * Primitive, so a missing "Ok" leaves it false: a caller cannot tell an absent flag from a
         * false one.
         */
        @SerializedName("Ok")
        private boolean ok;

        /**
         * Hands the extended properties to ResponseResultObject. Gson does not need this
         * constructor to fill the fields from JSON.
         */
        public ResponsePasswordRecoveryResult(List<ExtendedPropertie> extendedProperties, boolean ok) {
            super(extendedProperties);
            this.ok = ok;
        }

        public boolean isOk() {
            return ok;
        }

        public void setOk(boolean ok) {
            this.ok = ok;
        }

        @Override
        public String toString() {
            return "ResponsePasswordRecoveryResult{" +
                    "ok=" + ok +
                    '}';
        }
    }
}
