/*
 * Checks an answer to a security question. getQuestion stores the tag, shows loading unless
 * existPendingTasks reports work for it, and passes the RequestValidateAnswer to a new
 * ValidateSecurityQuestionsModel with this presenter as its listener. The model's correct and
 * incorrect callbacks are mapped to the view's isCorrect and isIncorrect after loading is hidden
 * under the same check.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.models.ValidateSecurityQuestionsModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestValidateAnswer;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseValidateAnswer;
import com.obledor.android.dfcumobile.customNetwork.views.ValidateSecurityQuestionView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class ValidateSecurityQuestionPresenter extends BasePresenter<ValidateSecurityQuestionView> implements ValidateSecurityQuestionsModel.ValidateSecurityQuestionsListener {

    private static String TAG = "ValidateSecurityQuestionPresenter";
    private Integer componentTag;

    public void getQuestion(int componentTag, RequestValidateAnswer validateAnswer) {
        this.componentTag = componentTag;
        // Kept only as a local, so the presenter holds no reference to the model after the call;
        // only the tag and the request are passed to it, with no header map.
        ValidateSecurityQuestionsModel validateSecurityQuestionsModel = new ValidateSecurityQuestionsModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        validateSecurityQuestionsModel.getSecurityQuestionValidation(componentTag, validateAnswer);
    }

    @Override
    public void onSecurityQuestionCorrect(Response<ResponseValidateAnswer> responseObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null Response is forwarded to isCorrect as null.
        if (responseObj != null)
            getViewState().isCorrect(responseObj.body());
        else
            getViewState().isCorrect(null);
    }

    @Override
    public void onSecurityQuestionIncorrect(String msg, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().isIncorrect(msg, error);
    }
}
