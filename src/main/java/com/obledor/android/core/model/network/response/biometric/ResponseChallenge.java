/*
 * Holds a challenge the client must answer, sent as text. The value sits two levels deep: the
 * outer "Result" is an object whose own "Result" key holds the string. Code therefore reads it
 * with getResult().getResult(), and the first call can return null when the outer key is missing.
 */
package com.obledor.android.core.model.network.response.biometric;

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
 * A challenge to answer, for example the matrix card positions joined by "-".
 */
public class ResponseChallenge extends ResponseObject {

    /**
     * Serialization version id for this reply class.
     */
    private static final long serialVersionUID = 34064750108418884L;

    /**
     * The outer "Result" key maps to the nested object, not to the challenge text itself.
     */
    @SerializedName("Result")
    private ResponseChallengeResult result;

    public ResponseChallenge(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseChallengeResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseChallengeResult getResult() {
        return result;
    }

    public void setResult(ResponseChallengeResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints the nested result through its own toString.
        return "ResponseChallenge{" +
                "result=" + result +
                '}';
    }

    public static class ResponseChallengeResult extends ResponseResultObject {

        private static final long serialVersionUID = 392155230810966633L;

        /**
         * The key name matches the outer field but sits one level deeper. For a body
         * {"Result":{"Result":"2-5-9"}} this holds "2-5-9", and splitting on "-" gives three
         * positions.
         */
        @SerializedName("Result")
        private String result;

        public ResponseChallengeResult(List<ExtendedPropertie> extendedProperties, String result) {
            super(extendedProperties);
            this.result = result;
        }

        /**
         * Returns the raw text; splitting it or checking its format is left to the caller.
         */
        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        @Override
        public String toString() {
            // The value is wrapped in quotes, so a null value prints as result='null'.
            return "ResponseChallengeResult{" +
                    "result='" + result + '\'' +
                    '}';
        }
    }
}
