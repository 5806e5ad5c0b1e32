/*
 * Sends an answer together with its question's description and key as JSON through Gson.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.google.gson.annotations.SerializedName;

public class RequestValidateAnswer extends RequestObject{

    @SerializedName("Answer")
    private String answer;

    @SerializedName("QuestionDescription")
    private String questionDescription;

    @SerializedName("QuestionKey")
    private String questionKey;

    /**
     * No getters exist, so only Gson reads these values. The implicit super() passes no extended
     * properties.
     */
    public RequestValidateAnswer(String answer, String questionDescription, String questionKey) {
        this.answer = answer;
        this.questionDescription = questionDescription;
        this.questionKey = questionKey;
    }
}
