/*
 * Request body that Gson turns into JSON: the question list goes out under the key Questions, and
 * the constructor hands the extended properties to RequestObject.
 */
package com.obledor.android.core.model.network.request.passwordRecovery.defineQuestions;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.passwordRecovery.Question;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

/**
 * Defines the user's recovery questions, each with its answer.
 */
public class RequestDefineRecoverQuestions extends RequestObject {

    @SerializedName("Questions")
    private List<Question> questions;

    public RequestDefineRecoverQuestions(List<ExtendedPropertie> extendedProperties, List<Question> questions) {
        super(extendedProperties);
        // The list is kept by reference, not copied, so any edit the caller makes to it later
        // changes what is sent.
        this.questions = questions;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    @Override
    public String toString() {
        return "RequestDefineRecoverQuestions{" +
                "questions=" + questions +
                '}';
    }
}
