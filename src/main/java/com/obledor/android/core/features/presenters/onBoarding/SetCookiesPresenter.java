/*
 * Sends a set-cookies request and forwards its result to a SetCookiesMvpView. setCookies answers a
 * null input with onSetCookiesFailed and stops. Otherwise it stores the component tag, shows
 * loading unless tasks are pending for that tag, and starts a SetCookiesRequest with a false flag
 * and no extra headers. The request then calls onSetCookiesResponse or onSetCookiesError, which
 * hide loading under the same pending-task check.
 */
package com.obledor.android.core.features.presenters.onBoarding;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.onBoarding.ResponseSetCookies;

import moxy.InjectViewState;

import retrofit2.Response;

import onboardingviews.SetCookiesMvpView;

import w.SetCookiesRequest;

@InjectViewState
public class SetCookiesPresenter extends BasePresenter<SetCookiesMvpView> implements SetCookiesRequest.SetCookiesListener {

    /**
     * Shared between setCookies and the callbacks; a later call overwrites it, so callbacks check
     * the tag of the latest call.
     */
    private Integer componentTag;

    @Override
    public void onSetCookiesResponse(Response<ResponseSetCookies> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // A null response is reported as success with a null body, not as a failure.
        if (response != null)
            getViewState().onSetCookiesSuccess(response.body());
        else
            getViewState().onSetCookiesSuccess(null);
    }

    @Override
    public void onSetCookiesError(String errorMsg, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onSetCookiesFailed(errorMsg, errorObj);
    }

    public void setCookies(BaseInput baseInput) {
        if(baseInput == null){
            ErrorObj errorObj = new ErrorObj("5",null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(app.resources.StringResources.error_invalid_presenter_input),null,false);
            getViewState().onSetCookiesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(app.resources.StringResources.error_invalid_presenter_input),errorObj);
            return;
        }
        componentTag = baseInput.getComponentTag();
        SetCookiesRequest setCookiesRequest = new SetCookiesRequest(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        setCookiesRequest.setCookies(false, null,baseInput);
    }
}
