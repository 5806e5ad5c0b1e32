/*
 * Runs the NSSF payment workflow through four step fragments around a single NssfPaymentInput held
 * by the workflow presenter. Each submit variant fetches that input, sets the fields its mode
 * needs, stores it back and calls one NssfPaymentPresenter method. The presenters answer through
 * the view callbacks, which pass the result to the ResponseCallback saved by the latest request of
 * that kind. The isCartOperation flag set at submit time later decides which tabs
 * getBottomTabsController offers. A NssfPaymentInput must already be stored before any submit,
 * header or tabs method runs, because each of them casts the stored input.
 */
package com.obledor.android.dfcumobile.Private.payments.Nssf;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionStep4Fragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.customNetwork.inputs.ExchangesValueInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.NssfPaymentInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.NssfTransactionInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNssfPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNssfTransaction;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.NssfPaymentPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.NssfTransactionPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.ExchangesValueView;
import com.obledor.android.dfcumobile.customNetwork.views.NssfPaymentView;
import com.obledor.android.dfcumobile.customNetwork.views.NssfTransactionView;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.PageData;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;

import confirmation.TransactionConfirmation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import nssf.NssfPaymentStepFragment;

import moxy.presenter.InjectPresenter;

import app.filter.PageRouter;
import app.payload.EmailOperationObject;
import results.TransferResult;
import app.session2.SessionHolder;
import app.transactions.validation.TransactionStep2Fragment;
import app.transactions.validation.TransactionValidationFragment;

public class NssfPaymentsManagerFragment extends BaseTransactionManagerFragment implements SelectionResultListener, NssfTransactionView, NssfPaymentView, ExchangesValueView {

    /**
     * Receives whatever forwardResult is given; while it is null, forwarded results are dropped.
     */
    private SelectionResultListener resultListener;
    /**
     * Every submit method overwrites this, so if two submissions overlap, both responses reach
     * only the latest caller's callback.
     */
    private ResponseCallback<Object> paymentCallback;
    /**
     * Set by requestNssfTransaction and read by both NSSF transaction callbacks.
     */
    private ResponseCallback<ResponseNssfTransaction> transactionCallback;
    /**
     * Set by requestExchangesValue; like the other callbacks, it is never cleared after a
     * response.
     */
    private ResponseCallback<ResponseExchangesValue> exchangesValueCallback;

    /**
     * Filled in by the presenters binder, so it is null until Moxy has bound the fragment.
     */
    @InjectPresenter
    NssfPaymentPresenter nssfPaymentPresenter;

    @InjectPresenter
    NssfTransactionPresenter nssfTransactionPresenter;

    @InjectPresenter
    ExchangesValuePresenter exchangesValuePresenter;

    public NssfPaymentsManagerFragment() {
    }

    /**
     * Saves the callback before sending, so onExchangesValueSuccess or onExchangesValueFailed can
     * route the reply back to it; componentTag travels with the input.
     */
    public void requestExchangesValue(Integer componentTag, String fromCurrency, String toCurrency, String value, ResponseCallback<ResponseExchangesValue> callback) {
        this.exchangesValueCallback = callback;
        ExchangesValueInput input = new ExchangesValueInput(fromCurrency, toCurrency, value);
        input.setComponentTag(componentTag);
        exchangesValuePresenter.getExchangesValue(input);
    }



    /**
     * Looks up an NSSF transaction by payment reference; the reply arrives in
     * onNssfTransactionSuccess or onNssfTransactionFailed.
     */
    public void requestNssfTransaction(Integer componentTag, String nssfPaymentReference, ResponseCallback<ResponseNssfTransaction> callback) {
        this.transactionCallback = callback;
        NssfTransactionInput input = new NssfTransactionInput(nssfPaymentReference);
        input.setComponentTag(componentTag);
        nssfTransactionPresenter.getNssfTransaction(input);
    }

    // Stores the input on the workflow presenter before the request is sent
    public void submitPayment(NssfPaymentInput nssfPaymentsInput) {

        // The submit methods pass back the same object they fetched, so this re-stores the input
        // with the fields they just set.
        this.getTransactionWorkflowPresenter().setTransactionInput(nssfPaymentsInput);

    }

    public void setResultListener(SelectionResultListener listener) {
        this.resultListener = listener;
    }

    @Override
    public void forwardResult(Object model) {
        // Results are relayed only when a listener has been set.
        if (this.resultListener != null)
            this.resultListener.forwardResult(model);

    }


    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        // The list order is the order of the workflow steps: the NSSF entry step, then step 2,
        // validation and step 4.
        final List<Class<? extends BaseFragment>> workflowFragments = new ArrayList<>();
        workflowFragments.add(NssfPaymentStepFragment.class);
        workflowFragments.add(TransactionStep2Fragment.class);
        workflowFragments.add(TransactionValidationFragment.class);
        workflowFragments.add(TransactionStep4Fragment.class);

        return workflowFragments;
    }


    /**
     * Adds the payment to the cart, and sets isCartOperation to true so the result page shows only
     * the Operations tab.
     */
    @Override
    public void submitOperation(Integer componentTag, TransactionConfirmation transactionConfirmationData, ResponseCallback responseCallback) {
        this.paymentCallback = responseCallback;
        this.isCartOperation = true;
        NssfPaymentInput nssfPaymentsInput = (NssfPaymentInput) this.getTransactionWorkflowPresenter().getTransactionInput();
        nssfPaymentsInput.setComponentTag(componentTag);

        submitPayment(nssfPaymentsInput);
        nssfPaymentPresenter.addToCart(nssfPaymentsInput);
    }

    @Override
    public void submitScheduledOperation(Integer componentTag, TransactionConfirmation transactionConfirmationData, Date scheduleDate, ResponseCallback responseCallback) {
        this.paymentCallback = responseCallback;
        this.isCartOperation = false;
        NssfPaymentInput nssfPaymentsInput = (NssfPaymentInput) this.getTransactionWorkflowPresenter().getTransactionInput();
        nssfPaymentsInput.setComponentTag(componentTag);
        // Copies the operation id from the confirmation data and the schedule date onto the input
        // before it is queued for store-and-forward.
        nssfPaymentsInput.setOperationId(transactionConfirmationData.getOperationId());
        nssfPaymentsInput.setStoreAndForwardDate(scheduleDate);

        submitPayment(nssfPaymentsInput);
        nssfPaymentPresenter.addToStoreAndForward(nssfPaymentsInput);
    }

    @Override
    public void showContactDetails(List<ContactDetailValue> contactDetails) {

    }

    @Override
    public void submitToCart(Integer componentTag, TransactionConfirmation transactionConfirmationData, ResponseCallback responseCallback) {
        this.paymentCallback = responseCallback;
        // This path also counts as a cart operation.
        this.isCartOperation = true;
        NssfPaymentInput nssfPaymentsInput = (NssfPaymentInput) this.getTransactionWorkflowPresenter().getTransactionInput();
        nssfPaymentsInput.setComponentTag(componentTag);
        // The cart entry to edit is identified by getSelectedAccountId.
        nssfPaymentsInput.setEditCartId(getSelectedAccountId());

        submitPayment(nssfPaymentsInput);
        nssfPaymentPresenter.editCart(nssfPaymentsInput);
    }

    @Override
    public void submitWithTransactionCode(Integer componentTag, String credentialType, String credentialValue, TransactionConfirmation transactionConfirmationData, ResponseCallback responseCallback) {
        this.paymentCallback = responseCallback;
        this.isCartOperation = false;
        NssfPaymentInput nssfPaymentsInput = (NssfPaymentInput) this.getTransactionWorkflowPresenter().getTransactionInput();

        nssfPaymentsInput.setComponentTag(componentTag);
        // The credential type and the value entered by the user travel on the input, and the auth
        // headers are built from that same input.
        nssfPaymentsInput.setCredentialType(credentialType);
        nssfPaymentsInput.setTokenValue(credentialValue);

        submitPayment(nssfPaymentsInput);
        nssfPaymentPresenter.makeNssfPaymentWithCredentials(nssfPaymentsInput);

    }

    @Override
    public void submitWithoutAuthentication(Integer componentTag, TransactionConfirmation transactionConfirmationData, ResponseCallback responseCallback) {
        this.paymentCallback = responseCallback;
        // A direct payment, not a cart one, so the result page offers the PDF and share tabs.
        this.isCartOperation = false;
        NssfPaymentInput nssfPaymentsInput = (NssfPaymentInput) this.getTransactionWorkflowPresenter().getTransactionInput();
        nssfPaymentsInput.setComponentTag(componentTag);

        submitPayment(nssfPaymentsInput);
        nssfPaymentPresenter.makeNssfPaymentWithoutCredentials(nssfPaymentsInput);
    }

    @Override
    public void onNssfTransactionSuccess(ResponseNssfTransaction model) {
        // A null callback means no request was made, and the response is ignored.
        if (transactionCallback != null)
            transactionCallback.onSuccess(model);
    }

    @Override
    public void onNssfTransactionFailed(String message, ErrorObj errorObj) {
        if (transactionCallback != null)
            transactionCallback.onFailure(message, errorObj);
    }

    @Override
    public void onNssfPaymentSuccess(ResponseNssfPayment model) {

        // Appends the favourite draft id to the session only when the result is present and the id
        // is non-null and non-empty; a blank id is skipped.
        if(model.getResult()!=null && model.getResult().getFavouriteDraftId()!=null && !model.getResult().getFavouriteDraftId().isEmpty()) {
            SessionHolder sessionHolder = SessionHolder.getInstance();
            sessionHolder.appendSelectedId(model.getResult().getFavouriteDraftId());
        }

        // The same TransferResult is shown and handed to the callback, so both see identical data.
        TransferResult result = new TransferResult(model);

        showOperationResult(result);

        if (paymentCallback != null) {
            paymentCallback.onSuccess(result);
        }
    }

    @Override
    public void onNssfPaymentFailed(String message, ErrorObj errorObj) {
        // Failures are only forwarded; unlike success, no result page is shown.
        if (paymentCallback != null)
            paymentCallback.onFailure(message, errorObj);
    }

    @Override
    public void showLoading() {
        // loadingView may be null, and then the presenter's loading signals are ignored.
        if (loadingView != null) loadingView.showLoading();
    }

    @Override
    public void hideLoading() {
        if (loadingView != null) loadingView.hideLoading();
    }

    @Override
    public int getTransactionType() {
        return 1000018;
    }

    @Override
    public String getTransactionName() {
        return "nssfPayment";
    }

    @Override
    public BottomTabsController getBottomTabsController() {
        // For a cart operation the list is Operations only; otherwise it is Operations, SharePDF,
        // ShareEmail and ShareSystem, in that order.
        ArrayList<Integer> tabsList = new ArrayList<>();
        // The source account number comes from the stored input and goes into the third slot of
        // the page data.
        String from = ((NssfPaymentInput) getTransactionWorkflowPresenter().getTransactionInput()).getCustomerAccountNumber();
        // The page looked up by its tag is changed in place through setPageData.
        ApplicationPage applicationPage = PageRouter.getPageByTag("nssfPaymentPage");
        applicationPage.setPageData(new PageData(null, null, from, null,null));
        BottomTabsController.PdfType pdfType = null;
        BottomTabsController.EmailType emailType = null;
        String operationId = null;
        EmailOperationObject emailOperationObject = null;
        if (isCartOperation) {
            tabsList.add(BottomTabsController.BottomTabType.Operations.getValue());
        } else {
            pdfType = BottomTabsController.PdfType.OperationPDF;
            emailType = BottomTabsController.EmailType.OperationEmail;
            // Needs a stored transaction result; for cart operations this line is skipped, and the
            // PDF, email and operation-id arguments stay null.
            operationId = (this.getTransactionWorkflowPresenter().getTransactionResult()).getOperationId();
            emailOperationObject = new EmailOperationObject(null, operationId);
            tabsList.add(BottomTabsController.BottomTabType.Operations.getValue());
            tabsList.add(BottomTabsController.BottomTabType.SharePDF.getValue());
            tabsList.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
            tabsList.add(BottomTabsController.BottomTabType.ShareSystem.getValue());
        }

        return BottomTabsController.newInstanceWithDocuments(applicationPage, tabsList, pdfType, emailType, operationId, null, null, emailOperationObject, null, null);
    }

    @Override
    public HashMap<String, String> getCustomHeaders() {
        // Headers are built from the input as it stands now, so they reflect whatever the last
        // submit method set.
        NssfPaymentInput nssfPaymentInput = (NssfPaymentInput) this.getTransactionWorkflowPresenter().getTransactionInput();
        return nssfPaymentPresenter.getTransfersHashMap(nssfPaymentInput);
    }


    @Override
    public HashMap<String, String> getAuthHeaders() {
        // Passes the current input, including any credential type and token set by
        // submitWithTransactionCode, to the presenter's authentication header builder.
        return nssfPaymentPresenter.buildHashMapForTransactionAuthentication((NssfPaymentInput) this.getTransactionWorkflowPresenter().getTransactionInput());
    }

    @Override
    public void onExchangesValueSuccess(ResponseExchangesValue model) {
        // Goes to the callback of the latest requestExchangesValue call; earlier callers get
        // nothing.
        if(exchangesValueCallback != null){
            exchangesValueCallback.onSuccess(model);
        }
    }

    @Override
    public void onExchangesValueFailed(String message, ErrorObj errorObj) {
        // Failure data passes through unchanged.
        if(exchangesValueCallback != null){
            exchangesValueCallback.onFailure(message, errorObj);
        }
    }
}
