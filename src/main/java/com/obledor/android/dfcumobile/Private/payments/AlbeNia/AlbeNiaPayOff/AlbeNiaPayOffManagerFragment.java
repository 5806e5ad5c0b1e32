/*
 * Runs a pay-off through a fixed sequence of step fragments, keeping its data in the workflow
 * presenter's transaction input. showContactDetails or sendPayOffInput stores that input. Later,
 * one of five submit methods reads it back, adds the fields its mode needs, stores it again and
 * hands it to a pay-off presenter call. Replies arrive through the view methods and are forwarded
 * to the stored callbacks. Each submit method also sets cartMode, which getBottomTabsController
 * later reads to choose which result tabs and document sharing options to offer.
 */
package com.obledor.android.dfcumobile.Private.payments.AlbeNia.AlbeNiaPayOff;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionStep4Fragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.customNetwork.inputs.AlbeNiaAccountsInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.AlbeNiaPayOffInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAlbeNiaAccounts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAlbeNiaPayOff;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePhoneNumber;
import com.obledor.android.dfcumobile.customNetwork.presenters.AlbeNiaAccountsPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.AlbeNiaPayOffPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.UserPhoneNumberPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.AlbeNiaAccountsView;
import com.obledor.android.dfcumobile.customNetwork.views.AlbeNiaPayOffView;
import com.obledor.android.dfcumobile.customNetwork.views.UserPhoneNumberView;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.PageData;

import results.TransferResult;

import app.filter.PageRouter;

import app.payload.EmailOperationObject;

import app.session2.SessionHolder;

import app.transactions.validation.TransactionStep2Fragment;
import app.transactions.validation.TransactionValidationFragment;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;

import albenia.payoff.AlbeNiaPayOffFragment;

import confirmation.TransactionConfirmation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * Runs the AlbeNia pay-off transaction. Each request stores its caller's callback, and the
 * presenter results below are passed to whichever callback is stored at that moment.
 */
public class AlbeNiaPayOffManagerFragment extends BaseTransactionManagerFragment implements
        SelectionResultListener,
        UserPhoneNumberView,
        AlbeNiaPayOffView,
        AlbeNiaAccountsView {

    /**
     * submitOperation and submitToCart set this to true, and the other submit methods set it to
     * false. It is false before any submit.
     */
    private boolean cartMode;

    /**
     * All five submit methods share this callback, and both pay-off success and pay-off failure
     * report to it.
     */
    private ResponseCallback<Object> responseCallback;
    private ResponseCallback<ResponsePhoneNumber> phoneNumberCallback;
    private ResponseCallback<ResponseAlbeNiaAccounts> accountsCallback;
    /**
     * Separate from the request callbacks: it receives only what onOperationResult gets, and
     * setPayOffListener sets it.
     */
    private SelectionResultListener payOffListener;

    /**
     * Must stay non-private because the generated binder assigns it directly.
     */
    @InjectPresenter
    UserPhoneNumberPresenter userPhoneNumberPresenter;

    @InjectPresenter
    AlbeNiaAccountsPresenter albeNiaAccountsPresenter;

    @InjectPresenter
    AlbeNiaPayOffPresenter albeNiaPayOffPresenter;


    @Override
    public void showContactDetails(List<ContactDetailValue> detailValues) {
        // Replaces the whole workflow input with a new one built only from the contact details, so
        // any fields set on an earlier input are dropped.
        AlbeNiaPayOffInput transferInput = new AlbeNiaPayOffInput(detailValues);
        getTransactionWorkflowPresenter().setTransactionInput(transferInput);
    }

    public void loadAlbeNiaAccounts(Integer componentTag, String merchantId, ResponseCallback<ResponseAlbeNiaAccounts> accountsCallback) {
        // The callback is stored before the request starts, so it is already in place when
        // onAlbeNiaAccountsSuccess or onAlbeNiaAccountsFailed runs.
        this.accountsCallback = accountsCallback;
        AlbeNiaAccountsInput albeNiaAccountsInput = new AlbeNiaAccountsInput(merchantId);
        albeNiaAccountsInput.setComponentTag(componentTag);
        albeNiaAccountsPresenter.getAlbeNiaAccounts(albeNiaAccountsInput);
    }

    public void loadPhoneNumber(Integer componentTag, String customerIdentifier, ResponseCallback<ResponsePhoneNumber> callback) {
        this.phoneNumberCallback = callback;
        // The reply arrives later through onPhoneNumberSuccess or onPhoneNumberFailed.
        userPhoneNumberPresenter.getPhoneNumber(componentTag, customerIdentifier);
    }

    public void sendPayOffInput(AlbeNiaPayOffInput albeNiaInput){
        // The submit methods pass the same object they just read and changed, so this stores the
        // changed input again.
        getTransactionWorkflowPresenter().setTransactionInput(albeNiaInput);
    }


    public void setPayOffListener(SelectionResultListener listener) {
        payOffListener = listener;
    }


    @Override
    public void onOperationResult(Object mPayOffResponse) {
        // If no listener is set, the result is dropped without any notice.
        if (payOffListener != null)
            payOffListener.onOperationResult(mPayOffResponse);
    }

    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        // The step fragments are listed from the pay-off entry screen through step 4, and a new
        // list is built on each call.
        List<Class<? extends BaseFragment>> list = new ArrayList<>();
        list.add(AlbeNiaPayOffFragment.class);
        list.add(TransactionStep2Fragment.class);
        list.add(TransactionValidationFragment.class);
        list.add(TransactionStep4Fragment.class);
        return list;
    }



    /**
     * Assumes the workflow input is a AlbeNiaPayOffInput, set through showContactDetails or
     * sendPayOffInput. Any other input type fails the cast, and a null input fails at
     * setComponentTag.
     */
    @Override
    public void submitOperation(Integer componentTag, TransactionConfirmation transactionConfirmation, ResponseCallback callback) {
        responseCallback = callback;
        // With cartMode true, the bottom tabs later show only the Operations tab.
        cartMode = true;
        AlbeNiaPayOffInput albeNiaPayOffInput = (AlbeNiaPayOffInput) getTransactionWorkflowPresenter().getTransactionInput();
        albeNiaPayOffInput.setComponentTag(componentTag);
        sendPayOffInput(albeNiaPayOffInput);
        // The input was changed in place before this call, so the presenter sees the component tag
        // set above.
        albeNiaPayOffPresenter.addToCart(albeNiaPayOffInput);
    }

    @Override
    public void submitScheduledOperation(Integer componentTag, TransactionConfirmation transactionConfirmation, Date operationDate, ResponseCallback callback) {
        responseCallback = callback;
        // With cartMode false, getBottomTabsController later reads the document id from the
        // validation result, so that result must exist by then.
        cartMode = false;
        AlbeNiaPayOffInput albeNiaPayOffInput = (AlbeNiaPayOffInput) getTransactionWorkflowPresenter().getTransactionInput();
        albeNiaPayOffInput.setComponentTag(componentTag);
        // transactionConfirmation must not be null here, and the same holds for the favourite id
        // reads in the two submit methods that follow.
        albeNiaPayOffInput.setOperationId(transactionConfirmation.getOperationId());
        albeNiaPayOffInput.setStoreAndForwardDate(operationDate);
        sendPayOffInput(albeNiaPayOffInput);
        albeNiaPayOffPresenter.addToStoreAndForward(albeNiaPayOffInput);
    }

    @Override
    public void submitToCart(Integer componentTag, TransactionConfirmation transactionConfirmation, ResponseCallback callback) {
        responseCallback = callback;
        cartMode = true;
        AlbeNiaPayOffInput albeNiaPayOffInput = (AlbeNiaPayOffInput) getTransactionWorkflowPresenter().getTransactionInput();
        albeNiaPayOffInput.setComponentTag(componentTag);
        // The id used to edit the cart comes from getSelectedAccountId, not from
        // transactionConfirmation.
        albeNiaPayOffInput.setEditCartId(getSelectedAccountId());
        sendPayOffInput(albeNiaPayOffInput);
        albeNiaPayOffPresenter.editCart(albeNiaPayOffInput);
    }

    @Override
    public void submitWithTransactionCode(Integer componentTag, String transactionCode, String transactionCodeHashType, TransactionConfirmation transactionConfirmation, ResponseCallback callback) {
        responseCallback = callback;
        cartMode = false;
        AlbeNiaPayOffInput albeNiaPayOffInput = (AlbeNiaPayOffInput) getTransactionWorkflowPresenter().getTransactionInput();
        albeNiaPayOffInput.setComponentTag(componentTag);
        // The transaction code and its hash type are copied into the input before the call that
        // needs credentials.
        albeNiaPayOffInput.setCredentialType(transactionCode);
        albeNiaPayOffInput.setTokenValue(transactionCodeHashType);
        albeNiaPayOffInput.setFavoriteId(transactionConfirmation.getFavoriteId());
        sendPayOffInput(albeNiaPayOffInput);
        albeNiaPayOffPresenter.makeAlbeNiaPayOffWithCredentials(albeNiaPayOffInput);

    }

    @Override
    public void submitWithoutAuthentication(Integer componentTag, TransactionConfirmation transactionConfirmation, ResponseCallback callback) {
        responseCallback = callback;
        cartMode = false;
        AlbeNiaPayOffInput albeNiaPayOffInput = (AlbeNiaPayOffInput) getTransactionWorkflowPresenter().getTransactionInput();
        albeNiaPayOffInput.setComponentTag(componentTag);
        albeNiaPayOffInput.setFavoriteId(transactionConfirmation.getFavoriteId());
        sendPayOffInput(albeNiaPayOffInput);
        // Unlike the credentials path, this path sets no credential or token fields.
        albeNiaPayOffPresenter.makeAlbeNiaPayOffWithoutCredentials(albeNiaPayOffInput);

    }

    @Override
    public void showLoading() {
        // loadingView can be null, and in that case showing and hiding the loading view are
        // skipped.
        if (loadingView != null) {
            loadingView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }

    @Override
    public int getTransactionType() {
        return 1000061;
    }

    @Override
    public String getTransactionName() {
        return "albeNiaPayOff";
    }

    @Override
    public BottomTabsController getBottomTabsController() {
        List<Integer> applicableTabs = new ArrayList<Integer>();

        String documentName = null;
        String pdfDocumentId = null;
        EmailOperationObject emailOperationObject = null;
        BottomTabsController.PdfType pdfType = null;
        BottomTabsController.EmailType emailType = null;
        // The page looked up here must exist, or the next line fails. Its page data is reset to a
        // PageData with all five arguments null.
        ApplicationPage page = PageRouter.getPageByTag("albeniaPayOffPage");
        page.setPageData(new PageData(null, null, null, null, null));


        // In cart mode, pdfType, emailType, pdfDocumentId and the email object all stay null, so
        // only the Operations tab is offered.
        if (cartMode) {
            applicableTabs.add(BottomTabsController.BottomTabType.Operations.getValue());
        } else {
            // Completed operations can also be shared as a PDF document
            pdfType = BottomTabsController.PdfType.OperationPDF;
            emailType = BottomTabsController.EmailType.OperationEmail;

            // A null validation result fails here. documentName is still null, so the email object
            // carries only the document id.
            pdfDocumentId = getTransactionWorkflowPresenter().getValidationResult().getDocumentId();
            emailOperationObject = new EmailOperationObject(documentName, pdfDocumentId);

            applicableTabs.add(BottomTabsController.BottomTabType.Operations.getValue());
            applicableTabs.add(BottomTabsController.BottomTabType.SharePDF.getValue());
            applicableTabs.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
            applicableTabs.add(BottomTabsController.BottomTabType.ShareSystem.getValue());
        }
        // Argument slots that this transaction does not use are passed as null.
        return BottomTabsController.newInstanceWithDocuments(page, applicableTabs, pdfType, emailType, pdfDocumentId, null, null, emailOperationObject, null, null);
    }

    @Override
    public HashMap<String, String> getCustomHeaders() {
        // Like the submit methods, this casts the stored input and assumes it is an
        // AlbeNiaPayOffInput. The headers are built by the presenter from that input.
        AlbeNiaPayOffInput albeNiaPayOffInput = (AlbeNiaPayOffInput) getTransactionWorkflowPresenter().getTransactionInput();
        return albeNiaPayOffPresenter.getTransfersHashMap(albeNiaPayOffInput);
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        AlbeNiaPayOffInput albeNiaPayOffInput = (AlbeNiaPayOffInput) getTransactionWorkflowPresenter().getTransactionInput();
        // The authentication headers come from the same stored input as the custom headers.
        return albeNiaPayOffPresenter.buildHashMapForTransactionAuthentication(albeNiaPayOffInput);
    }

    @Override
    public void onPhoneNumberSuccess(ResponsePhoneNumber response) {
        // With no phone number request made, phoneNumberCallback is null and the reply is dropped.
        if (phoneNumberCallback != null)
            phoneNumberCallback.onSuccess(response);
    }

    @Override
    public void onPhoneNumberFailed(String message, ErrorObj errorObj) {
        if (phoneNumberCallback != null)
            phoneNumberCallback.onFailure(message, errorObj);
    }


    @Override
    public void onAlbeNiaAccountsSuccess(ResponseAlbeNiaAccounts response) {
        // Only the callback from the most recent loadAlbeNiaAccounts call receives this reply.
        if (accountsCallback != null)
            accountsCallback.onSuccess(response);
    }

    @Override
    public void onAlbeNiaAccountsFailed(String message, ErrorObj errorObj) {
        if (accountsCallback != null)
            accountsCallback.onFailure(message, errorObj);
    }


    @Override
    public void onAlbeNiaPayOffSuccess(ResponseAlbeNiaPayOff response) {
        // A favourite draft id is added to the session's selected ids only when the result and its
        // id are both present and the id is non-empty.
        if(response.getResult() != null && response.getResult().getFavouriteDraftId() != null && !response.getResult().getFavouriteDraftId().isEmpty()){
            SessionHolder.getInstance().appendSelectedId(response.getResult().getFavouriteDraftId());
        }

        TransferResult transferResult = new TransferResult(response);
        // The result is shown even when no callback is stored, and it is shown before the callback
        // is told.
        showOperationResult(transferResult);
        if (responseCallback != null)
            responseCallback.onSuccess(transferResult);
    }

    @Override
    public void onAlbeNiaPayOffFailed(String message, ErrorObj errorObj) {
        // Nothing is shown here, so with no callback stored the failure goes unreported.
        if (responseCallback != null)
            responseCallback.onFailure(message, errorObj);
    }
}
