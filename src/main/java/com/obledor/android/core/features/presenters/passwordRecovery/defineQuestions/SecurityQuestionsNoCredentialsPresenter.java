/*
 * Lets a user without credentials load a recovery question group and define questions, passing
 * each request to a RecoverQuestionsRequester and each of its callbacks to the
 * RecoverQuestionsListener view. Both entry points check for null input, store the component tag,
 * create a new requester with this presenter as both callbacks, and show loading before sending.
 * Each callback hides loading only when BaseServiceActivity reports no pending tasks for that tag.
 * Because componentTag is a single field, the latest call decides which tag the next callback
 * checks.
 */
package com.obledor.android.core.features.presenters.passwordRecovery.defineQuestions;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.passwordRecovery.defineQuestions.DefineRecoverQuestionsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions.ResponseRecoverQuestionGroup;

import app.passwordrecovery.RecoverQuestionsRequester;

import app.recovery.RecoverQuestionsListener;

import moxy.InjectViewState;

import app.resources.StringResources;

import retrofit2.Response;

/**
 * Presenter for defining recovery questions without credentials. It receives both the get and the
 * define callbacks from RecoverQuestionsRequester and passes each result to the view.
 */
@InjectViewState
public class SecurityQuestionsNoCredentialsPresenter extends BasePresenter<RecoverQuestionsListener> implements RecoverQuestionsRequester.GetQuestionsCallback, RecoverQuestionsRequester.DefineQuestionsCallback {

    /**
     * Tag of the latest request. The callbacks read it for their pending-task check, so it is set
     * before the requester is called.
     */
    private Integer componentTag;
    private RecoverQuestionsRequester questionsRequester;

    /**
     * Failures of the get-questions request go to onRecoverError, the same view method
     * submitRecoverQuestions uses for null input.
     */
    @Override
    public void onQuestionsFailed(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onRecoverError(message, error);
    }

    /**
     * A null response still reaches the view, as onQuestionsLoaded(null).
     */
    @Override
    public void onQuestionsLoaded(Response<ResponseRecoverQuestionGroup> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if (response != null) {
            getViewState().onQuestionsLoaded(response.body());
        } else {
            getViewState().onQuestionsLoaded(null);
        }
    }

    @Override
    public void onDefineFailed(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onQuestionsError(message, error);
    }

    /**
     * showProgress receives the body's result flag, or false when no response arrived.
     */
    @Override
    public void onDefineLoaded(Response<ResponseGeneric> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if (response != null) {
            getViewState().showProgress(response.body().getResult());
        } else {
            getViewState().showProgress(false);
        }
    }

    /**
     * Null input is reported through onQuestionsError, as in onDefineFailed, and nothing is sent.
     * Otherwise a new requester replaces any earlier one and is called with false and null for its
     * first two arguments.
     */
    public void defineRecoverQuestions(DefineRecoverQuestionsInput input) {
        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onQuestionsError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
            return;
        }

        componentTag = input.getComponentTag();

        questionsRequester = new RecoverQuestionsRequester(this, this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        questionsRequester.defineRecoverQuestions(false, null, input);
    }

    /**
     * This loads the question group: it calls getRecoverQuestions, so results return through
     * onQuestionsLoaded or onQuestionsFailed. Null input goes to onRecoverError.
     */
    public void submitRecoverQuestions(BaseInput input) {

        if (input == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onRecoverError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
            return;
        }

        componentTag = input.getComponentTag();

        questionsRequester = new RecoverQuestionsRequester(this, this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        questionsRequester.getRecoverQuestions(false, null, input);
    }
}
