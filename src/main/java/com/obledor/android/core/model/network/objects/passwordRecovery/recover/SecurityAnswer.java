/*
 * Pairs the user's answer to one security question with that question's id and text, set through
 * the three-argument constructor; Gson maps each field to its @SerializedName key, and there are
 * no getters.
 */
package com.obledor.android.core.model.network.objects.passwordRecovery.recover;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer to a security question: the answer text, the question id and the question text.
 */
public class SecurityAnswer implements Serializable {

    private static final long serialVersionUID = 3278616537985627671L;

    @SerializedName("Answer")
    private String answer;
    @SerializedName("QuestionValue")
    private String questionValue;
    @SerializedName("QuestionDescription")
    private String questionDescription;

    public SecurityAnswer() {
    }

    /**
     * Arguments are stored unchecked; questionValue and questionDescription correspond to a
     * Question's value and description.
     */
    public SecurityAnswer(String answer, String questionValue, String questionDescription) {
        this.answer = answer;
        this.questionValue = questionValue;
        this.questionDescription = questionDescription;
    }

    @Override
    public String toString() {
        return "SecurityAnswer{" +
                "answer='" + answer + '\'' +
                ", questionValue='" + questionValue + '\'' +
                ", questionDescription='" + questionDescription + '\'' +
                '}';
    }
}
