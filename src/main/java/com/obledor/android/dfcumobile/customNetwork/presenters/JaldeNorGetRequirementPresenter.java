/*
 * Fetches the authenticator-app requirement from the server and relays the answer to the Moxy
 * view. makeJaldeNorGetRequirementCall stores the tag and may show loading. It then hands a
 * Retrofit call to the nested model, whose executeTask later invokes one of the two callbacks.
 * Each callback first decides whether to hide loading, using the stored tag, and then passes the
 * outcome to the view, so the view's success or failure handler runs after any hideLoading.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.models.BaseServiceModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.dfcumobile.customNetwork.MobileApiInterface;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorGetRequirement;
import com.obledor.android.dfcumobile.customNetwork.views.JaldeNorGetRequirementView;

import moxy.InjectViewState;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Asks whether (and how) the customer must confirm operations in the authenticator app.
 */
@InjectViewState
public class JaldeNorGetRequirementPresenter extends BasePresenter<JaldeNorGetRequirementView> {

    /**
     * Tag of the latest call. The callbacks read this field when the answer arrives rather than
     * the argument, so when calls with different tags overlap, every answer checks the newest tag.
     */
    private Integer componentTag;

    public void makeJaldeNorGetRequirementCall(Integer componentTag) {
        this.componentTag = componentTag;
        // showLoading runs only when existPendingTasks returns false for the given tag. The check
        // is made before the new task is queued.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        new RequirementModel().load(componentTag, new BaseServiceModel.ModelCallback<ResponseJaldeNorGetRequirement>() {
            @Override
            public void onTaskSuccess(Call<ResponseJaldeNorGetRequirement> call, Response<ResponseJaldeNorGetRequirement> response) {
                if (!BaseServiceActivity.existPendingTasks(JaldeNorGetRequirementPresenter.this.componentTag)) {
                    getViewState().hideLoading();
                }
                // The view gets null when the response is missing. Otherwise it gets whatever
                // body() returns, which Retrofit leaves null for a non-2xx answer.
                getViewState().onJaldeNorGetRequirementSuccess(response != null ? response.body() : null);
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                if (!BaseServiceActivity.existPendingTasks(JaldeNorGetRequirementPresenter.this.componentTag)) {
                    getViewState().hideLoading();
                }
                getViewState().onJaldeNorGetRequirementFailed(message, errorObj);
            }
        });
    }

    private static class RequirementModel extends BaseServiceModel {

        @SuppressWarnings("unchecked")
        void load(Integer componentTag, BaseServiceModel.ModelCallback<ResponseJaldeNorGetRequirement> callback) {
            Call<ResponseJaldeNorGetRequirement> call = NetworkService.createCustomService(null, false, MobileApiInterface.class)
                    .jaldeNorGetRequirement(new RequestEmpty());
            // A null tag is sent to executeTask as 0, while existPendingTasks above still receives
            // the original Integer, null included.
            executeTask(componentTag != null ? componentTag : 0, call, callback, ResponseJaldeNorGetRequirement.class);
        }
    }
}
