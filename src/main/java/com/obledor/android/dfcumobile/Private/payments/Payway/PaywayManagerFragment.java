/*
 * Drives a Payway bill payment through the shared transaction workflow and links that workflow to
 * four presenters: exchange rate, provider details, customer validation and payment. Each request
 * method stores the caller's callback in a field and then calls a presenter. When a presenter
 * reports back through one of the view methods, the result goes to whichever callback was stored
 * last. The submit methods all read the one PaywayPaymentInput held by the workflow presenter, add
 * fields for their path, store it again and call a payment presenter method. The isCartOperation
 * flag they set later decides which bottom tabs getBottomTabsController offers.
 */
package com.obledor.android.dfcumobile.Private.payments.Payway;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionResultFragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.customNetwork.inputs.ExchangesValueInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.PaywayPaymentInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.PaywayValidateCustomerInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePaywayPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePaywayServiceProviderDetails;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePaywayValidateCustomer;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.PaywayPaymentPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.PaywayServiceProviderDetailsPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.PaywayValidateCustomerPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.ExchangesValueView;
import com.obledor.android.dfcumobile.customNetwork.views.PaywayPaymentView;
import com.obledor.android.dfcumobile.customNetwork.views.PaywayServiceProviderDetailsView;
import com.obledor.android.dfcumobile.customNetwork.views.PaywayValidateCustomerView;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.PageData;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;

import confirmation.TransactionConfirmation;
import app.filter.PageRouter;
import results.TransferResult;
import app.session2.SessionHolder;
import app.payload.EmailOperationObject;
import app.transactions.validation.TransactionStep2Fragment;
import app.transactions.validation.TransactionValidationFragment;
import payway.ui.PaywayPaymentFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class PaywayManagerFragment
        extends BaseTransactionManagerFragment
        implements SelectionResultListener,
        ExchangesValueView,
        PaywayServiceProviderDetailsView,
        PaywayValidateCustomerView,
        PaywayPaymentView {

    /**
     * Gets every result passed to onResult. While it is null, results are dropped without notice.
     */
    private SelectionResultListener accountOpeningContract;
    /**
     * These four callback fields each hold only the newest caller. A second request of the same
     * kind replaces the first, so an earlier reply is delivered to the later callback.
     */
    private ResponseCallback<ResponseExchangesValue> exchangesValueCallback;
    private ResponseCallback<ResponsePaywayServiceProviderDetails> serviceProviderDetailsCallback;
    private ResponseCallback<ResponsePaywayValidateCustomer> validateCustomerCallback;
    private ResponseCallback<Object> paymentCallback;

    /**
     * These fields are package-private so the presenter binder in the same package can assign
     * them. They are null until that binding has run.
     */
    @InjectPresenter
    ExchangesValuePresenter exchangesValuePresenter;

    @InjectPresenter
    PaywayServiceProviderDetailsPresenter paywayServiceProviderDetailsPresenter;

    @InjectPresenter
    PaywayValidateCustomerPresenter paywayValidateCustomerPresenter;

    @InjectPresenter
    PaywayPaymentPresenter paywayPaymentPresenter;

    /**
     * Replaces the input stored by the workflow. The submit methods call this after changing the
     * input they read from it.
     */
    public void setPaymentInput(PaywayPaymentInput input) {
        getTransactionWorkflowPresenter().setTransactionInput(input);
    }

    public void setAccountOpeningContract(SelectionResultListener accountOpeningContract) {
        this.accountOpeningContract = accountOpeningContract;
    }

    @Override
    public void onResult(Object response) {
        if (accountOpeningContract != null) {
            accountOpeningContract.onResult(response);
        }
    }

    /**
     * Returns a new list each time, in this order: payment form, step 2, validation, result.
     */
    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        List<Class<? extends BaseFragment>> fragmentClassesList = new ArrayList<>();
        fragmentClassesList.add(PaywayPaymentFragment.class);
        fragmentClassesList.add(TransactionStep2Fragment.class);
        fragmentClassesList.add(TransactionValidationFragment.class);
        fragmentClassesList.add(TransactionResultFragment.class);
        return fragmentClassesList;
    }

    @Override
    public int getTransactionType() {
        // A fixed code with the transaction name below. It is returned as it stands.
        return 1000019;
    }

    @Override
    public String getTransactionName() {
        return "paywayPayment";
    }

    /**
     * Marks the operation as a cart operation, so the result screen shows only the Operations tab,
     * and adds the payment to the cart. This path, like every other submit path, expects the
     * workflow input to already be a PaywayPaymentInput, for example from showContactDetails. If
     * it is null the call throws, and if it is another type the cast fails.
     */
    @Override
    public void submitOperation(Integer transactionId, TransactionConfirmation transactionConfirmationObj, ResponseCallback responseCallback) {
        this.paymentCallback = responseCallback;
        isCartOperation = true;
        PaywayPaymentInput input = (PaywayPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(transactionId);
        this.setPaymentInput(input);
        paywayPaymentPresenter.addToCart(input);
    }

    /**
     * Schedules the payment instead of running it now. It copies the operation id from the
     * confirmation and the store-and-forward date onto the input before calling the presenter.
     */
    @Override
    public void submitScheduledOperation(Integer transactionId, TransactionConfirmation transactionConfirmationObj, Date dateForStoreAndForward, ResponseCallback responseCallback) {
        this.paymentCallback = responseCallback;
        isCartOperation = false;
        PaywayPaymentInput input = (PaywayPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(transactionId);
        input.setOperationId(transactionConfirmationObj.getOperationId());
        input.setStoreAndForwardDate(dateForStoreAndForward);
        this.setPaymentInput(input);
        paywayPaymentPresenter.addToStoreAndForward(input);
    }

    /**
     * Edits an existing cart entry. The cart id comes from getSelectedAccountId, and the flag
     * stays in cart mode.
     */
    @Override
    public void submitToCart(Integer transactionId, TransactionConfirmation transactionConfirmationObj, ResponseCallback responseCallback) {
        this.paymentCallback = responseCallback;
        isCartOperation = true;
        PaywayPaymentInput input = (PaywayPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(transactionId);
        input.setEditCartId(getSelectedAccountId());
        this.setPaymentInput(input);
        paywayPaymentPresenter.editCart(input);
    }

    /**
     * Sets the credential type, token value and favourite id on the input, then pays with
     * credentials. The sharing tabs appear because the flag is false.
     */
    @Override
    public void submitWithTransactionCode(Integer transactionId, String credential, String tokenValue, TransactionConfirmation transactionConfirmationObj, ResponseCallback responseCallback) {
        this.paymentCallback = responseCallback;
        isCartOperation = false;
        PaywayPaymentInput input = (PaywayPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(transactionId);
        input.setCredentialType(credential);
        input.setTokenValue(tokenValue);
        input.setFavoriteId(transactionConfirmationObj.getFavoriteId());
        this.setPaymentInput(input);
        paywayPaymentPresenter.makePaywayPaymentWithCredentials(input);
    }

    /**
     * Works like the credential path but sends no credential or token. Only the favourite id is
     * copied from the confirmation.
     */
    @Override
    public void submitWithoutAuthentication(Integer transactionId, TransactionConfirmation transactionConfirmationObj, ResponseCallback responseCallback) {
        this.paymentCallback = responseCallback;
        isCartOperation = false;
        PaywayPaymentInput input = (PaywayPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(transactionId);
        input.setFavoriteId(transactionConfirmationObj.getFavoriteId());
        this.setPaymentInput(input);
        paywayPaymentPresenter.makePaywayPaymentWithoutCredentials(input);
    }

    @Override
    public void onExchangesValueSuccess(ResponseExchangesValue response) {
        if (exchangesValueCallback != null) {
            exchangesValueCallback.onSuccess(response);
        }
    }

    @Override
    public void onExchangesValueFailed(String message, ErrorObj errorObj) {
        if (exchangesValueCallback != null) {
            exchangesValueCallback.onFailure(message, errorObj);
        }
    }

    @Override
    public void showContactDetails(List<ContactDetailValue> contactDetailsList) {
        // Starts a new input from the contact details and drops any fields set on the previous
        // input.
        getTransactionWorkflowPresenter().setTransactionInput(new PaywayPaymentInput(contactDetailsList));
    }

    @Override
    public void onPaywayServiceProviderDetailsSuccess(ResponsePaywayServiceProviderDetails response) {
        if (serviceProviderDetailsCallback != null) {
            serviceProviderDetailsCallback.onSuccess(response);
        }
    }

    @Override
    public void onPaywayServiceProviderDetailsFailed(String message, ErrorObj errorObj) {
        if (serviceProviderDetailsCallback != null) {
            serviceProviderDetailsCallback.onFailure(message, errorObj);
        }
    }

    @Override
    public void onPaywayValidateCustomerSuccess(ResponsePaywayValidateCustomer response) {
        if (validateCustomerCallback != null) {
            validateCustomerCallback.onSuccess(response);
        }
    }

    @Override
    public void onPaywayValidateCustomerFailed(String message, ErrorObj errorObj) {
        if (validateCustomerCallback != null) {
            validateCustomerCallback.onFailure(message, errorObj);
        }
    }

    @Override
    public void onPaywayPaymentSuccess(ResponsePaywayPayment response) {
        // Saves the favourite draft id to the session only when the result exists and the id is
        // non-null and not empty.
        if (response.getResult() != null && response.getResult().getFavouriteDraftId() != null && !response.getResult().getFavouriteDraftId().isEmpty()) {
            SessionHolder.getInstance().appendSelectedId(response.getResult().getFavouriteDraftId());
        }
        TransferResult transferResultObj = new TransferResult(response);
        // Shows the result before notifying the callback. The callback receives the wrapped
        // TransferResult, not the raw response.
        showOperationResult(transferResultObj);
        if (paymentCallback != null) {
            paymentCallback.onSuccess(transferResultObj);
        }
    }

    @Override
    public void onPaywayPaymentFailed(String message, ErrorObj errorObj) {
        // The failure path only notifies the callback. It shows no result screen.
        if (paymentCallback != null) {
            paymentCallback.onFailure(message, errorObj);
        }
    }

    @Override
    public void showLoading() {
        // loadingView comes from the base class and may be null. In that case the loading
        // indicator is skipped.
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
    public BottomTabsController getBottomTabsController() {
        ArrayList<Integer> pages = new ArrayList<>();
        BottomTabsController.PdfType pageTypeToShow = null;
        BottomTabsController.EmailType emailType = null;
        String pdfUrl = null;
        String accountId = null;
        EmailOperationObject email = null;
        // Passes the customer account number from the current input to the page data of the
        // payment page, so this method needs a PaywayPaymentInput in the workflow.
        String customerAccountNumber = ((PaywayPaymentInput) getTransactionWorkflowPresenter().getTransactionInput()).getCustomerAccountNumber();
        ApplicationPage currentPage = PageRouter.getPageByTag("paywayPaymentPage");
        PageData pageData = new PageData(null, null, customerAccountNumber, null, null);
        currentPage.setPageData(pageData);

        // Cart operations only offer the operations tab; sharing is for executed payments
        if (isCartOperation) {
            pages.add(BottomTabsController.BottomTabType.Operations.getValue());
        } else {
            pageTypeToShow = BottomTabsController.PdfType.OperationPDF;
            emailType = BottomTabsController.EmailType.OperationEmail;
            // Reads the transaction id from the operation result, so for a payment that was
            // executed the result must already be set. pdfUrl stays null, so the email object gets
            // a null url.
            accountId = getTransactionWorkflowPresenter().getOperationResult().getTransactionId();
            email = new EmailOperationObject(pdfUrl, accountId);
            // For example, a credential payment yields four tabs (Operations, SharePDF,
            // ShareEmail, ShareSystem), while a cart add yields only Operations.
            pages.add(BottomTabsController.BottomTabType.Operations.getValue());
            pages.add(BottomTabsController.BottomTabType.SharePDF.getValue());
            pages.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
            pages.add(BottomTabsController.BottomTabType.ShareSystem.getValue());
        }
        return BottomTabsController.newInstanceWithDocuments(currentPage, pages, pageTypeToShow, emailType, accountId, null, null, email, null, null);
    }

    @Override
    public HashMap<String, String> getCustomHeaders() {
        PaywayPaymentInput input = (PaywayPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        // The presenter builds the headers from the input as it is right now, so changes made by
        // the submit methods are included.
        return paywayPaymentPresenter.getTransfersHashMap(input);
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        PaywayPaymentInput input = (PaywayPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        // Builds the authentication headers from the same input that the payment call will send.
        return paywayPaymentPresenter.buildHashMapForTransactionAuthentication(input);
    }

    public void requestExchangeValue(Integer componentTag, String vatId, String sourceCurrency, String destinationCurrency, ResponseCallback<ResponseExchangesValue> responseCallback) {
        this.exchangesValueCallback = responseCallback;
        // The component tag lets the reply be linked to the requesting UI component. The result
        // arrives through onExchangesValueSuccess or onExchangesValueFailed.
        ExchangesValueInput exchangesValueInput = new ExchangesValueInput(vatId, sourceCurrency, destinationCurrency);
        exchangesValueInput.setComponentTag(componentTag);
        exchangesValuePresenter.getExchangesValue(exchangesValueInput);
    }

    public void requestServiceProviderDetails(Integer componentTag, ResponseCallback<ResponsePaywayServiceProviderDetails> responseCallback) {
        this.serviceProviderDetailsCallback = responseCallback;
        // Only the component tag is sent, and the reply comes back through the provider-details
        // view methods.
        paywayServiceProviderDetailsPresenter.getPaywayServiceProviderDetails(componentTag);
    }

    public void requestCustomerValidation(Integer componentTag, String vatId, String reference, ResponseCallback<ResponsePaywayValidateCustomer> responseCallback) {
        this.validateCustomerCallback = responseCallback;
        // Sends the VAT id and reference for checking. The result comes back to
        // onPaywayValidateCustomerSuccess or onPaywayValidateCustomerFailed.
        PaywayValidateCustomerInput paywayValidateCustomerInput = new PaywayValidateCustomerInput(vatId, reference);
        paywayValidateCustomerInput.setComponentTag(componentTag);
        paywayValidateCustomerPresenter.getPaywayValidateCustomer(paywayValidateCustomerInput);
    }
}
