/*
 * Runs the airtime top-up transaction. It lists the step screens, keeps an AirtimePaymentInput in
 * the base class's workflow presenter, and submits it by one of five routes: add to cart, edit
 * cart, scheduled, with a credential, or without authentication. Four Moxy presenters serve
 * lookups and submission; each request stores the caller's ResponseCallback in a field, and the
 * matching view callback answers it later. The submit route sets isCartFlow, which
 * getBottomTabsController reads to choose the result screen's tabs, so a submit call must come
 * first. The network list and phone validation share one presenter and are told apart by the table
 * name in the reply.
 */
package com.obledor.android.dfcumobile.Private.payments.Airtime;

import app.filter.PageRouter;
import app.payments.airtime.AirtimePaymentFragment;
import app.payload.EmailOperationObject;
import app.session2.SessionHolder;
import app.transactions.validation.TransactionStep2Fragment;
import app.transactions.validation.TransactionValidationFragment;

import results.TransferResult;

import confirmation.TransactionConfirmation;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionStep4Fragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.customNetwork.inputs.AirtimePaymentInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.ExchangesValueInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAirtimePayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePhoneNumber;
import com.obledor.android.dfcumobile.customNetwork.presenters.AirtimeNetworkPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.AirtimePaymentPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.UserPhoneNumberPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.AirtimeNetworksView;
import com.obledor.android.dfcumobile.customNetwork.views.AirtimePaymentView;
import com.obledor.android.dfcumobile.customNetwork.views.ExchangesValueView;
import com.obledor.android.dfcumobile.customNetwork.views.UserPhoneNumberView;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.PageData;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class AirtimePaymentsManagerFragment extends BaseTransactionManagerFragment implements SelectionResultListener, AirtimeNetworksView, AirtimePaymentView, UserPhoneNumberView, ExchangesValueView {

    /**
     * Set by every submit method: true for add-to-cart and edit-cart, false for scheduled,
     * credential and unauthenticated payments. It stays false until the first submit.
     */
    private boolean isCartFlow;
    @InjectPresenter
    AirtimePaymentPresenter airtimePaymentPresenter;

    @InjectPresenter
    AirtimeNetworkPresenter networkPresenter;

    @InjectPresenter
    UserPhoneNumberPresenter userPhoneNumberPresenter;

    @InjectPresenter
    ExchangesValuePresenter exchangesValuePresenter;


    /**
     * Optional; when it is null, results passed to onResult are dropped.
     */
    private SelectionResultListener parentListener = null;


    public void setParentListener(SelectionResultListener mListener) {
        this.parentListener = mListener;
    }

    /**
     * Each slot keeps only the latest caller's callback. Only the two generic item slots are
     * cleared after an answer; the others stay set and answer again on any later reply.
     */
    private ResponseCallback<Object> airtimePaymentCallback;
    private ResponseCallback<ResponseGenericItem> networkCallback;
    private ResponseCallback<ResponseGenericItem> phoneValidationCallback;
    private ResponseCallback<ResponsePhoneNumber> phoneNumberCallback;
    private ResponseCallback<ResponseExchangesValue> exchangesValueCallback;

    /**
     * Shares networkPresenter with validatePhoneNumber. The table name "AirTimeNetwork" is what
     * onGenericItemSuccess matches to route the reply here.
     */
    public void requestNetworks(Integer componentTag, final ResponseCallback<ResponseGenericItem> callback) {
        this.networkCallback = callback;
        networkPresenter.getGenericItem(componentTag, "AirTimeNetwork");

    }

    /**
     * Number, network and amount are sent as given in one ExchangesValueInput tagged with the
     * component. The reply comes back through onExchangesValueSuccess or onExchangesValueFailed.
     */
    public void requestExchangesValue(Integer componentTag, final String customerNumber, final String customerNetwork, final String amount, final ResponseCallback<ResponseExchangesValue> callback) {
        this.exchangesValueCallback = callback;
        ExchangesValueInput input = new ExchangesValueInput(customerNumber, customerNetwork, amount);
        input.setComponentTag(componentTag);
        exchangesValuePresenter.getExchangesValue(input);
    }

    public void requestPhoneNumber(Integer componentTag, final String number, final ResponseCallback<ResponsePhoneNumber> callback) {
        this.phoneNumberCallback = callback;
        userPhoneNumberPresenter.getPhoneNumber(componentTag, number);
    }


    /**
     * Same presenter and method as requestNetworks, differing only in the table name the reply is
     * routed by.
     */
    public void validatePhoneNumber(Integer componentTag, final ResponseCallback<ResponseGenericItem> callback) {
        this.phoneValidationCallback = callback;
        networkPresenter.getGenericItem(componentTag, "ValidationPhoneNumberAirtime");

    }

    /**
     * Replaces the whole transaction input with a new one built from the contact details, so any
     * earlier edits to the input are lost.
     */
    @Override
    public void showContactDetails(List<ContactDetailValue> contactDetails) {
        getTransactionWorkflowPresenter().setTransactionInput(new AirtimePaymentInput(contactDetails));
    }

    public void applyPaymentInput(AirtimePaymentInput input) {
        getTransactionWorkflowPresenter().setTransactionInput(input);
    }

    /**
     * Forwards selection results from child screens to the parent listener unchanged.
     */
    @Override
    public void onResult(Object result) {
        if (parentListener != null) {
            parentListener.onResult(result);
        }
    }

    /**
     * Builds a new list on each call, so callers may change it without affecting later calls.
     */
    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        List<Class<? extends BaseFragment>> transactionFragments = new ArrayList<>();
        transactionFragments.add(AirtimePaymentFragment.class);
        transactionFragments.add(TransactionStep2Fragment.class);
        transactionFragments.add(TransactionValidationFragment.class);
        transactionFragments.add(TransactionStep4Fragment.class);
        return transactionFragments;
    }


    @Override
    public int getTransactionType() {
        return 1000028;
    }

    @Override
    public String getTransactionName() {
        return "airtimePayment";
    }


    /**
     * Sends the payment to the cart through addToCart and marks the flow as cart. Like the other
     * submit methods, it needs the workflow input to be an AirtimePaymentInput set earlier through
     * showContactDetails or applyPaymentInput; otherwise the cast fails.
     */
    @Override
    public void submitOperation(Integer component, TransactionConfirmation data, ResponseCallback callback) {
        this.airtimePaymentCallback = callback;
        isCartFlow = true;
        AirtimePaymentInput input = (AirtimePaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(component);
        applyPaymentInput(input);
        airtimePaymentPresenter.addToCart(input);
    }

    @Override
    public void submitScheduledOperation(Integer component, TransactionConfirmation data, Date schedulingDate, ResponseCallback callback) {
        this.airtimePaymentCallback = callback;
        isCartFlow = false;
        AirtimePaymentInput input = (AirtimePaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(component);
        // Scheduling carries the operation id from the confirmation data and the chosen date, then
        // goes to store-and-forward rather than the cart.
        input.setOperationId(data.getOperationId());
        input.setStoreAndForwardDate(schedulingDate);
        applyPaymentInput(input);
        airtimePaymentPresenter.addToStoreAndForward(input);
    }

    @Override
    public void submitToCart(Integer component, TransactionConfirmation data, ResponseCallback callback) {
        this.airtimePaymentCallback = callback;
        isCartFlow = true;
        AirtimePaymentInput input = (AirtimePaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(component);
        // The cart entry to edit is identified by the value getSelectedAccountId returns.
        input.setEditCartId(getSelectedAccountId());
        applyPaymentInput(input);
        airtimePaymentPresenter.editCart(input);
    }

    @Override
    public void submitWithTransactionCode(Integer component, String transactionCodeType, String transactionCodeValue, TransactionConfirmation data, ResponseCallback callback) {
        this.airtimePaymentCallback = callback;
        isCartFlow = false;
        AirtimePaymentInput input = (AirtimePaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(component);
        // Credential type and token value travel with the favourite id to the authenticated
        // payment call.
        input.setCredentialType(transactionCodeType);
        input.setTokenValue(transactionCodeValue);
        input.setFavoriteId(data.getFavoriteId());

        applyPaymentInput(input);
        airtimePaymentPresenter.makeAirtimePaymentWithCredentials(input);
    }

    @Override
    public void submitWithoutAuthentication(Integer component, TransactionConfirmation data, ResponseCallback callback) {
        this.airtimePaymentCallback = callback;
        isCartFlow = false;
        AirtimePaymentInput input = (AirtimePaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(component);
        // The favourite id is the only data field added on this route; no credential is set.
        input.setFavoriteId(data.getFavoriteId());

        applyPaymentInput(input);
        airtimePaymentPresenter.makeAirtimePaymentWithoutCredentials(input);
    }

    @Override
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }

    /**
     * Cart flow shows only the Operations tab and leaves every document field null. Any other flow
     * adds the PDF, email and system share tabs and takes the operation id from the transaction
     * result, which must already exist. For example, after submitToCart the list is [Operations];
     * after submitWithTransactionCode it holds four tabs.
     */
    @Override
    public BottomTabsController getBottomTabsController() {
        ArrayList<Integer> tabs = new ArrayList<>();
        String operationId = null;
        BottomTabsController.EmailType emailType = null;
        BottomTabsController.PdfType pdfType = null;
        EmailOperationObject emailOperationObject = null;
        String customerNumber = ((AirtimePaymentInput) (getTransactionWorkflowPresenter().getTransactionInput())).getCustomerAccountNumber();
        // Stores the customer number in the third slot of the airtime payment page's data, so that
        // page carries the number the payment was made for.
        ApplicationPage page = PageRouter.getPageByTag("airtimePaymentPage");
        page.setPageData(new PageData(null, null, customerNumber, null, null));
        if (isCartFlow) {
            tabs.add(BottomTabsController.Tab.Operations.getValue());
        } else {
            pdfType = BottomTabsController.PdfType.OperationPDF;
            emailType = BottomTabsController.EmailType.OperationEmail;
            operationId = getTransactionWorkflowPresenter().getTransactionResult().getOperationId();
            emailOperationObject = new EmailOperationObject(null, operationId);

            tabs.add(BottomTabsController.Tab.Operations.getValue());
            tabs.add(BottomTabsController.Tab.SharePDF.getValue());
            tabs.add(BottomTabsController.Tab.ShareEmail.getValue());
            tabs.add(BottomTabsController.Tab.ShareSystem.getValue());
        }
        return BottomTabsController.newInstanceWithDocuments(page, tabs, pdfType, emailType, operationId, null, null, emailOperationObject, null, null);
    }

    /**
     * Both header maps are built by the payment presenter from the current transaction input, so
     * they reflect whatever input was last applied.
     */
    @Override
    public HashMap<String, String> getCustomHeaders() {
        AirtimePaymentInput input = (AirtimePaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        return airtimePaymentPresenter.getTransfersHashMap(input);
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        AirtimePaymentInput input = (AirtimePaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        return airtimePaymentPresenter.buildHashMapForTransactionAuthentication(input);
    }

    /**
     * A failure answers the stored payment callback; the slot is kept, not cleared.
     */
    @Override
    public void onAirtimePaymentFailed(String errorMessage, ErrorObj errorObj) {
        if (airtimePaymentCallback != null) {
            airtimePaymentCallback.onFailure(errorMessage, errorObj);
        }
    }

    @Override
    public void onAirtimePaymentSuccess(ResponseAirtimePayment response) {
        // The favourite draft id is recorded in the session only when the result exists and the id
        // is non-null and non-empty.
        if (response.getResult() != null && response.getResult().getFavouriteDraftId() != null && !response.getResult().getFavouriteDraftId().isEmpty()) {
            SessionHolder.getInstance().appendSelectedId(response.getResult().getFavouriteDraftId());
        }
        TransferResult transferResult = new TransferResult(response);
        // The result is shown before the caller is notified, and it is shown even when no callback
        // is stored.
        showOperationResult(transferResult);
        if (airtimePaymentCallback != null) {
            airtimePaymentCallback.onSuccess(transferResult);
        }
    }

    @Override
    public void onExchangesValueFailed(String errorMessage, ErrorObj errorObj) {
        if (exchangesValueCallback != null) {
            exchangesValueCallback.onFailure(errorMessage, errorObj);
        }
    }

    @Override
    public void onExchangesValueSuccess(ResponseExchangesValue resultObj) {
        if (exchangesValueCallback != null) {
            exchangesValueCallback.onSuccess(resultObj);
        }
    }

    @Override
    public void onGenericItemFailed(String errorMessage, ErrorObj errorObj) {
        // Callbacks are cleared once they have been answered. A failure goes to the network
        // callback while a network lookup is still pending, and otherwise to phone validation.
        if (networkCallback != null) {
            // Copying the callback and clearing the slot before calling it means a new request
            // made from inside the callback keeps its own callback instead of having it wiped.
            ResponseCallback<ResponseGenericItem> callback = networkCallback;
            networkCallback = null;
            callback.onFailure(errorMessage, errorObj);
        } else if (phoneValidationCallback != null) {
            ResponseCallback<ResponseGenericItem> callback = phoneValidationCallback;
            phoneValidationCallback = null;
            callback.onFailure(errorMessage, errorObj);
        }
    }

    @Override
    public void onGenericItemSuccess(ResponseGenericItem resultObj) {
        // Both lookups share one presenter, so the response is routed by its table name
        if (resultObj.getResult().getGenericItems().get(0).getTableName().equals("AirTimeNetwork")) {
            if (networkCallback != null) {
                ResponseCallback<ResponseGenericItem> callback = networkCallback;
                networkCallback = null;
                callback.onSuccess(resultObj);
            }
        } else if (resultObj.getResult().getGenericItems().get(0).getTableName().equals("ValidationPhoneNumberAirtime")) {
            if (phoneValidationCallback != null) {
                ResponseCallback<ResponseGenericItem> callback = phoneValidationCallback;
                phoneValidationCallback = null;
                callback.onSuccess(resultObj);
            }
        }
    }

    @Override
    public void onPhoneNumberFailed(String errorMessage, ErrorObj errorObj) {
        if (phoneNumberCallback != null) {
            phoneNumberCallback.onFailure(errorMessage, errorObj);
        }
    }

    /**
     * Phone number replies leave their slot set, unlike the generic item lookups above.
     */
    @Override
    public void onPhoneNumberSuccess(ResponsePhoneNumber resultObj) {
        if (phoneNumberCallback != null) {
            phoneNumberCallback.onSuccess(resultObj);
        }
    }

    @Override
    public void showLoading() {
        if (loadingView != null) {
            loadingView.showLoading();
        }
    }

}
