/*
 * Drives the setup of account-recovery security questions. Each request method, given input,
 * stores the component tag, shows loading unless BaseServiceActivity has pending tasks for that
 * tag, and hands the input to a new RecoverQuestionsModel with this presenter as listener. The
 * model answers through the four callbacks, which hide loading under the same pending-task test
 * and pass results or errors to the view state. Define requests return through onDefineLoaded and
 * onDefineFailed, the transaction question load through onQuestionsLoaded and onQuestionsFailed.
 * All paths share componentTag, so each callback tests the tag of the most recent request.
 */
package com.obledor.android.core.features.presenters.defineSecurityQuestions;

import definesecurityquestions.DefineSecurityQuestionsView;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.passwordRecovery.defineQuestions.DefineRecoverQuestionsInput;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions.ResponseRecoverQuestionGroup;

import java.util.HashMap;

import passwordrecovery.GenericResultModel;
import passwordrecovery.QuestionGroupModel;
import app.passwordrecovery.RecoverQuestionsModel;
import app.security.SecureTask;

import moxy.InjectViewState;

import app.resources.StringResources;

import retrofit2.Response;

@InjectViewState
public class DefineSecurityQuestionsPresenter extends BasePresenter<DefineSecurityQuestionsView> implements RecoverQuestionsModel.DefineQuestionsListener, RecoverQuestionsModel.GetQuestionsListener {

    /**
     * Tag of the latest request, overwritten by each request method and read by every callback for
     * the pending-task test; as an int it is 0 before any request.
     */
    private int componentTag;

    @Override
    public void onDefineFailed(String response, ErrorObj error) {
        // The indicator stays up while other tasks under this tag are pending and is hidden only
        // once none remain.
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onDefineQuestionsError(response, error);
    }

    @Override
    public void onDefineLoaded(Response<ResponseGeneric> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // A null response reaches the view as a null result rather than an error; otherwise the
        // body is wrapped in a GenericResultModel.
        if (response != null)
            getViewState().onDefineQuestionsResult(new GenericResultModel(response.body()));
        else
            getViewState().onDefineQuestionsResult(null);
    }


    @Override
    public void onQuestionsFailed(String response, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onQuestionsError(response, error);
    }

    public void requestRecoverQuestions(DefineRecoverQuestionsInput input) {
        if (input != null) {
            componentTag = input.getComponentTag();

            // The presenter implements both listener interfaces, so the cast fixes which type the
            // model receives; answers come back through onDefineLoaded and onDefineFailed.
            RecoverQuestionsModel authModel = new RecoverQuestionsModel((RecoverQuestionsModel.DefineQuestionsListener) this);

            // The indicator is shown only when no tasks are pending for this tag, matching the
            // test the callbacks use before hiding it.
            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            // Credential type and token are sent as request headers
           authModel.defineRecoverQuestions(false, new HashMap<String, String>() {{
                put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
                // The token is encrypted through SecureTask.encryptWithInteractionId and stripped
                // of surrounding whitespace before it becomes a header value; the anonymous map
                // can read input because the parameter is never reassigned.
                put("ITSAPP-TOKEN", SecureTask.encryptWithInteractionId(input.getTokenValue()).trim());
            }}, input);

        } else {
            // A null input never reaches the model: the view gets the invalid-input resource
            // string both as the message and inside a locally built ErrorObj, and loading is
            // neither shown nor hidden.
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onDefineQuestionsError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
        }
    }


    /**
     * Input and its question list must be non-null; for a list of three questions the map is
     * {Questions=3}.
     */
    public HashMap<String, String> buildQuestionsParams(DefineRecoverQuestionsInput input) {
        HashMap<String, String> request = new HashMap<>();
        request.put("Questions", String.valueOf(input.getQuestionsList().size()));
        return request;
    }

    public void loadQuestionGroup(DefineRecoverQuestionsInput input) {
        if (input != null) {
            componentTag = input.getComponentTag();

            // Same define path as requestRecoverQuestions but with null headers, so no credential
            // type or token header is sent; results also arrive at onDefineLoaded and
            // onDefineFailed.
            RecoverQuestionsModel model = new RecoverQuestionsModel((RecoverQuestionsModel.DefineQuestionsListener) this);

            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            model.defineRecoverQuestions(false, null, input);

        } else {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onDefineQuestionsError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
        }
    }

    /**
     * Ignores all state and returns a new map holding the single entry that maps 1 to Answers.
     */
    public HashMap<String, String> buildAnswersParams() {
        HashMap<String, String> request = new HashMap<>();
        request.put("1", "Answers");
        return request;
    }

    public void loadQuestionsForTransaction(BaseTransactionInput input) {
        // There is no null check here, so input must be non-null.
        componentTag = input.getComponentTag();

        // Cast to GetQuestionsListener so the result comes back through onQuestionsLoaded and
        // onQuestionsFailed.
        RecoverQuestionsModel model = new RecoverQuestionsModel((RecoverQuestionsModel.GetQuestionsListener) this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        model.getRecoverQuestions(false, null, input);
    }

    @Override
    public void onQuestionsLoaded(final Response<ResponseRecoverQuestionGroup> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A null response goes to the view as a null group; otherwise the body is wrapped in a
        // QuestionGroupModel.
        if(response!=null) {
            getViewState().onQuestionGroupResult(new QuestionGroupModel(response.body()));
        } else {
            getViewState().onQuestionGroupResult(null);
        }
    }
}
