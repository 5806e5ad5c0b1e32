/*
 * Fetches the current user's security question and passes the outcome to GetSecurityQuestionView.
 * getQuestion records the component tag and builds a GetSecurityQuestionsModel with this presenter
 * as its listener. It then sends a RequestAlias carrying the session user id, and the model later
 * calls one of the two listener methods. Both callbacks hide the loading indicator under the same
 * pending-task check used to show it. They then pass the error, or the response body, to the view.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.models.GetSecurityQuestionsModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestAlias;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDescriptionValue;
import com.obledor.android.dfcumobile.customNetwork.views.GetSecurityQuestionView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class GetSecurityQuestionPresenter extends BasePresenter<GetSecurityQuestionView> implements GetSecurityQuestionsModel.GetSecurityQuestionsListener {

    private static String TAG;

    static {
        TAG = GetSecurityQuestionPresenter.class.getSimpleName();
    }

    /**
     * Set by getQuestion before the model is created, so the callbacks have a tag to unbox for
     * their pending-task check. A later getQuestion call overwrites it.
     */
    private Integer componentTag;
    private GetSecurityQuestionsModel getSecurityQuestionsModel;

    public void getQuestion(int componentTag){
        this.componentTag = componentTag;
        getSecurityQuestionsModel = new GetSecurityQuestionsModel(this);
        // Loading is shown only when no tasks are pending for this tag, which matches the hide
        // checks in both callbacks.
        if(!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        RequestAlias request = new RequestAlias(SessionInformation.getInstance().getUserId());
        getSecurityQuestionsModel.getSecurityQuestion(componentTag, request);
    }

    @Override
    public void onSecurityQuestionFetchedFailed(String message, ErrorObj error) {
        if(!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGenericItemFailed(message, error);
    }

    @Override
    public void onSecurityQuestionFetchedSuccess(Response<ResponseDescriptionValue> response) {
        if(!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response reaches the view as null, so onGenericItemSuccess must accept null.
        // Retrofit's body() can also be null for an unsuccessful HTTP response.
        if(response != null) {
            getViewState().onGenericItemSuccess(response.body());
        }
        else{
            getViewState().onGenericItemSuccess(null);
        }
    }
}
