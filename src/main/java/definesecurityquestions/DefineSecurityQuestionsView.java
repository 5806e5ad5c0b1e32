/*
 * Defines the Moxy view contract for setting password-recovery security questions, with four
 * tagged entry points: success and failure for loading the question groups and for saving the
 * chosen questions. Each entry point passes this view, this interface, two alternative method
 * names, the parameter types and its arguments to CallbackDispatcher.dispatch. Every alternative
 * name is also declared here as a default method that forwards straight back to its entry point
 * with the same arguments, so an entry point and its aliases always share one parameter list.
 */
package definesecurityquestions;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import callbacks.CallbackDispatcher;
import passwordrecovery.GenericResultModel;
import passwordrecovery.QuestionGroupModel;
import v2.BaseCallback;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view of the define security questions screen. The strategies are those of its view state, which replays
 * the calls made while no view is attached.
 */
public interface DefineSecurityQuestionsView extends BaseCallback {

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onDefineRecoverQuestionsSuccess")
    default void defineRecoverQuestionsSuccess(GenericResultModel response) {
        // The names and the Class array must match the alias defaults below, each of which takes a
        // single GenericResultModel.
        CallbackDispatcher.dispatch(this, DefineSecurityQuestionsView.class,
                new String[]{"onDefineSuccess", "onDefineQuestionsResult"},
                new Class<?>[]{GenericResultModel.class}, response);
    }

    /**
     * Forwards unchanged to defineRecoverQuestionsSuccess; onDefineQuestionsResult below does the
     * same.
     */
    default void onDefineSuccess(GenericResultModel response) {
        defineRecoverQuestionsSuccess(response);
    }

    default void onDefineQuestionsResult(GenericResultModel response) {
        defineRecoverQuestionsSuccess(response);
    }

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onGetRecoverQuestionsGroupSuccess")
    default void getRecoverQuestionsGroupSuccess(QuestionGroupModel response) {
        // Same pattern for the question group result: two names, each declared below with one
        // QuestionGroupModel parameter.
        CallbackDispatcher.dispatch(this, DefineSecurityQuestionsView.class,
                new String[]{"onQuestionGroupResult", "onQuestionsLoaded"},
                new Class<?>[]{QuestionGroupModel.class}, response);
    }

    default void onQuestionGroupResult(QuestionGroupModel response) {
        getRecoverQuestionsGroupSuccess(response);
    }

    default void onQuestionsLoaded(QuestionGroupModel response) {
        getRecoverQuestionsGroupSuccess(response);
    }

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onDefineRecoverQuestionsFailed")
    default void defineRecoverQuestionsFailed(String message, ErrorObj error) {
        // Failure of saving the questions; its alias names differ from those of the group-loading
        // failure below even though both take (String, ErrorObj).
        CallbackDispatcher.dispatch(this, DefineSecurityQuestionsView.class,
                new String[]{"onDefineQuestionsError", "onDefineFailed"},
                new Class<?>[]{String.class, ErrorObj.class}, message, error);
    }

    default void onDefineQuestionsError(String message, ErrorObj error) {
        defineRecoverQuestionsFailed(message, error);
    }

    default void onDefineFailed(String message, ErrorObj error) {
        defineRecoverQuestionsFailed(message, error);
    }

    @StateStrategyType(value = OneExecutionStateStrategy.class, tag = "onGetRecoverQuestionsGroupFailed")
    default void getRecoverQuestionsGroupFailed(String message, ErrorObj error) {
        // With the same signature as the save failure, only the tag and the alias names tell this
        // loading failure apart from it.
        CallbackDispatcher.dispatch(this, DefineSecurityQuestionsView.class,
                new String[]{"onQuestionsError", "onQuestionsFailed"},
                new Class<?>[]{String.class, ErrorObj.class}, message, error);
    }

    /**
     * Forwards unchanged to getRecoverQuestionsGroupFailed, as onQuestionsFailed below does.
     */
    default void onQuestionsError(String message, ErrorObj error) {
        getRecoverQuestionsGroupFailed(message, error);
    }

    default void onQuestionsFailed(String message, ErrorObj error) {
        getRecoverQuestionsGroupFailed(message, error);
    }

}
