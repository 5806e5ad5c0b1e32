package com.obledor.android.core.model.input.passwordRecovery.defineQuestions;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.passwordRecovery.Question;

import java.util.List;

/**
 * The security questions the user chose and answered. Run as a transaction when the questions are
 * changed from the settings, so it may carry credentials.
 */
public class DefineRecoverQuestionsInput extends BaseTransactionInput {

    private List<Question> questionsList;

    public DefineRecoverQuestionsInput(List<Question> questionsList) {
        this.questionsList = questionsList;
    }

    public DefineRecoverQuestionsInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, List<Question> questionsList) {
        super(componentTag, extendedProperties);
        this.questionsList = questionsList;
    }

    public List<Question> getQuestionsList() {
        return questionsList;
    }

    public void setQuestionsList(List<Question> questionsList) {
        this.questionsList = questionsList;
    }

    @Override
    public String toString() {
        return "DefineRecoverQuestionsInput{" +
                "questionsList=" + questionsList +
                '}';
    }
}
