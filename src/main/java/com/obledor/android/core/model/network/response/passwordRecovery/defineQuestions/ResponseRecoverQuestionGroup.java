/*
 * Gson model of the reply that lists the groups of recovery questions. ResponseObject supplies the
 * envelope; the "Result" key becomes ResponseRecoverQuestionGroupResult, which holds one list of
 * QuestionGroup entries read from the "QuestionGroup" key.
 */
package com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.passwordRecovery.defineQuestions.QuestionGroup;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups of recovery questions to choose from.
 */
public class ResponseRecoverQuestionGroup extends ResponseObject {

    private static final long serialVersionUID = 977847909566371971L;

    /**
     * Null when the reply lacks "Result"; check it before reading the groups.
     */
    @SerializedName("Result")
    private ResponseRecoverQuestionGroupResult result;

    public ResponseRecoverQuestionGroup(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseRecoverQuestionGroupResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseRecoverQuestionGroupResult getResult() {
        return result;
    }

    public void setResult(ResponseRecoverQuestionGroupResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseRecoverQuestionGroup{" +
                "result=" + result +
                '}';
    }

    public static class ResponseRecoverQuestionGroupResult extends ResponseResultObject {

        private static final long serialVersionUID = 671695415993480662L;

        /**
         * A singular JSON key that holds an array; the annotation must keep "QuestionGroup"
         * exactly or Gson leaves the field null.
         */
        @SerializedName("QuestionGroup")
        private ArrayList<QuestionGroup> questionGroup;

        /**
         * Stores the list reference given, so the caller and this result share it.
         */
        public ResponseRecoverQuestionGroupResult(List<ExtendedPropertie> extendedProperties, ArrayList<QuestionGroup> questionGroup) {
            super(extendedProperties);
            this.questionGroup = questionGroup;
        }

        /**
         * Returns the stored list itself, which is null when the key was absent.
         */
        public ArrayList<QuestionGroup> getQuestionGroup() {
            return questionGroup;
        }

        public void setQuestionGroup(ArrayList<QuestionGroup> questionGroup) {
            this.questionGroup = questionGroup;
        }

        /**
         * Prints each group through its own toString; extended properties are not shown.
         */
        @Override
        public String toString() {
            return "ResponseRecoverQuestionGroupResult{" +
                    "questionGroup=" + questionGroup +
                    '}';
        }
    }
}
