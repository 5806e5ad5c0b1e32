/*
 * Drives the pending operations flow across the list step, detail, validation and final step
 * pages, sending its server requests through PendingOperationsManagementPresenter. Each public
 * request method stores a ResponseCallback in its own field and starts a presenter call. The
 * presenter answers through the OperationCallbacks methods, which pass the result or error to the
 * stored callback mapped to that method. Each field holds only the latest callback, so a second
 * request of the same kind replaces the first one's listener. The selected operation and its
 * authorization detail are kept here and feed the transaction type and the custom headers.
 */
package com.obledor.android.dfcumobile.Private.pendingOperations;

import app.authorization.AuthorizationResponse;

import callbacks.ResponseCallback;

import cancellation.CancelOperationResponse;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.operation.pendingOperations.PendingOperationsManagementPresenter;
import com.obledor.android.core.model.input.operation.OperationInput;
import com.obledor.android.core.model.input.operation.pendingOperations.GetOperationsInput;
import com.obledor.android.core.model.input.operation.pendingOperations.cancelOperation.CancelOperationInput;
import com.obledor.android.core.model.input.operation.pendingOperations.operationAuthorizeDetail.OperationAuthorizeDetailsInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionStep4Fragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.objects.ApplicationPage;

import confirmation.TransactionConfirmation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.operations.BulkOperationsResult;
import app.operationcount.OperationsCountModel;

import moxy.presenter.InjectPresenter;

import app.filter.PageRouter;

import app.callbacks.operation.OperationCallbacks;

import app.pendingoperations.PendingOperationDetailFragment;
import app.pendingoperations.PendingOperationsStepFragment;

import app.operations2.GetPendingOperationsOutput;
import app.operations2.OperationAuthorizeDetailOutput;

import results.TransferResult;

import app.transactions.validation.TransactionValidationFragment;

public class PendingOperationsManagerFragment extends BaseTransactionManagerFragment implements OperationCallbacks {
    @InjectPresenter
    PendingOperationsManagementPresenter presenterPendingOperations;
    /**
     * Set through setSelectedOperation; getTransactionType and getCustomHeaders read it, so it
     * must be set before either runs.
     */
    private Operation selectedOperation;
    private ResponseCallback<GetPendingOperationsOutput> operationsCallback;
    private OperationAuthorizeDetailOutput selectedAuthorizeDetail;
    private ResponseCallback<OperationAuthorizeDetailOutput> authorizeDetailsCallback;
    private ResponseCallback<CancelOperationResponse> cancelCallback;
    private ResponseCallback<OperationsCountModel> listCallback;
    private ResponseCallback<TransferResult> authorizeCallback;

    public PendingOperationsManagerFragment() {
    }


    /**
     * Order matters: openAuthorizationFragment instantiates the class at index 2,
     * TransactionValidationFragment, by position.
     */
    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        List<Class<? extends BaseFragment>> list = new ArrayList<>();
        list.add(PendingOperationsStepFragment.class);
        list.add(PendingOperationDetailFragment.class);
        list.add(TransactionValidationFragment.class);
        list.add(TransactionStep4Fragment.class);
        return list;
    }

    /**
     * Authorizes the operation already stored in the workflow presenter without credentials.
     * Success comes back through onSummaryLoaded and failure through onCancelError, both to the
     * callback saved here.
     */
    @Override
    public void submitWithoutAuthentication(Integer componentTag, TransactionConfirmation transactionConfirm, ResponseCallback<TransferResult> callback) {

        this.authorizeCallback = callback;

        // The cast expects the workflow presenter to hold an OperationInput, such as the one
        // requestOperationInput stores.
        OperationInput operationInput = (OperationInput) getTransactionWorkflowPresenter().getOperationInput();
        operationInput.setComponentTag(componentTag);
        presenterPendingOperations.fetchOperation(operationInput);

    }

    /**
     * Works like submitWithoutAuthentication, but first writes the credential type (s) and token
     * value (s1) onto the stored input and uses the token-based fetch.
     */
    @Override
    public void submitWithTransactionCode(Integer componentTag, String s, String s1, TransactionConfirmation transactionConfirm, ResponseCallback<TransferResult> callback) {

        this.authorizeCallback = callback;

        OperationInput operationInput = (OperationInput) getTransactionWorkflowPresenter().getOperationInput();
        operationInput.setComponentTag(componentTag);
        operationInput.setCredentialType(s);
        operationInput.setTokenValue(s1);

        presenterPendingOperations.fetchOperationWithToken(operationInput);

    }


    @Override
    public void onSummaryLoaded(AuthorizationResponse authorizeOutput) {
        if (this.authorizeCallback != null)
            this.authorizeCallback.onSuccess(authorizeOutput);

    }

    /**
     * Direct, cart and scheduled submission have empty bodies here, so their callbacks are never
     * invoked.
     */
    @Override
    public void submitOperation(Integer componentTag, TransactionConfirmation transactionConfirmationInput, ResponseCallback<TransferResult> callback) {

    }

    @Override
    public void submitToCart(Integer componentTag, TransactionConfirmation transactionConfirmationInput, ResponseCallback<TransferResult> callback) {

    }

    @Override
    public void submitScheduledOperation(Integer componentTag, TransactionConfirmation transactionConfirmationInput, Date operationDate, ResponseCallback<TransferResult> callback) {

    }

    @Override
    public String getTransactionName() {
        return "pendingOperationAuthorization";
    }

    /**
     * Requires setSelectedOperation to have been called first; the value is the selected
     * operation's transaction id.
     */
    @Override
    public int getTransactionType() {
        return selectedOperation.getTransactionId();
    }


    /**
     * Requests only the operations count. The result arrives in onResultLoaded and errors in
     * onReadError.
     */
    public void loadPendingOperations(GetOperationsInput getOperationsInput, ResponseCallback<OperationsCountModel> callback) {
        this.listCallback = callback;
        presenterPendingOperations.loadOperationsCount(getOperationsInput);
    }

    /**
     * The result comes back through onOptionsLoaded and errors through onDeleteError.
     */
    public void loadAuthorizeDetails(OperationAuthorizeDetailsInput getOperationsInput, ResponseCallback<OperationAuthorizeDetailOutput> callback) {
        this.authorizeDetailsCallback = callback;
        presenterPendingOperations.loadAuthorizeDetails(getOperationsInput);
    }

    /**
     * Success is reported through onResponseReceived and failure through onLoadError.
     */
    public void cancelOperation(CancelOperationInput getOperationsInput, ResponseCallback<CancelOperationResponse> callback) {
        this.cancelCallback = callback;
        presenterPendingOperations.cancelOperation(getOperationsInput);
    }

    /**
     * Shows loading, stores a fresh OperationInput for the operation, then reads its id back from
     * the workflow presenter to build the cancel request, so requestOperationInput must run first.
     * For example, id "A1" with transaction 5 becomes OperationInput("A1", 5, hasSms, null) and
     * then CancelOperationInput(componentTag, null, "A1").
     */
    public void cancelSelectedOperation(Integer componentTag, Operation operation, boolean hasSms, ResponseCallback<CancelOperationResponse> callback) {
        showLoading();
        requestOperationInput(operation.getOperationId(), operation.getTransactionId(), hasSms);
        CancelOperationInput operationRequestInput = new CancelOperationInput(componentTag, null, getTransactionWorkflowPresenter().getOperationInput().getOperationId());
        cancelOperation(operationRequestInput, callback);
    }

    /**
     * Replaces the workflow presenter's current input, which the later submit and cancel calls
     * read back.
     */
    public void requestOperationInput(String operationId, int transactionId, boolean hasSms) {
        OperationInput operationInput = new OperationInput(operationId, transactionId, hasSms, null);
        getTransactionWorkflowPresenter().setOperationInput(operationInput);
    }

    /**
     * The page of operations arrives in onPageLoaded and errors in onDetailError.
     */
    public void loadOperationList(GetOperationsInput getOperationsInput, ResponseCallback<GetPendingOperationsOutput> callback) {
        this.operationsCallback = callback;
        presenterPendingOperations.loadOperations(getOperationsInput);
    }

    /**
     * Pushes the validation page onto this manager's own stack. It records index 2 in pageIndices
     * and creates TransactionValidationFragment with the given callback and the current page data.
     * It then hides the previously last fragment and adds the new one to the container. If
     * creation throws anything other than InstantiationException, the method returns before
     * touching the child fragment manager.
     */
    public void openAuthorizationFragment(ResponseCallback<TransferResult> callback) {
        hideKeyboard();

        pageIndices.add(2);
        TransactionValidationFragment fragment;

        try {

            fragment = (TransactionValidationFragment) fragmentClasses.get(2).newInstance();
            fragment.setTransactionCallback(callback);
            fragment.setPageData(getPageData());
            fragments.add(fragment);
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (Exception ignored) {
            return;
        }

        // fragments.size() - 2 is the page that was showing before the add above; the hide and the
        // add are committed as two separate transactions.
        getChildFragmentManager().beginTransaction().hide(fragments.get(fragments.size() - 2)).commit();
        getChildFragmentManager().beginTransaction().add(R.id.fragmentTransactionContainer, fragments.get(fragments.size() - 1)).commit();
    }

    @Override
    public HashMap<String, String> getCustomHeaders() {
        com.obledor.android.core.model.network.objects.operations.OperationDetail operationInfo;
        // With an authorization detail selected, its OperationDetail goes to the label builder;
        // otherwise only the transaction type does.
        if (selectedAuthorizeDetail != null) {
            operationInfo = selectedAuthorizeDetail.getOperationDetail();
            return presenterPendingOperations.buildContactLabels(getTransactionType(), operationInfo, null);
        } else {
            return presenterPendingOperations.buildContactLabels(getTransactionType(), null, null);
        }
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        // Builds the authentication headers from the operation handler's current values through
        // the presenter.
        return presenterPendingOperations.toValueMap(getOperationHandler().getValues());
    }

    public Operation getSelectedOperation() {
        return selectedOperation;
    }

    /**
     * Also pushes the operation into the workflow presenter, so the pages sharing that presenter
     * see the same selection.
     */
    public void setSelectedOperation(Operation selectedOperation) {
        this.selectedOperation = selectedOperation;
        getTransactionWorkflowPresenter().setOperation(selectedOperation);
    }

    @Override
    public BottomTabsController getBottomTabsController() {
        ArrayList<Integer> tabs = new ArrayList<>();
        tabs.add(BottomTabsController.BottomTabType.Operations.getValue());
        ApplicationPage pendingOperationListPage = PageRouter.getPageByTag("pendingOperationsListPage");
        if (pendingOperationListPage != null)
            return BottomTabsController.newInstanceWithDocuments(pendingOperationListPage, tabs, null, null, null, null, null, null, null, null);

        return null;
    }


    public OperationAuthorizeDetailOutput getSelectedAuthorizeDetail() {
        return selectedAuthorizeDetail;
    }

    public void setSelectedAuthorizeDetail(OperationAuthorizeDetailOutput selectedAuthorizeDetail) {
        this.selectedAuthorizeDetail = selectedAuthorizeDetail;
    }

    /**
     * Each presenter answer goes to one stored callback. If that callback was never set, the
     * answer is dropped rather than failing.
     */
    @Override
    public void onPageLoaded(GetPendingOperationsOutput response) {
        if (this.operationsCallback != null)
            this.operationsCallback.onSuccess(response);
    }

    @Override
    public void onOptionsLoaded(OperationAuthorizeDetailOutput response) {
        if (this.authorizeDetailsCallback != null)
            this.authorizeDetailsCallback.onSuccess(response);
    }

    /**
     * Bulk results, bulk detail results, contact details, update errors and bulk errors have empty
     * handlers here.
     */
    @Override
    public void onItemLoaded(BulkOperationsResult response) {
    }

    @Override
    public void onResultLoaded(OperationsCountModel response) {

        if (this.listCallback != null)
            this.listCallback.onSuccess(response);
    }

    @Override
    public void onDetailLoaded(BulkOperationsResult response) {

    }

    @Override
    public void onResponseReceived(ResponseGeneric baseResponse) {
        // Cancellation success reports null to the callback; the ResponseGeneric itself is not
        // passed on.
        if (this.cancelCallback != null)
            this.cancelCallback.onSuccess(null);
    }

    @Override
    public void showContactDetails(List<ContactDetailValue> response) {
    }

    /**
     * Forwarded to the callback stored by loadAuthorizeDetails.
     */
    @Override
    public void onDeleteError(String message, ErrorObj error) {
        if (this.authorizeDetailsCallback != null)
            this.authorizeDetailsCallback.onError(message, error);
    }

    @Override
    public void onReadError(String exceptionMessage, ErrorObj error) {

        if (this.listCallback != null)
            this.listCallback.onError(exceptionMessage, error);
    }

    @Override
    public void onUpdateError(String errorMessage, ErrorObj errorDetail) {

    }

    @Override
    public void onLoadError(String s, ErrorObj errorDetail) {

        if (this.cancelCallback != null)
            this.cancelCallback.onError(s, errorDetail);
    }

    @Override
    public void onDetailError(String exceptionMessage, ErrorObj errorDetail) {
        if (this.operationsCallback != null)
            this.operationsCallback.onError(exceptionMessage, errorDetail);

    }

    @Override
    public void onManageBulkError(String message, ErrorObj error) {
    }

    @Override
    public void onCancelError(String exceptionMessage, ErrorObj errorDetail) {
        if (this.authorizeCallback != null)
            this.authorizeCallback.onError(exceptionMessage, errorDetail);
    }
}
