/*
 * Drives the Umeme payment transaction by supplying the ordered step screens, turning each
 * confirmation choice into a call on the payment presenter, and relaying presenter results to
 * whoever started the request. The shared workflow presenter holds the UmemePaymentInput, which
 * the submit methods read, update and write back through submitPaymentInput. Each submit method
 * records its callback and the onlyCart flag before calling the presenter, and
 * getBottomTabsController later reads that flag to choose the result tabs. Customer details,
 * payment types and exchange values each use a one-slot callback that a request method sets and
 * the matching view callback invokes.
 */
package com.obledor.android.dfcumobile.Private.payments.Umeme;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionStep4Fragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.customNetwork.inputs.ExchangesValueInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.UmemeCustomerDetailsInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.UmemePaymentInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUmemeCustomerDetails;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUmemePaymentTypes;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.UmemeCustomerDetailsPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.UmemePaymentPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.UmemePaymentTypesPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.ExchangesValueView;
import com.obledor.android.dfcumobile.customNetwork.views.UmemeCustomerDetailsView;
import com.obledor.android.dfcumobile.customNetwork.views.UmemePaymentTypesView;
import com.obledor.android.dfcumobile.customNetwork.views.UmemePaymentView;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.PageData;

import app.filter.PageRouter;
import app.payload.EmailOperationObject;
import app.payments.UmemePaymentOutput;
import app.payments.UmemePaymentStepOneFragment;
import app.session2.SessionHolder;
import app.transactions.validation.TransactionStep2Fragment;
import app.transactions.validation.TransactionValidationFragment;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;

import confirmation.TransactionConfirmation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * Acts as the view for four presenters at once, so each presenter's results arrive in a method
 * here and are routed by result kind, not by which caller asked.
 */
public class UmemePaymentsManagerFragment extends BaseTransactionManagerFragment implements SelectionResultListener,
        UmemePaymentView, UmemePaymentTypesView, UmemeCustomerDetailsView, ExchangesValueView {

    /**
     * Set to true by submitOperation and submitToCart, which both go to the cart, and to false by
     * the scheduled and direct payment paths; it keeps its last value until the next submit.
     */
    private boolean onlyCart;

    /**
     * Each slot holds only the latest caller: if a second request of the same kind starts before
     * the first answers, it replaces the first callback, and both responses then go to the newer
     * one.
     */
    private ResponseCallback<ResponseUmemeCustomerDetails> customerDetailsCallback;
    private ResponseCallback<ResponseUmemePaymentTypes> paymentTypesCallback;
    private ResponseCallback<ResponseExchangesValue> exchangesValueCallback;

    @InjectPresenter
    UmemePaymentPresenter umemePaymentPresenter;

    @InjectPresenter
    UmemePaymentTypesPresenter umemePaymentTypesPresenter;

    @InjectPresenter
    UmemeCustomerDetailsPresenter umemeCustomerDetailsPresenter;

    @InjectPresenter
    ExchangesValuePresenter exchangesValuePresenter;

    /**
     * Callback of the most recent submit call; both payment success and payment failure report to
     * it.
     */
    private ResponseCallback<Object> responseCallback;

    /**
     * Optional listener; forwardResult drops results while it is unset.
     */
    private SelectionResultListener contract;

    public void setResultListener(SelectionResultListener contract) {
        this.contract = contract;
    }

    @Override
    public void forwardResult(Object result) {
        if (contract != null) {
            contract.forwardResult(result);
        }
    }

    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        // The list order is the step order: the Umeme step-one screen first, then three shared
        // transaction screens.
        List<Class<? extends BaseFragment>> classes = new ArrayList<>();

        classes.add(UmemePaymentStepOneFragment.class);
        classes.add(TransactionStep2Fragment.class);
        classes.add(TransactionValidationFragment.class);
        classes.add(TransactionStep4Fragment.class);

        return classes;
    }

    @Override
    public void submitOperation(Integer componentTag, TransactionConfirmation confirmation, ResponseCallback responseCallback) {
        // The callback and the flag are set before the presenter call, because the presenter's
        // answer arrives in onUmemePaymentSuccess or onUmemePaymentFailed, which read
        // responseCallback, and the tabs later read onlyCart.
        this.responseCallback = responseCallback;
        onlyCart = true;
        // The cast assumes that an UmemePaymentInput is already stored as the workflow input.
        UmemePaymentInput umemePaymentInput = (UmemePaymentInput) getTransactionWorkflowPresenter().getInput();
        umemePaymentInput.setComponentTag(componentTag);
        // The tagged input is written back before the presenter call, so the workflow holds
        // exactly what was sent.
        submitPaymentInput(umemePaymentInput);
        umemePaymentPresenter.addToCart(umemePaymentInput);
    }

    @Override
    public void submitScheduledOperation(Integer componentTag, TransactionConfirmation confirmation, Date date, ResponseCallback responseCallback) {
        this.responseCallback = responseCallback;
        onlyCart = false;
        UmemePaymentInput umemePaymentInput = (UmemePaymentInput) getTransactionWorkflowPresenter().getInput();
        umemePaymentInput.setComponentTag(componentTag);
        // Scheduled sends also carry the confirmation's operation id and the chosen date.
        umemePaymentInput.setOperationId(confirmation.getOperationId());
        umemePaymentInput.setStoreAndForwardDate(date);
        submitPaymentInput(umemePaymentInput);
        umemePaymentPresenter.addToStoreAndForward(umemePaymentInput);
    }

    @Override
    public void submitToCart(Integer componentTag, TransactionConfirmation confirmation, ResponseCallback responseCallback) {
        this.responseCallback = responseCallback;
        onlyCart = true;
        UmemePaymentInput umemePaymentInput = (UmemePaymentInput) getTransactionWorkflowPresenter().getInput();
        umemePaymentInput.setComponentTag(componentTag);
        // The id of the cart entry to edit is taken from getSelectedAccountId in the base class.
        umemePaymentInput.setEditCartId(getSelectedAccountId());
        submitPaymentInput(umemePaymentInput);
        umemePaymentPresenter.editCart(umemePaymentInput);
    }

    @Override
    public void submitWithTransactionCode(Integer componentTag, String credentialType, String tokenValue, TransactionConfirmation confirmation, ResponseCallback responseCallback) {
        this.responseCallback = responseCallback;
        onlyCart = false;
        UmemePaymentInput umemePaymentInput = (UmemePaymentInput) getTransactionWorkflowPresenter().getInput();
        umemePaymentInput.setComponentTag(componentTag);
        // The credential type and token go with the payment, together with the favourite id from
        // the confirmation.
        umemePaymentInput.setCredentialType(credentialType);
        umemePaymentInput.setTokenValue(tokenValue);
        umemePaymentInput.setFavoriteId(confirmation.getFavoriteId());
        submitPaymentInput(umemePaymentInput);
        umemePaymentPresenter.makeUmemePaymentWithCredentials(umemePaymentInput);
    }

    @Override
    public void submitWithoutAuthentication(Integer componentTag, TransactionConfirmation confirmation, ResponseCallback responseCallback) {
        this.responseCallback = responseCallback;
        onlyCart = false;
        UmemePaymentInput umemePaymentInput = (UmemePaymentInput) getTransactionWorkflowPresenter().getInput();
        umemePaymentInput.setComponentTag(componentTag);
        umemePaymentInput.setFavoriteId(confirmation.getFavoriteId());
        submitPaymentInput(umemePaymentInput);
        umemePaymentPresenter.makeUmemePaymentWithoutCredentials(umemePaymentInput);
    }

    @Override
    public BottomTabsController getBottomTabsController() {
        ArrayList<Integer> tabTypes = new ArrayList<>();
        UmemePaymentInput umemePaymentInput = (UmemePaymentInput) getTransactionWorkflowPresenter().getInput();
        EmailOperationObject emailOperationObject = null;
        BottomTabsController.PdfType pdfType = null;
        BottomTabsController.EmailType emailType = null;
        String operationId = null;
        // The page looked up by tag receives the customer account number as its page data.
        PageData pageData = new PageData(null, null, umemePaymentInput.getCustomerAccountNumber(), null, null);
        ApplicationPage applicationPage = PageRouter.getPageByTag("umemePaymentPage");
        applicationPage.setPageData(pageData);

        // Cart paths offer only the Operations tab and leave the document arguments null. The
        // other paths read the operation id from the workflow output, so that output must be set
        // by then, and add PDF, email and system share tabs.
        if (onlyCart) {
            tabTypes.add(BottomTabsController.BottomTabType.Operations.getValue());
        } else {
            pdfType = BottomTabsController.PdfType.OperationPDF;
            emailType = BottomTabsController.EmailType.OperationEmail;
            operationId = getTransactionWorkflowPresenter().getOutput().getOperationId();
            emailOperationObject = new EmailOperationObject(null, operationId);
            tabTypes.add(BottomTabsController.BottomTabType.Operations.getValue());
            tabTypes.add(BottomTabsController.BottomTabType.SharePDF.getValue());
            tabTypes.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
            tabTypes.add(BottomTabsController.BottomTabType.ShareSystem.getValue());
        }

        return BottomTabsController.newInstanceWithDocuments(applicationPage, tabTypes, pdfType, emailType, operationId, null,
                null, emailOperationObject, null, null);
    }

    @Override
    public HashMap<String, String> getCustomHeaders() {
        UmemePaymentInput transactionStepOneInput = (UmemePaymentInput) getTransactionWorkflowPresenter().getInput();
        // Both header maps are built by the payment presenter from the current workflow input.
        return umemePaymentPresenter.getTransfersHashMap(transactionStepOneInput);
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        UmemePaymentInput umemePaymentInput = (UmemePaymentInput) getTransactionWorkflowPresenter().getInput();
        return umemePaymentPresenter.buildHashMapForTransactionAuthentication(umemePaymentInput);
    }

    @Override
    public int getTransactionType() {
        return 1000022;
    }

    @Override
    public String getTransactionName() {
        return "umemePayment";
    }

    /**
     * Stores a new payment input built from the given contact details.
     *
     * @param contactDetailValues list of contact details
     */
    @Override
    public void showContactDetails(List<ContactDetailValue> contactDetailValues) {
        // Replaces the workflow input with a new object, so values set on the previous input carry
        // over only if this constructor takes them from the contact details.
        submitPaymentInput(new UmemePaymentInput(contactDetailValues));
    }

    /*presenter callbacks*/

    @Override
    public void onUmemeCustomerDetailsSuccess(ResponseUmemeCustomerDetails response) {
        // A response that arrives while no callback is registered is dropped, as in the other
        // presenter callbacks below.
        if (customerDetailsCallback != null)
            customerDetailsCallback.onSuccess(response);
    }

    @Override
    public void onUmemeCustomerDetailsFailed(String message, ErrorObj error) {
        if (customerDetailsCallback != null)
            customerDetailsCallback.onFailure(message, error);
    }

    @Override
    public void onUmemePaymentTypesSuccess(ResponseUmemePaymentTypes response) {
        if (paymentTypesCallback != null)
            paymentTypesCallback.onSuccess(response);
    }

    @Override
    public void onUmemePaymentTypesFailed(String message, ErrorObj error) {
        if (paymentTypesCallback != null)
            paymentTypesCallback.onFailure(message, error);
    }

    @Override
    public void onExchangesValueSuccess(ResponseExchangesValue response) {
        if (exchangesValueCallback != null)
            exchangesValueCallback.onSuccess(response);
    }

    @Override
    public void onExchangesValueFailed(String message, ErrorObj error) {
        if (exchangesValueCallback != null)
            exchangesValueCallback.onFailure(message, error);
    }

    @Override
    public void onUmemePaymentSuccess(UmemePaymentOutput response) {

        // A non-empty favourite draft id is appended to the session's selected ids; null or empty
        // ids are skipped.
        if (response.getFavouriteDraftId() != null && !response.getFavouriteDraftId().isEmpty()) {
            SessionHolder.getInstance().appendSelectedId(response.getFavouriteDraftId());

        }

        // The result screen is shown before the caller's callback runs.
        showOperationResult(response);

        if (responseCallback != null) {
            responseCallback.onSuccess(response);
        }
    }

    @Override
    public void onUmemePaymentFailed(String message, ErrorObj error) {
        // A failure reaches only the caller; no result screen is shown here.
        if (responseCallback != null) {
            responseCallback.onFailure(message, error);
        }
    }

    /*presenter api methods*/

    public void requestCustomerDetails(Integer componentTag, String customerAccountNumber, ResponseCallback<ResponseUmemeCustomerDetails> responseCallback) {
        // The callback is stored before the request, so an answer that comes back quickly already
        // finds it.
        customerDetailsCallback = responseCallback;
        UmemeCustomerDetailsInput umemeCustomerDetailsInput = new UmemeCustomerDetailsInput(customerAccountNumber);
        umemeCustomerDetailsInput.setComponentTag(componentTag);
        umemeCustomerDetailsPresenter.getUmemeCustomerDetails(umemeCustomerDetailsInput);
    }

    public void requestPaymentTypes(Integer componentTag, ResponseCallback<ResponseUmemePaymentTypes> responseCallback) {
        paymentTypesCallback = responseCallback;
        // Payment types need only the component tag, so no input object is built.
        umemePaymentTypesPresenter.getUmemePaymentTypes(componentTag);
    }

    public void requestExchangesValue(Integer componentTag, String localCurrencyId, String currencyId, String amount, ResponseCallback<ResponseExchangesValue> responseCallback) {
        exchangesValueCallback = responseCallback;
        // The amount is passed on as the caller's string, without parsing here.
        ExchangesValueInput exchangesValueInput = new ExchangesValueInput(localCurrencyId, currencyId, amount);
        exchangesValueInput.setComponentTag(componentTag);
        exchangesValuePresenter.getExchangesValue(exchangesValueInput);
    }

    public void submitPaymentInput(UmemePaymentInput paymentInput) {
        // Used by the submit methods and by showContactDetails to replace the workflow input.
        getTransactionWorkflowPresenter().setInput(paymentInput);
    }

    @Override
    public void showLoading() {
        // loadingView comes from the base class and may be null, in which case no loading state is
        // shown.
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
}
