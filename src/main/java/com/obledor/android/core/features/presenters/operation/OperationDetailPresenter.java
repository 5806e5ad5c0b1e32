/*
 * Loads the detail of one operation for an OperationDetailContract view. loadOperationDetail turns
 * a null input into onOperationDetailFailed; otherwise it stores the component tag, shows loading
 * and calls getOperationDetail with a true flag and no extra headers. onDetailSuccess passes the
 * response body, or null when the response is null, to onOperationDetailSuccess. onDetailError
 * passes the message and ErrorObj to onOperationDetailFailed. Each callback hides loading only
 * when no tasks are pending for the stored tag.
 */
package com.obledor.android.core.features.presenters.operation;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.operation.OperationDetailsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;

import moxy.InjectViewState;

import retrofit2.Response;

import contracts.OperationDetailContract;

import app.operations3.OperationHistoryInteractor;

/**
 * Presenter for the detail of one operation. OperationHistoryInteractor is used here as the request
 * object and calls back through DetailListener.
 */
@InjectViewState
public class OperationDetailPresenter extends BasePresenter<OperationDetailContract> implements OperationHistoryInteractor.DetailListener {

    /**
     * Null until the first valid load; the callbacks read it, so it must be set before the request
     * starts.
     */
    private Integer componentTag;

    @Override
    public void onDetailSuccess(Response<ResponseOperationDetail> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        if (response != null)
            getViewState().onOperationDetailSuccess(response.body());
        else
            getViewState().onOperationDetailSuccess(null);
    }

    @Override
    public void onDetailError(String errorMsg, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onOperationDetailFailed(errorMsg, errorObj);
    }

    public void loadOperationDetail(OperationDetailsInput baseInput) {
        if(baseInput == null){
            // The same localized invalid-input text is used as the ErrorObj message and as the
            // error string sent to the view.
            ErrorObj errorObj = new ErrorObj("5",null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(app.resources.StringResources.error_invalid_presenter_input),null,false);
            getViewState().onOperationDetailFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(app.resources.StringResources.error_invalid_presenter_input),errorObj);
            return;
        }
        componentTag = baseInput.getComponentTag();
        // A new OperationHistoryInteractor is created for each call, with this presenter as its
        // DetailListener.
        OperationHistoryInteractor operationsPresenter = new OperationHistoryInteractor(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        operationsPresenter.getOperationDetail(true, null,baseInput);

    }
}
