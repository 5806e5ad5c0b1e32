/*
 * Loads configuration data for the view. The request method stores the input's tag, builds a model
 * that reports back to this presenter, shows the loader unless tasks are pending for that tag, and
 * sends a request made from the input. The two callbacks hide the loader under the same check,
 * then hand the view either the failure details or the response body, which is null when no
 * response arrived.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.GetDfcuConfigurationsInput;
import com.obledor.android.dfcumobile.customNetwork.models.GetDfcuConfigurationsModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestGetDfcuConfigurations;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetDfcuConfigurations;
import com.obledor.android.dfcumobile.customNetwork.views.GetDfcuConfigurationsView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class GetDfcuConfigurationsPresenter extends BasePresenter<GetDfcuConfigurationsView> implements GetDfcuConfigurationsModel.GetDfcuConfigurationsListener {

    private static String TAG = "GetDfcuConfigurationsPresenter";
    private GetDfcuConfigurationsModel getDfcuConfigurationsModel;
    private Integer componentTag;

    public void getDfcuConfigurations(GetDfcuConfigurationsInput getDfcuConfigurationsInput) {
        componentTag = getDfcuConfigurationsInput.getComponentTag();
        getDfcuConfigurationsModel = new GetDfcuConfigurationsModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // This call passes true as the second model argument, where every other presenter in these
        // files passes false.
        getDfcuConfigurationsModel.getDfcuConfigurations(componentTag, true, null, new RequestGetDfcuConfigurations(getDfcuConfigurationsInput));
    }

    @Override
    public void onGetDfcuConfigurationsFailed(String e, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetDfcuConfigurationsFailed(e, errorObj);
    }

    @Override
    public void onGetDfcuConfigurationsSuccess(Response<ResponseGetDfcuConfigurations> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response is forwarded as a null body, so the view must cope with receiving no
        // configurations.
        if (response != null) {
            getViewState().onGetDfcuConfigurationsSuccess(response.body());
        } else
            getViewState().onGetDfcuConfigurationsSuccess(null);
    }
}
