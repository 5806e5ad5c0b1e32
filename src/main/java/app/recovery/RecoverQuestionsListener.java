/*
 * Callback set for recovery questions: progress, separate recovery and question-loading errors,
 * and the loaded question group.
 */
package app.recovery;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions.ResponseRecoverQuestionGroup;

import v2.BaseCallback;

public interface RecoverQuestionsListener extends BaseCallback {
    void onRecoverError(String message, ErrorObj error);

    void onQuestionsError(String message, ErrorObj error);

    void showProgress(Boolean loading);

    void onQuestionsLoaded(ResponseRecoverQuestionGroup result);
}
