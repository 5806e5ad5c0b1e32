/*
 * Checks an answer to a security question and tells the listener given at construction whether the
 * request succeeded. getSecurityQuestionValidation always builds the service with null extra
 * headers and isMerchant set to false. Results come back through the TaskCallback methods, which
 * map failure to onSecurityQuestionIncorrect and success to onSecurityQuestionCorrect.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestValidateAnswer;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseValidateAnswer;

import retrofit2.Call;
import retrofit2.Response;

public class ValidateSecurityQuestionsModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseValidateAnswer> {

    /**
     * Final and set only in the constructor, but still called by both callbacks without a null
     * check.
     */
    private final ValidateSecurityQuestionsListener listener;

    public ValidateSecurityQuestionsModel(ValidateSecurityQuestionsListener listener) {
        this.listener = listener;
    }

    public void getSecurityQuestionValidation(int serviceTag, RequestValidateAnswer requestValidateAnswer) {

        // The caller cannot supply headers or the merchant flag here; both are fixed, unlike in
        // the other models.
        executeTask(serviceTag, NetworkService.createCustomService(null, false, MobileApiInterface.class)
                        .validateSecurityQuestion(requestValidateAnswer),
                this, ResponseValidateAnswer.class);
    }

    @Override
    public void onTaskFailed(String s, ErrorObj errorObj) {
        // Every failure the base class reports, whatever its cause, reaches the listener as
        // onSecurityQuestionIncorrect.
        listener.onSecurityQuestionIncorrect(s, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseValidateAnswer> call, Response<ResponseValidateAnswer> response) {
        // The Response is passed on as it is; this class never reads its body to confirm that the
        // answer was accepted.
        listener.onSecurityQuestionCorrect(response);
    }

    public interface ValidateSecurityQuestionsListener {
        void onSecurityQuestionCorrect(Response<ResponseValidateAnswer> response);

        void onSecurityQuestionIncorrect(String message, ErrorObj errorObject);
    }
}
