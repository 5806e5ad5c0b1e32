/*
 * Models the server's answer that carries one login security question, for Gson to fill from JSON.
 * The outer class passes the envelope to its superclass and keeps the "Result" object. The nested
 * result pairs the question's key under "Value" with its readable text under "Description".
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
 * The security question to ask: its key (value) and its text (description).
 */
public class ResponseUserLoginQuestions extends ResponseObject {

    private static final long serialVersionUID = 906702222961681308L;

    /**
     * Gson fills this from the JSON key "Result"; the annotation value, not the field name, must
     * match the server.
     */
    @SerializedName("Result")
    private ResponseUserLoginQuestionsResult result;

    /**
     * The first eight arguments go to ResponseObject in this order, and only the result is kept
     * here.
     */
    public ResponseUserLoginQuestions(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseUserLoginQuestionsResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseUserLoginQuestionsResult getResult() {
        return result;
    }

    public void setResult(ResponseUserLoginQuestionsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseUserLoginQuestions{" +
                "result=" + result +
                '}';
    }

    /**
     * Both strings are stored exactly as given, with no checks, so either may be null.
     */
    public static class ResponseUserLoginQuestionsResult extends ResponseResultObject {

        private static final long serialVersionUID = 66661357004198057L;

        /**
         * Holds the key that identifies the question, kept apart from the text shown to the user.
         */
        @SerializedName("Value")
        private String value;
        @SerializedName("Description")
        private String description;

        public ResponseUserLoginQuestionsResult(List<ExtendedPropertie> extendedProperties, String value, String description) {
            super(extendedProperties);
            this.value = value;
            this.description = description;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Each string is wrapped in single quotes, so a null value prints as 'null'.
         */
        @Override
        public String toString() {
            return "ResponseUserLoginQuestionsResult{" +
                    "value='" + value + '\'' +
                    ", description='" + description + '\'' +
                    '}';
        }
    }
}
