/*
 * Fetches the security question for an alias from the mobile API and passes the answer to a
 * listener. getSecurityQuestion takes only a task id and a RequestAlias. It always asks for the
 * service with null headers and the secure flag set to false, so callers cannot change either. The
 * call then runs through the inherited executeTask, and the result returns through the two
 * callbacks to the listener.
 */
package com.obledor.android.dfcumobile.customNetwork.models;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestAlias;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDescriptionValue;

import retrofit2.Call;
import retrofit2.Response;

public class GetSecurityQuestionsModel extends BaseServiceActivity implements BaseServiceActivity.TaskCallback<ResponseDescriptionValue> {

    /**
     * Final, so the listener cannot be replaced after construction. Both callbacks still rely on
     * it being non-null.
     */
    private final GetSecurityQuestionsListener listener;

    public interface GetSecurityQuestionsListener {
        void onSecurityQuestionFetchedSuccess(Response<ResponseDescriptionValue> response);

        void onSecurityQuestionFetchedFailed(String message, ErrorObj obj);

    }

    public GetSecurityQuestionsModel(GetSecurityQuestionsListener listener) {
        this.listener = listener;
    }

    /**
     * Has no headers or isSecure parameters, unlike the other request methods here; those values
     * are fixed inside the method.
     */
    public void getSecurityQuestion(int taskId, RequestAlias requestAlias) {
        // null headers and false are hard-coded, so every security-question request uses the same
        // service settings whatever the caller's state.
        Call<ResponseDescriptionValue> call = NetworkService
                .createCustomService(null, false, MobileApiInterface.class)
                .getSecurityQuestion(requestAlias);
        // The response class is ResponseDescriptionValue, the same type the listener's success
        // method receives.
        executeTask(taskId, call, this, ResponseDescriptionValue.class);
    }


    @Override
    public void onTaskSuccess(Call<ResponseDescriptionValue> call, Response<ResponseDescriptionValue> response) {

        // Forwards the whole Response. The failure override below likewise passes its message and
        // ErrorObj on unchanged.
        listener.onSecurityQuestionFetchedSuccess(response);
    }


    @Override
    public void onTaskFailed(String errMessage, ErrorObj errObject) {

        listener.onSecurityQuestionFetchedFailed(errMessage, errObject);
    }
}
