/*
 * Groups Question objects, which Gson fills from the ListOfQuestion key; the getter returns the
 * stored list itself, which is null when the key is absent.
 */
package com.obledor.android.core.model.network.objects.passwordRecovery.defineQuestions;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.passwordRecovery.Question;

import java.io.Serializable;
import java.util.List;

/**
 * Group of security questions the user picks one question from.
 */
public class QuestionGroup implements Serializable {

    private static final long serialVersionUID = 2949141563692750205L;

    @SerializedName("ListOfQuestion")
    private List<Question> listOfQuestion;

    public QuestionGroup() {
    }

    public List<Question> getListOfQuestion() {
        return listOfQuestion;
    }
}
