package com.obledor.android.core.model.network.objects.passwordRecovery.defineQuestions;

import java.io.Serializable;

public class QuestionGroup implements Serializable {

    public QuestionGroup() {
    }
}
