/*
 * Presenter that starts a personalization request on a MiteDorTask and passes the response body or
 * error to its MiteDorCallback view. The loading indicator is shown and hidden only when
 * BaseServiceActivity reports no pending tasks for the stored component tag.
 */
package com.obledor.android.core.features.presenters.miteDor;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.miteDor.MiteDorInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseMiteDor;

import moxy.InjectViewState;

import app.accounts.personalization.MiteDorTask;
import app.mitedor.MiteDorCallback;

import app.resources.StringResources;

import retrofit2.Response;

@InjectViewState
public class MiteDorPresenter extends BasePresenter<MiteDorCallback> implements MiteDorTask.MiteDorCallback {

    private MiteDorTask interactor;
    private Integer componentTag;

    @Override
    public void onError(String error, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(this.componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onError(error, errorObj);
    }

    /**
     * Null input reports the invalid-input message as both the error text and the ErrorObj
     * message; otherwise the tag is stored and a new MiteDorTask is created for each call.
     */
    public void loadMiteDor(MiteDorInput input) {
        if (input == null) {
            String errorMessage = CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input);
            ErrorObj errorObj = new ErrorObj("5", null, errorMessage, null, false);
            getViewState().onError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
            return;
        }
        this.componentTag = input.getComponentTag();
        interactor = new MiteDorTask(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        interactor.personalize(false, null, input);
    }

    @Override
    public void onResponse(Response<ResponseMiteDor> result) {
        if (!BaseServiceActivity.existPendingTasks(this.componentTag)) {
            getViewState().hideLoading();
        }
        if (result != null && result.body() != null) {
            getViewState().onPersonalizationLoaded(result.body());
        } else {
            getViewState().onPersonalizationLoaded(null);
        }
    }
}
