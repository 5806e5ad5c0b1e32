/*
 * Loads the list of transfer types and hands the result to GetTransfersTypeView. getTransferTypes
 * creates a GetTransfersTypeModel that reports back to this presenter, stores the component tag
 * and asks the model for the types under that tag. The failure callback forwards the message and
 * error. The success callback forwards the response body, or null when no response was delivered.
 * Both callbacks hide loading only when BaseServiceActivity reports no pending tasks for the
 * stored tag.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.models.GetTransfersTypeModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetTransfersType;
import com.obledor.android.dfcumobile.customNetwork.views.GetTransfersTypeView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class GetTransfersTypePresenter extends BasePresenter<GetTransfersTypeView> implements GetTransfersTypeModel.GetTransferTypeListener {

    private final static String TAG = "CheckStatusTransaction";

    /**
     * Read by both callbacks for the pending-task check. It is assigned before the model request
     * starts and is overwritten by each later getTransferTypes call.
     */
    private Integer componentTag;

    private GetTransfersTypeModel getTransfersTypeModel;

    public void getTransferTypes(int componentTag) {
        getTransfersTypeModel = new GetTransfersTypeModel(this);
        this.componentTag = componentTag;
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        getTransfersTypeModel.GetTransferTypes(componentTag, false, null);
    }

    @Override
    public void onGetTransferTypeFailed(String message, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetTransferTypeFailed(message, error);
    }

    @Override
    public void onGetTransferTypeSuccess(Response<ResponseGetTransfersType> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response is forwarded as null, so the view's success handler must cope with null
        // as well as a possibly null body.
        if (response != null) {
            getViewState().onGetTransferTypeSuccess(response.body());
        } else {
            getViewState().onGetTransferTypeSuccess(null);
        }
    }
}
