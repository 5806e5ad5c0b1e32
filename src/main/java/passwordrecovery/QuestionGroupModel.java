/*
 * Wraps a recovery question-group response as a TransferResult and keeps its list of question
 * groups.
 */
package passwordrecovery;

import com.obledor.android.core.model.network.objects.passwordRecovery.defineQuestions.QuestionGroup;
import com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions.ResponseRecoverQuestionGroup;

import results.TransferResult;

import java.util.List;

public class QuestionGroupModel extends TransferResult {

    private List<QuestionGroup> questionGroups;

    public QuestionGroupModel(ResponseRecoverQuestionGroup responseRecoverQuestionsGroup) {
        super(responseRecoverQuestionsGroup);
        // If the response has no result, questionGroups stays null, so getQuestionGroups returns
        // null rather than an empty list.
        if(responseRecoverQuestionsGroup.getResult() != null) {
            questionGroups = responseRecoverQuestionsGroup.getResult().getQuestionGroup();
        }
    }

    public List<QuestionGroup> getQuestionGroups() {
        return questionGroups;
    }
}
