/*
 * Loads the login security questions for a user alias through LoginModel and reports to
 * LoginQuestionsView and to an optional UserLoginQuestionsCallback. loadLoginQuestions stores the
 * tag and shows loading, then sends the request only when BasePresenter's permission validation is
 * granted. The answer arrives at onQuestionsLoaded or onQuestionsFailed, which hide loading when
 * no other task for that tag is pending and tell the callback before the view.
 */
package com.obledor.android.core.features.presenters.login;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.login.UserLoginQuestionsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseUserLoginQuestions;

import java.util.ArrayList;
import java.util.HashMap;

import app.login.LoginQuestionsView;
import app.resources.StringResources;
import login.LoginModel;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class UserLoginQuestionsPresenter extends BasePresenter<LoginQuestionsView> implements LoginModel.QuestionsListener {

    private Integer componentTag;
    /**
     * Checked for null at every use; when null, only the view learns the outcome.
     */
    private UserLoginQuestionsCallback callback;

    @Override
    public void onQuestionsLoaded(Response<ResponseUserLoginQuestions> responseUserLoginQuestions) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response gives null to both receivers; a non-null one passes its body, which may
        // be null.
        if (responseUserLoginQuestions != null) {
            if (callback != null) {
                callback.onSuccess(responseUserLoginQuestions.body());
            }
            getViewState().showLoginQuestions(responseUserLoginQuestions.body());
        } else {
            if (callback != null) {
                callback.onSuccess(null);
            }
            getViewState().showLoginQuestions(null);
        }
    }

    @Override
    public void onQuestionsFailed(String description, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (callback != null) {
            callback.onError(description, error);
        }
        getViewState().showQuestionsError(description, error);
    }

    public void loadLoginQuestions(UserLoginQuestionsInput input) {
        if (input != null) {
            componentTag = input.getComponentTag();

            // Built before the permission check, so the denied path also creates a model that it
            // never uses.
            LoginModel loginModel = new LoginModel(this);
            if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            // The permission check comes after showLoading, so the denied branch must hide loading
            // again itself.
            if (getValidatePermissions().isGranted()) {
                // The double-brace HashMap is an anonymous subclass whose initializer puts the
                // user alias under the ITSAPP-USER header; input can be captured because it is
                // never reassigned.
                loginModel.fetchLoginQuestions(false, new HashMap<String, String>() {
                    {
                        put("ITSAPP-USER", input.getUserAlias());
                    }
                }, input);
            } else {
                // A denied permission reaches only the view, as validation errors with an empty
                // list; the callback is not told.
                String description = CoreApplicationClass.getInstance().getUiContext().getResources().getString(StringResources.permission_check_error_message);
                ErrorObj error = new ErrorObj("13", null, description, null, false);
                if (!BaseServiceActivity.existPendingTasks(componentTag)) {
                    getViewState().hideLoading();
                }
                getViewState().showQuestionsValidationErrors(description, error, new ArrayList<>());
            }
        } else {
            // Null input starts no request and shows no loading; the view and the callback receive
            // the same localized message and error.
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().showQuestionsError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
            if (callback != null) {
                callback.onError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
            }
        }
    }

    public interface UserLoginQuestionsCallback {
        void onError(String description, ErrorObj error);

        void onSuccess(ResponseUserLoginQuestions responseUserLoginQuestions);
    }
}
