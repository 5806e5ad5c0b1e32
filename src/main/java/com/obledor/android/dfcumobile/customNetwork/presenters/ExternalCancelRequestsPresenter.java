/*
 * Sends external cancel requests and passes the outcome to the view. makeExternalCancelRequests
 * stores the input's component tag and creates an ExternalCancelRequestsModel bound to this
 * presenter. It shows loading when no task is pending for the tag and sends the request with no
 * extra headers. The model replies through onExternalCancelRequestsFailed or
 * onExternalCancelRequestsSuccess, which hide loading once nothing is pending and forward the
 * error or response body. The class also implements GenericItemModel's listener, but both of those
 * callbacks have empty bodies, so generic-item results change nothing here.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.inputs.ExternalCancelRequestsInput;
import com.obledor.android.dfcumobile.customNetwork.models.ExternalCancelRequestsModel;
import com.obledor.android.dfcumobile.customNetwork.models.GenericItemModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestExternalCancelRequests;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExternalCancelRequests;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.views.ExternalCancelRequestsView;

import retrofit2.Response;

public class ExternalCancelRequestsPresenter extends BasePresenter<ExternalCancelRequestsView>
        implements GenericItemModel.GenericItemListener, ExternalCancelRequestsModel.ExternalCancelRequestsListener {

    private static final String TAG = ChangeExternalApprovalStatusPresenter.class.getSimpleName();

    /**
     * Set before the request and read by both cancel-request callbacks to decide whether to hide
     * loading.
     */
    private Integer componentTag;
    private ExternalCancelRequestsModel externalCancelRequestsModel;

    public void makeExternalCancelRequests(ExternalCancelRequestsInput input) {
        componentTag = input.getComponentTag();
        externalCancelRequestsModel = new ExternalCancelRequestsModel(this);
        // Loading is shown only when BaseServiceActivity has no pending task for this tag.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        externalCancelRequestsModel.makeExternalCancelRequests(componentTag,false,null, new RequestExternalCancelRequests(input));

    }

    @Override
    public void onExternalCancelRequestsFailed(String msg, ErrorObj error) {
        // The error reaches the view even when other tasks keep loading visible.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onExternalCancelRequestsFailed(msg, error);
    }

    @Override
    public void onExternalCancelRequestsSuccess(Response<ResponseExternalCancelRequests> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null Response is forwarded as a null body.
        if (response != null) {
            getViewState().onExternalCancelRequestsSuccess(response.body());
        } else {
            getViewState().onExternalCancelRequestsSuccess(null);
        }
    }


    @Override
    public void onGenericItemFailed(String msg, ErrorObj error) {

    }

    @Override
    public void onGenericItemSuccess(Response<ResponseGenericItem> response) {

    }
}
