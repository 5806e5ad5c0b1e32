/*
 * Serves an operation-history screen with three independent loads: the filtered history list, the
 * detail of one operation and an operation status. Each load method rejects a null input through
 * its matching failure callback. Otherwise it stores the component tag, replaces the interactor
 * field with a new OperationHistoryInteractor built for one listener type, shows loading and
 * starts the request. The interactor answers through the matching success or error callback, which
 * hides loading only when no tasks are pending for the tag and then forwards the body, or null, to
 * the view. The tag and interactor are overwritten by every load, so overlapping loads share the
 * latest tag.
 */
package com.obledor.android.core.features.presenters.operation;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.presenters.loansAccounts.LoansAccountsListPresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.operation.OperationDetailsInput;
import com.obledor.android.core.model.input.operation.OperationHistoricFilterInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.operations.ResponseOperationStatusIn;
import com.obledor.android.core.model.network.response.operations.ResponseOperationsList;

import moxy.InjectViewState;

import retrofit2.Response;

import history.OperationHistoricContract;

import app.operations3.OperationHistoryInteractor;

@InjectViewState
public class OperationHistoricPresenter extends BasePresenter<OperationHistoricContract> implements OperationHistoryInteractor.DetailListener, OperationHistoryInteractor.StatusListener, OperationHistoryInteractor.HistoricListener {

    private static final String logTag = LoansAccountsListPresenter.class.getSimpleName();
    /**
     * Holds the interactor of the most recent load only; each load method replaces it.
     */
    private OperationHistoryInteractor interactor;

    /**
     * Tag of the most recent load, read by all six callbacks.
     */
    private Integer componentTag;

    @Override
    public void onHistoricSuccess(Response<ResponseOperationsList> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // A null response reaches the view as a null list body rather than as a failure; the
        // status and detail callbacks follow the same rule.
        if (response != null)
            getViewState().onHistoricOperationsSuccess(response.body());
        else
            getViewState().onHistoricOperationsSuccess(null);
    }

    @Override
    public void onHistoricError(String errorMsg, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onHistoricOperationsFailed(errorMsg, errorObj);
    }

    @Override
    public void onStatusSuccess(Response<ResponseOperationStatusIn> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        if (response != null)
            getViewState().onOperationStatusSuccess(response.body());
        else
            getViewState().onOperationStatusSuccess(null);
    }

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
    public void onStatusError(String errorMsg, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onOperationStatusFailed(errorMsg, errorObj);
    }

    @Override
    public void onDetailError(String errorMsg, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onOperationDetailFailed(errorMsg, errorObj);
    }

    public void loadOperationDetail(OperationDetailsInput baseInput) {
        if(baseInput == null){
            // The invalid-input ErrorObj uses the localized text as its message; each load builds
            // the same one but sends it to its own failure callback.
            ErrorObj errorObj = new ErrorObj("5",null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(app.resources.StringResources.error_invalid_presenter_input),null,false);
            getViewState().onOperationDetailFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(app.resources.StringResources.error_invalid_presenter_input),errorObj);
            return;
        }
        componentTag = baseInput.getComponentTag();
        // The interactor receives this presenter typed as a DetailListener; the history and status
        // loads pass it as their own listener types.
        interactor = new OperationHistoryInteractor((OperationHistoryInteractor.DetailListener) this);
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        // Detail and status requests pass true as the first flag, while the history request passes
        // false.
        interactor.getOperationDetail(true, null,baseInput);
    }

    public void loadHistoricOperations(OperationHistoricFilterInput baseInput) {

        if(baseInput == null){
            ErrorObj errorObj = new ErrorObj("5",null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(app.resources.StringResources.error_invalid_presenter_input),null,false);
            getViewState().onHistoricOperationsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(app.resources.StringResources.error_invalid_presenter_input),errorObj);
            return;
        }
        componentTag = baseInput.getComponentTag();
        interactor = new OperationHistoryInteractor((OperationHistoryInteractor.HistoricListener) this);
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        // History is fetched with the filter input as given, a false flag and no extra headers;
        // the response arrives in onHistoricSuccess or onHistoricError.
        interactor.getOperationsHistory(false, null,baseInput);
    }

    public void loadOperationStatus(BaseInput baseInput) {
        if(baseInput == null){
            ErrorObj errorObj = new ErrorObj("5",null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(app.resources.StringResources.error_invalid_presenter_input),null,false);
            getViewState().onOperationStatusFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(app.resources.StringResources.error_invalid_presenter_input),errorObj);
            return;
        }
        // Status takes a plain BaseInput; only its component tag is read here before it is handed
        // to the interactor.
        componentTag = baseInput.getComponentTag();
        interactor = new OperationHistoryInteractor((OperationHistoryInteractor.StatusListener) this);
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().showLoading();
        interactor.getOperationStatus(true, null,baseInput);

    }
}
