/*
 * Models the security configuration response: the outer object adds "Result" to the arguments
 * passed to ResponseObject, and the nested result holds six switches read from JSON. Three are
 * boxed Boolean, can be null, and are set through the constructor and setters. The three biometric
 * switches are primitive boolean with getters only and are set by no method here, so they read
 * false whenever the key is missing or the object was built with the constructor.
 */
package com.obledor.android.core.model.network.response.login;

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
 * The security features switched on for login: multi-step login, security questions and the allowed biometric types.
 */
public class ResponseSecurityConfigurations extends ResponseObject {

    /**
     * A fixed value for Java serialization; changing it makes instances written earlier fail to
     * load.
     */
    private static final long serialVersionUID = 442366308924149880L;

    /**
     * Null if the response lacks "Result"; guard it before reading any switch.
     */
    @SerializedName("Result")
    private ResponseSecurityConfigurationsResult result;

    public ResponseSecurityConfigurations(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseSecurityConfigurationsResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseSecurityConfigurationsResult getResult() {
        return result;
    }

    public void setResult(ResponseSecurityConfigurationsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseSecurityConfigurations{" +
                "result=" + result +
                '}';
    }

    public static class ResponseSecurityConfigurationsResult extends ResponseResultObject {

        private static final long serialVersionUID = 500806575789703877L;

        /**
         * Null, true or false: an absent key gives null, so callers pick a default before using it
         * as a condition.
         */
        @SerializedName("MultiStepEnable")
        private Boolean multiStepEnable;
        @SerializedName("QuestionEnable")
        private Boolean questionEnable;
        @SerializedName("QuestionsPasswordRecoveryEnable")
        private Boolean questionsPasswordRecoveryEnable;
        /**
         * Primitive boolean: an absent or null JSON value leaves false, so a missing switch reads
         * as off.
         */
        @SerializedName("FingerprintEnable")
        private boolean fingerprintEnable;
        @SerializedName("FaceRecognitionEnable")
        private boolean faceRecognitionEnable;
        @SerializedName("VoiceRecognitionEnable")
        private boolean voiceRecognitionEnable;

        /**
         * Sets only the three boxed switches; the biometric ones keep their default of false.
         */
        public ResponseSecurityConfigurationsResult(List<ExtendedPropertie> extendedProperties, Boolean multiStepEnable, Boolean questionEnable, Boolean questionsPasswordRecoveryEnable) {
            super(extendedProperties);
            this.multiStepEnable = multiStepEnable;
            this.questionEnable = questionEnable;
            this.questionsPasswordRecoveryEnable = questionsPasswordRecoveryEnable;
        }

        /**
         * Returns a primitive, so it never throws on unboxing, unlike the boxed getters below when
         * read into a boolean.
         */
        public boolean getFingerprintEnable() {
            return fingerprintEnable;
        }

        public boolean getFaceRecognitionEnable() {
            return faceRecognitionEnable;
        }

        public boolean getVoiceRecognitionEnable() {
            return voiceRecognitionEnable;
        }

        public Boolean getMultiStepEnable() {
            return multiStepEnable;
        }

        public void setMultiStepEnable(Boolean multiStepEnable) {
            this.multiStepEnable = multiStepEnable;
        }

        public Boolean getQuestionEnable() {
            return questionEnable;
        }

        public void setQuestionEnable(Boolean questionEnable) {
            this.questionEnable = questionEnable;
        }

        public Boolean getQuestionsPasswordRecoveryEnable() {
            return questionsPasswordRecoveryEnable;
        }

        public void setQuestionsPasswordRecoveryEnable(Boolean questionsPasswordRecoveryEnable) {
            this.questionsPasswordRecoveryEnable = questionsPasswordRecoveryEnable;
        }

        /**
         * Prints only the three boxed switches, so an absent key shows as, for example,
         * multiStepEnable=null; the biometric flags and extended properties are not printed.
         */
        @Override
        public String toString() {
            return "ResponseSecurityConfigurationsResult{" +
                    "multiStepEnable=" + multiStepEnable +
                    ", questionEnable=" + questionEnable +
                    ", questionsPasswordRecoveryEnable=" + questionsPasswordRecoveryEnable +
                    '}';
        }
    }
}
