/*
 * Drives the cheque-request transaction. It supplies the ordered step fragments, keeps a
 * RequestChequesInput in the shared transaction data and forwards loads and submissions to the
 * presenter. Each asynchronous call first stores a ResponseCallback in a field (branches, cheque
 * types or operation). The presenter's view methods later pass success or failure to whichever
 * callback is stored at that moment, and drop the result if none is stored. After a successful
 * request, getBottomTabsController builds the share and operations tabs from the output's
 * operation id and the input's account number.
 */
package com.obledor.android.dfcumobile.Private.cheques.requestCheques;

import chequerequest.ChequeRequestResult;

import com.obledor.android.core.features.presenters.cheques.requestCheques.RequestChequesPresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.cheques.requestCheques.RequestChequesInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.core.model.network.response.cheques.ResponseChequeTypes;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionStep4Fragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.PageData;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import pelrario.PelraRioView;

import moxy.presenter.InjectPresenter;

import app.filter.PageRouter;
import app.payload.EmailOperationObject;
import app.transactions.validation.TransactionStep2Fragment;
import app.transactions.validation.TransactionValidationFragment;
import app.ui.cheques.RequestChequesStep1Fragment;
import confirmation.TransactionConfirmation;

public class RequestChequesManagerFragment extends BaseTransactionManagerFragment implements PelraRioView, SelectionResultListener {
    @InjectPresenter
    RequestChequesPresenter requestChequesPresenter;

    /**
     * Set by loadBranches; a later call overwrites it, so only the most recent caller receives the
     * branches response.
     */
    private ResponseCallback<ResponseBranches> branchesCallback;
    /**
     * Receives the selection results that onResult relays; stays null until setCallback is called.
     */
    private SelectionResultListener callback;
    private ResponseCallback<ResponseChequeTypes> chequeTypesCallback;
    /**
     * Set by each submit path that reaches the presenter; onChequeSuccess and onChequeFailed
     * report to it.
     */
    private ResponseCallback<ChequeRequestResult> operationCallback;

    public RequestChequesManagerFragment() {
    }

    /**
     * Maps the input's fields to the string keys "1" to "5" in this order: account number,
     * checkbook type id, delivery branch, name, quantity. The cast means the transaction input
     * must already be a RequestChequesInput, or a ClassCastException is thrown.
     */
    private HashMap<String, String> buildRequestParams() {
        RequestChequesInput requestChequesInput = (RequestChequesInput) getTransactionData().getInput();
        HashMap params = new HashMap<>();
        params.put("1", requestChequesInput.getAccountNumber());
        params.put("2", requestChequesInput.getCheckbookTypeId());
        params.put("3", requestChequesInput.getDeliveryBranch());
        params.put("4", requestChequesInput.getName());
        params.put("5", requestChequesInput.getQuantity());
        return params;
    }

    @Override
    public void submitOperation(Integer componentTag, TransactionConfirmation confirmation, ResponseCallback transactionProcessListener) {
    }

    /**
     * Replaces whatever input was stored before with a new one built from the contact details, so
     * any values set on the earlier input are lost.
     */
    @Override
    public void showContactDetails(List<ContactDetailValue> contactDetails) {
        RequestChequesInput input = new RequestChequesInput(contactDetails);
        getTransactionData().setInput(input);
    }

    @Override
    public void onChequeTypesFailed(String message, ErrorObj errors) {
        if (chequeTypesCallback != null) {
            chequeTypesCallback.onFailure(message, errors);
        }
    }

    @Override
    public void onChequeTypesSuccess(ResponseChequeTypes responseChequeTypes) {
        if (chequeTypesCallback != null) {
            chequeTypesCallback.onSuccess(responseChequeTypes);
        }
    }

    @Override
    public void onChequeFailed(String message, ErrorObj errors) {
        if (operationCallback != null) {
            operationCallback.onFailure(message, errors);
        }
    }

    @Override
    public void onBranchesFailed(String message, ErrorObj errors) {
        if (branchesCallback != null) {
            branchesCallback.onFailure(message, errors);
        }
    }

    @Override
    public void onChequeSuccess(ChequeRequestResult responseChequeTypes) {
        // The result is shown before the callback is notified, and it is shown even when no
        // operation callback is stored.
        showOperationResult(responseChequeTypes);

        if (operationCallback != null)
            operationCallback.onSuccess(responseChequeTypes);
    }

    @Override
    public void onBranchesSuccess(ResponseBranches responseBranches) {
        if (branchesCallback != null) {
            branchesCallback.onSuccess(responseBranches);
        }
    }


    public void loadChequeTypes(int requestIdentifier, ResponseCallback<ResponseChequeTypes> requestChequesCallback) {
        // The callback is stored before the presenter is called, so a response that arrives during
        // the call still finds it.
        this.chequeTypesCallback = requestChequesCallback;
        BaseInput chequeInput = new BaseInput(requestIdentifier, null);

        requestChequesPresenter.loadChequeTypes(chequeInput);
    }

    public void loadBranches(int requestIdentifier, ResponseCallback<ResponseBranches> branchesResponseCallback) {
        // Same pattern as loadChequeTypes: store the callback first, then ask the presenter,
        // passing the identifier inside a BaseInput.
        this.branchesCallback = branchesResponseCallback;
        BaseInput branchesInput = new BaseInput(requestIdentifier, null);
        requestChequesPresenter.getBranches(branchesInput);
    }

    public void setCallback(SelectionResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object data) {
        // The result is ignored when setCallback has not been called.
        if (callback != null)
            callback.onResult(data);
    }

    public void submitRequest(RequestChequesInput chequesInput) {
        // Only stores the input; nothing is sent until one of the submit methods below calls the
        // presenter.
        getTransactionData().setInput(chequesInput);
    }

    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        // The list order is the order of the transaction steps: the cheque-specific first step,
        // then the shared step 2, validation and step 4 fragments.
        List<Class<? extends BaseFragment>> fragmentsClassList = new ArrayList<>();
        fragmentsClassList.add(RequestChequesStep1Fragment.class);
        fragmentsClassList.add(TransactionStep2Fragment.class);
        fragmentsClassList.add(TransactionValidationFragment.class);
        fragmentsClassList.add(TransactionStep4Fragment.class);
        return fragmentsClassList;
    }

    @Override
    public void submitToCart(Integer accountType, TransactionConfirmation confirmation, ResponseCallback transactionProcessListenerResponseCallback) {

    }

    @Override
    public void submitWithTransactionCode(Integer account, String credentialType, String tokenValue, TransactionConfirmation confirmation, ResponseCallback transactionProcessListener) {
        // Records the listener, copies the component tag, favorite id, credential type and token
        // onto the stored input, then sends it with submitRequest. The input must already be a
        // RequestChequesInput.
        operationCallback = transactionProcessListener;
        getTransactionData().getInput().setComponentTag(account);
        getTransactionData().getInput().setFavoriteId(confirmation.getFavoriteId());
        getTransactionData().getInput().setCredentialType(credentialType);
        getTransactionData().getInput().setTokenValue(tokenValue);
        requestChequesPresenter.submitRequest((RequestChequesInput) getTransactionData().getInput());
    }

    @Override
    public void submitWithoutAuthentication(Integer account, TransactionConfirmation confirmation, ResponseCallback transactionProcessListener) {
        // Same as the credentialed path but without a credential type or token; the input is still
        // sent through submitRequest.
        operationCallback = transactionProcessListener;
        getTransactionData().getInput().setComponentTag(account);
        getTransactionData().getInput().setFavoriteId(confirmation.getFavoriteId());
        requestChequesPresenter.submitRequest((RequestChequesInput) getTransactionData().getInput());
    }

    @Override
    public void submitScheduledOperation(Integer componentTag, TransactionConfirmation confirmation, Date selectedDate, ResponseCallback transactionProcessListener) {
        // The scheduled path sets the operation id and the store-and-forward date, and calls
        // requestCheques instead of submitRequest.
        operationCallback = transactionProcessListener;
        getTransactionData().getInput().setComponentTag(componentTag);
        getTransactionData().getInput().setOperationId(confirmation.getOperationId());
        getTransactionData().getInput().setStoreAndForwardDate(selectedDate);
        requestChequesPresenter.requestCheques((RequestChequesInput) getTransactionData().getInput());
    }

    @Override
    public boolean isCartAllowed() {
        return false;
    }

    @Override
    public int getTransactionType() {
        return 1000030;
    }

    @Override
    public String getTransactionName() {
        return "chequeRequest";
    }

    @Override
    public HashMap<String, String> getCustomHeaders() {
        final RequestChequesInput bundle = (RequestChequesInput) getTransactionData().getInput();
        return this.buildRequestParams();
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        // Auth headers come from the presenter's buildRequestParams, while getCustomHeaders uses
        // this class's private builder; both read the same stored input.
        return requestChequesPresenter.buildRequestParams((RequestChequesInput) getTransactionData().getInput());
    }

    @Override
    public BottomTabsController getBottomTabsController() {
        // Reads the operation id from the transaction output, so this relies on the output having
        // been filled in by a completed request.
        String operationId = getTransactionData().getOutput().getOperationId();
        String accountNumber = ((RequestChequesInput) getTransactionData().getInput()).getAccountNumber();

        ArrayList<Integer> bottomTabs = new ArrayList<>();
        bottomTabs.add(BottomTabsController.BottomTabType.Operations.getValue());
        bottomTabs.add(BottomTabsController.BottomTabType.SharePDF.getValue());
        bottomTabs.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
        bottomTabs.add(BottomTabsController.BottomTabType.ShareSystem.getValue());

        // The page found under the "requestChequesPage" tag gets the account number in the third
        // slot of its PageData.
        ApplicationPage page = PageRouter.getPageByTag("requestChequesPage");
        page.setPageData(new PageData(null, null, accountNumber, null, null));

        // The email object, the PDF and the email tab all use the same operation id.
        EmailOperationObject emailOperationObject = new EmailOperationObject(null, operationId);
        return BottomTabsController.newInstanceWithDocuments(page, bottomTabs, BottomTabsController.PdfType.OperationPDF,
                BottomTabsController.EmailType.OperationEmail, operationId, null, null, emailOperationObject, null, null);
    }
}
