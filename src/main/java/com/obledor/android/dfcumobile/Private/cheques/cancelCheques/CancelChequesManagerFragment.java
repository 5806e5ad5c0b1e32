/*
 * Runs the cancel-cheques transaction as a four-step workflow and sends its input to
 * CancelChequesPresenter in one of five submission modes. Each submit method stores the caller's
 * callback, records whether the operation goes to the cart, adds the values for its mode to the
 * input held by the workflow presenter, stores the input back and calls the matching presenter
 * action. The result returns through onCancelChequesSuccess or onCancelChequesFailed and is passed
 * on to the stored callback. A second presenter fetches a generic item on request through its own
 * callback. The cart flag later decides which share tabs getBottomTabsController offers.
 */
package com.obledor.android.dfcumobile.Private.cheques.cancelCheques;

import results.TransferResult;

import app.cheques.cancel.CancelChequesFragment;
import confirmation.TransactionConfirmation;
import app.filter.PageRouter;
import app.payload.EmailOperationObject;
import app.transactions.validation.TransactionStep2Fragment;
import app.transactions.validation.TransactionValidationFragment;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionStep4Fragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.customNetwork.inputs.CancelChequesInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.presenters.CancelChequesMotivePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.CancelChequesPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.CancelChequesMotiveView;
import com.obledor.android.dfcumobile.customNetwork.views.CancelChequesView;
import com.obledor.android.dfcumobile.objects.ApplicationPage;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class CancelChequesManagerFragment extends BaseTransactionManagerFragment implements SelectionResultListener,
        CancelChequesMotiveView, CancelChequesView {

    /**
     * True after submitOperation and submitToCart, false after the other three submit methods;
     * getBottomTabsController reads it.
     */
    private boolean isAddToCartMode;

    @InjectPresenter
    CancelChequesMotivePresenter cancelChequesMotivePresenter;
    @InjectPresenter
    CancelChequesPresenter cancelChequesPresenter;

    /**
     * Replaced on every submit, so only the most recent caller receives the cancel result.
     */
    private ResponseCallback<Object> responseCallback;
    private ResponseCallback<ResponseGenericItem> genericCallback;
    private SelectionResultListener resultListener;

    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        // The order of this list is the order of the workflow steps.
        ArrayList<Class<? extends BaseFragment>> fragmentClasses = new ArrayList<>();

        fragmentClasses.add(CancelChequesFragment.class);
        fragmentClasses.add(TransactionStep2Fragment.class);
        fragmentClasses.add(TransactionValidationFragment.class);
        fragmentClasses.add(TransactionStep4Fragment.class);
        return fragmentClasses;
    }

    @Override
    public String getTransactionName() {
        return "cancelCheques";
    }

    @Override
    public int getTransactionType() {
        return 1000039;
    }

    @Override
    public void submitOperation(Integer componentTag, TransactionConfirmation confirmation, ResponseCallback responseCallback) {
        this.responseCallback = responseCallback;
        isAddToCartMode = true;

        // The workflow input must be a CancelChequesInput, as placed by showContactDetails; any
        // other type fails the cast.
        CancelChequesInput input = (CancelChequesInput) getTransactionWorkflowPresenter().getTransactionInput();

        input.setComponentTag(componentTag);
        // Stores the input with the component tag back in the workflow presenter before the
        // request is sent.
        submitCancelInput(input);

        cancelChequesPresenter.addToCart(input);
    }

    @Override
    public void submitScheduledOperation(Integer componentTag, TransactionConfirmation confirmation, Date scheduledDate, ResponseCallback schedulerResponseCallback) {
        this.responseCallback = schedulerResponseCallback;
        isAddToCartMode = false;

        CancelChequesInput input = (CancelChequesInput) getTransactionWorkflowPresenter().getTransactionInput();

        input.setComponentTag(componentTag);
        // A scheduled submit also carries the confirmation's operation id and the date on which
        // the operation is stored and forwarded.
        input.setOperationId(confirmation.getOperationId());
        input.setStoreAndForwardDate(scheduledDate);

        submitCancelInput(input);

        cancelChequesPresenter.addToStoreAndForward(input);
    }

    @Override
    public void submitToCart(Integer componentTag, TransactionConfirmation confirmation, ResponseCallback responseCallback) {
        this.responseCallback = responseCallback;
        isAddToCartMode = true;

        CancelChequesInput input = (CancelChequesInput) getTransactionWorkflowPresenter().getTransactionInput();

        input.setComponentTag(componentTag);
        // Editing a cart entry uses the selected account id as the cart id.
        input.setEditCartId(getSelectedAccountId());

        submitCancelInput(input);

        cancelChequesPresenter.editCart(input);
    }

    @Override
    public void submitWithTransactionCode(Integer componentTag, String credentialType, String tokenValue, TransactionConfirmation confirmation, ResponseCallback responseCallback) {
        this.responseCallback = responseCallback;
        isAddToCartMode = false;

        CancelChequesInput input = (CancelChequesInput) getTransactionWorkflowPresenter().getTransactionInput();

        input.setComponentTag(componentTag);
        // The credential type and token are added only in this mode, before the credentialed
        // cancel call.
        input.setCredentialType(credentialType);
        input.setTokenValue(tokenValue);
        input.setFavoriteId(confirmation.getFavoriteId());

        submitCancelInput(input);

        cancelChequesPresenter.makeCancelChequesWithCredentials(input);
    }

    @Override
    public void submitWithoutAuthentication(Integer componentTag, TransactionConfirmation confirmation, ResponseCallback responseCallback) {
        this.responseCallback = responseCallback;
        isAddToCartMode = false;

        CancelChequesInput input = (CancelChequesInput) getTransactionWorkflowPresenter().getTransactionInput();

        input.setComponentTag(componentTag);
        input.setFavoriteId(confirmation.getFavoriteId());

        submitCancelInput(input);

        cancelChequesPresenter.makeCancelChequesWithoutCredentials(input);
    }

    public void submitCancelInput(CancelChequesInput input) {
        getTransactionWorkflowPresenter().setTransactionInput(input);
    }

    @Override
    public void onCancelChequesSuccess(TransferResult transferResult) {
        // The result screen is shown before the callback runs, and it is shown even when no
        // callback was stored.
        showOperationResult(transferResult);

        if (responseCallback != null)
            responseCallback.onSuccess(transferResult);
    }

    public void setResultListener(SelectionResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onProductSelected(Object item) {
        if (resultListener != null) {
            // Selections are forwarded only once a listener has been set through
            // setResultListener.
            resultListener.onProductSelected(item);
        }
    }

    @Override
    public void showContactDetails(List<ContactDetailValue> contactDetailValues) {
        // Replaces any earlier workflow input with a new one built from the contact details; the
        // submit methods later cast and fill this object.
        getTransactionWorkflowPresenter().setTransactionInput(new CancelChequesInput(contactDetailValues));
    }

    @Override
    public void showLoading() {
        // The loading view may be absent, so both loading calls check for null first.
        if (this.loadingView != null) {
            loadingView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (this.loadingView != null) {
            loadingView.hideLoading();
        }
    }

    public void requestGenericItem(Integer componentTag, ResponseCallback<ResponseGenericItem> callback) {

        // A single field holds the callback, so a second request before the first answer redirects
        // both answers to the newer callback.
        genericCallback = callback;
        cancelChequesMotivePresenter.getGenericItem(componentTag);

    }

    @Override
    public void onGenericItemSuccess(ResponseGenericItem responseGenericItem) {

        if (genericCallback != null) {
            genericCallback.onSuccess(responseGenericItem);
        }
    }

    @Override
    public void onGenericItemFailed(String message, ErrorObj errorObj) {

        if (genericCallback != null) {
            genericCallback.onFailure(message, errorObj);
        }
    }

    @Override
    public void onCancelChequesFailed(String message, ErrorObj errorObj) {
        // Failures are only relayed; unlike success, no result screen is shown.
        if (responseCallback != null)
            responseCallback.onFailure(message, errorObj);
    }

    @Override
    public BottomTabsController getBottomTabsController() {
        ArrayList<Integer> tabs = new ArrayList<>();
        ApplicationPage page = PageRouter.getPageByTag("cancelChequesPage");
        BottomTabsController.PdfType pdfType = null;
        BottomTabsController.EmailType emailType = null;
        String operationId = null;
        EmailOperationObject email = null;

        // Cart operations get only the Operations tab. Every other mode takes the operation id
        // from the workflow's transaction result and adds PDF, email and system sharing.
        if (isAddToCartMode) {
            tabs.add(BottomTabsController.BottomTabType.Operations.getValue());
        } else {
            pdfType = BottomTabsController.PdfType.OperationPDF;
            emailType = BottomTabsController.EmailType.OperationEmail;

            // Requires a transaction result to be stored in the workflow presenter by the time the
            // tabs are built.
            operationId = getTransactionWorkflowPresenter().getTransactionResult().getOperationId();
            email = new EmailOperationObject(null, operationId);

            tabs.add(BottomTabsController.BottomTabType.Operations.getValue());
            tabs.add(BottomTabsController.BottomTabType.SharePDF.getValue());
            tabs.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
            tabs.add(BottomTabsController.BottomTabType.ShareSystem.getValue());
        }

        return BottomTabsController.newInstanceWithDocuments(page, tabs, pdfType, emailType, operationId, null, null, email, null, null);
    }

    @Override
    public HashMap<String, String> getCustomHeaders() {
        // The headers are built from whatever input the workflow currently holds, so they include
        // fields set by the latest submit.
        CancelChequesInput input = (CancelChequesInput) getTransactionWorkflowPresenter().getTransactionInput();
        return cancelChequesPresenter.getTransfersHashMap(input);
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        // Authentication headers come from the same current input, including any credential fields
        // set by submitWithTransactionCode.
        CancelChequesInput input = (CancelChequesInput) getTransactionWorkflowPresenter().getTransactionInput();
        return cancelChequesPresenter.buildHashMapForTransactionAuthentication(input);
    }
}
