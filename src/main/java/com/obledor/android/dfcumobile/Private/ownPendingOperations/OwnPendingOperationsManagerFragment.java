/*
 * Hosts the pending-operations list and detail screens and acts as the view for
 * PendingOperationsManagementPresenter, turning its callback-style results into per-request
 * ResponseCallback replies. A child screen calls a request method, which stores the caller's
 * callback in a field and asks the presenter to load. The presenter later calls one of the
 * OperationCallbacks methods, which forwards to that stored callback if one is set. Each kind of
 * request has one slot, so a second request of the same kind made before the first is answered
 * replaces the first caller. The selected Operation, its authorize details and its confirmation
 * data are held here for the child screens through setters and getters.
 */
package com.obledor.android.dfcumobile.Private.ownPendingOperations;

import app.filter.PageRouter;
import app.filter.TransactionManagerFragment;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.operation.pendingOperations.PendingOperationsManagementPresenter;
import com.obledor.android.core.model.input.operation.pendingOperations.GetOperationsInput;
import com.obledor.android.core.model.input.operation.pendingOperations.cancelOperation.CancelOperationInput;
import com.obledor.android.core.model.input.operation.pendingOperations.operationAuthorizeDetail.OperationAuthorizeDetailsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.objects.PageData;

import callbacks.ResponseCallback;

import cancellation.CancelOperationResponse;

import app.operations.BulkOperationsResult;
import app.operationcount.OperationsCountModel;

import app.operations2.GetPendingOperationsOutput;
import app.operations2.OperationAuthorizeDetailOutput;

import app.authorization.AuthorizationResponse;

import app.callbacks.operation.OperationCallbacks;

import pendingoperations.PendingOperationDetailFragment;
import pendingoperations.PendingOperationsFragment;

import confirmation.TransactionConfirmation;

import v2.BaseCallback;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class OwnPendingOperationsManagerFragment extends TransactionManagerFragment implements OperationCallbacks {
    @InjectPresenter
    PendingOperationsManagementPresenter pendingOperationsPresenter;

    /**
     * Null until setLoadingView is called; showLoading and hideLoading do nothing while it is
     * null.
     */
    protected BaseCallback loadingView;
    private Operation operation;
    private TransactionConfirmation detailsData;

    private OperationAuthorizeDetailOutput authorizeDetails;

    /**
     * One slot per request kind, filled by the matching request method. A later request of the
     * same kind overwrites the slot, so only the latest caller hears back, and slots are not
     * cleared after an answer.
     */
    private ResponseCallback<GetPendingOperationsOutput> operationsCallback;
    private ResponseCallback<CancelOperationResponse> cancelCallback;
    private ResponseCallback<OperationAuthorizeDetailOutput> authorizeDetailsCallback;
    private ResponseCallback<OperationsCountModel> getOperationsCallback;

    /**
     * A loaded page of operations goes to the caller of requestOperations; onDetailError reports
     * that request's failures.
     */
    @Override
    public void onPageLoaded(GetPendingOperationsOutput output) {
        if (operationsCallback != null) {
            operationsCallback.onSuccess(output);
        }
    }

    @Override
    public void onDetailError(String str, ErrorObj errorObj) {
        if (operationsCallback != null) {
            operationsCallback.onFailure(str, errorObj);
        }
    }

    /**
     * Failures reported here answer getOperations, the same slot that onResultLoaded fills on
     * success.
     */
    @Override
    public void onReadError(String str, ErrorObj errorObj) {
        if (getOperationsCallback != null) {
            getOperationsCallback.onFailure(str, errorObj);
        }
    }

    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        List<Class<? extends BaseFragment>> fragments = new ArrayList<>();
        fragments.add(PendingOperationsFragment.class);
        fragments.add(PendingOperationDetailFragment.class);
        return fragments;
    }

    /**
     * Answers requestAuthorizeDetails; that request's failures arrive through onDeleteError.
     */
    @Override
    public void onOptionsLoaded(OperationAuthorizeDetailOutput output) {
        if (authorizeDetailsCallback != null) {
            authorizeDetailsCallback.onSuccess(output);
        }
    }

    @Override
    public void onResultLoaded(OperationsCountModel result) {
        if (getOperationsCallback != null) {
            getOperationsCallback.onSuccess(result);
        }
    }

    /**
     * The reply arrives through onResponseReceived on success and onLoadError on failure.
     */
    public void cancelOperation(CancelOperationInput input, final ResponseCallback<CancelOperationResponse> callback) {
        this.cancelCallback = callback;
        pendingOperationsPresenter.cancelOperation(input);
    }

    /**
     * Does nothing when no operation is selected, and then the callback is never called. Otherwise
     * it asks the user to confirm: only the yes button sends the cancel request, and the no button
     * just hides the loading indicator without answering the callback.
     */
    public void confirmCancelOperation(final Integer component, final ResponseCallback<CancelOperationResponse> callback) {
        if (this.operation != null) {
            Action onPrimaryButtonAction = new Action() {
                @Override
                public void execute() {
                    // The operation field is read when the button is pressed, so the id belongs to
                    // the operation selected at that moment, which may differ from the one
                    // selected when the dialog opened.
                    cancelOperation(new CancelOperationInput(component, null, operation.getOperationId()), callback);
                }
            };

            Action onSecondaryButtonAction = new Action() {
                @Override
                public void execute() {
                    hideLoading();
                }
            };

            showStaticDialogWithFallback(getResources().getString(R.string.storeAndForward_cancelTransaction),
                    getResources().getString(R.string.pendingOperations_cancelTransaction),
                    new AlertButtonObject(getResources().getString(R.string.general_yesCancel), onPrimaryButtonAction),
                    new AlertButtonObject(getResources().getString(R.string.general_no), onSecondaryButtonAction),
                    AlertDialogFragment.AlertType.OTHER.getCode(), false
            );
        }
    }

    public void getOperations(GetOperationsInput input, ResponseCallback<OperationsCountModel> callback) {
        this.getOperationsCallback = callback;
        pendingOperationsPresenter.loadOperationsCount(input);
    }

    public void requestAuthorizeDetails(OperationAuthorizeDetailsInput input, ResponseCallback<OperationAuthorizeDetailOutput> callback) {
        this.authorizeDetailsCallback = callback;
        pendingOperationsPresenter.loadAuthorizeDetails(input);
    }

    public void requestOperations(GetOperationsInput input, ResponseCallback<GetPendingOperationsOutput> callback) {
        this.operationsCallback = callback;
        pendingOperationsPresenter.loadOperations(input);
    }

    @Override
    public void onDeleteError(String str, ErrorObj errorObj) {
        if (authorizeDetailsCallback != null) {
            authorizeDetailsCallback.onFailure(str, errorObj);
        }
    }

    /**
     * The bulk, summary, update and cancel-error callbacks have empty bodies here, so those events
     * reach no caller.
     */
    @Override
    public void onItemLoaded(BulkOperationsResult result) {

    }

    public Operation getOperation() {
        return operation;
    }

    public OperationAuthorizeDetailOutput getAuthorizeDetails() {
        return authorizeDetails;
    }

    @Override
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }

    /**
     * Requires an operation to be set first; with none selected, the call throws a
     * NullPointerException.
     */
    public int getOperationTransactionId() {
        return operation.getTransactionId();
    }

    @Override
    public void onManageBulkError(String str, ErrorObj errorObj) {

    }

    @Override
    public void onSummaryLoaded(AuthorizationResponse output) {

    }

    public TransactionConfirmation getDetailsData() {
        return detailsData;
    }

    /**
     * Success carries no payload: the cancel caller receives null, not the response.
     */
    @Override
    public void onResponseReceived(ResponseGeneric response) {
        if (cancelCallback != null) {
            cancelCallback.onSuccess(null);
        }
    }

    @Override
    public void onCancelError(String str, ErrorObj errorObj) {

    }

    /**
     * The presenter decides from the currently selected operation, which is null if none was set.
     */
    public boolean isOperationCancellable() {
        return pendingOperationsPresenter.isActiveOperation(getOperation());
    }

    /**
     * Routes to the page tied to the operation's transaction id and passes the operation as page
     * data. It needs a selected operation and a host activity that is a BaseActivity.
     */
    public void openOperationPage() {
        String pageTag = PageRouter.getGotoTagForTransaction(getOperationTransactionId());
        PageData pageData = new PageData(getOperation());

        PageRouter.navigate((BaseActivity) getActivity(), pageTag, pageData, false);
    }

    public void setLoadingView(BaseCallback loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void onUpdateError(String str, ErrorObj errorObj) {

    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    public void setAuthorizeDetails(OperationAuthorizeDetailOutput authorizeDetails) {
        this.authorizeDetails = authorizeDetails;
    }

    public void setDetailsData(TransactionConfirmation detailsData) {
        this.detailsData = detailsData;
    }

    @Override
    public void showLoading() {
        if (loadingView != null) {
            loadingView.showLoading();
        }
    }

    /**
     * Failures reported here go to the caller of cancelOperation.
     */
    @Override
    public void onLoadError(String str, ErrorObj errorObj) {
        if (cancelCallback != null) {
            cancelCallback.onFailure(str, errorObj);
        }
    }

    @Override
    public void onDetailLoaded(BulkOperationsResult result) {

    }

}
