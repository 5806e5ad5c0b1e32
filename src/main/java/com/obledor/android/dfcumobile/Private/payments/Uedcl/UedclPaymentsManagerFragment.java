/*
 * Drives the UEDCL bill payment inside the shared transaction workflow. Step fragments call the
 * request methods, which remember a callback and start a presenter call, and the presenter later
 * answers through the view methods here, which pass the result to that remembered callback. The
 * chosen submit method copies confirmation details into the UedclPaymentInput held by the workflow
 * presenter, stores it back, and starts an add-to-cart, edit-cart, scheduled or immediate payment.
 * The cartMode flag set at submission decides which bottom tabs are built afterwards, and the same
 * stored input feeds the custom and auth headers.
 */
package com.obledor.android.dfcumobile.Private.payments.Uedcl;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionStep4Fragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.customNetwork.inputs.ExchangesValueInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.UedclPaymentInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.UedclTransactionInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUedclPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUedclTransaction;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.UedclPaymentPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.UedclTransactionPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.ExchangesValueView;
import com.obledor.android.dfcumobile.customNetwork.views.UedclPaymentView;
import com.obledor.android.dfcumobile.customNetwork.views.UedclTransactionView;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.PageData;

import results.TransferResult;
import app.filter.PageRouter;
import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;
import app.session2.SessionHolder;
import app.transactions.validation.TransactionStep2Fragment;
import app.transactions.validation.TransactionValidationFragment;
import payments.uedcl.UedclPaymentStepFragment;
import confirmation.TransactionConfirmation;
import app.payload.EmailOperationObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * Acts as the view for three presenters and as a selection listener, forwarding selection results
 * to whichever listener was last set.
 */
public class UedclPaymentsManagerFragment extends BaseTransactionManagerFragment implements
        SelectionResultListener,
        UedclTransactionView,
        UedclPaymentView,
        ExchangesValueView {

    /**
     * Set true by submitOperation and submitToCart, and false by the scheduled, code-authenticated
     * and unauthenticated submits; getBottomTabsController reads it later to choose the tabs.
     */
    private boolean cartMode;

    @InjectPresenter
    UedclTransactionPresenter uedclTransactionPresenter;
    @InjectPresenter
    UedclPaymentPresenter uedclPaymentPresenter;
    @InjectPresenter
    ExchangesValuePresenter exchangesValuePresenter;


    /**
     * Each slot holds only the latest request's callback. If a second request of the same kind
     * starts before the first reply, both replies go to the newer callback.
     */
    private ResponseCallback<ResponseUedclTransaction> transactionCallback;
    private ResponseCallback<ResponseGenericItem> paymentTypeCallback;
    private ResponseCallback<ResponseExchangesValue> exchangesCallback;
    /**
     * Raw-typed because the submit methods receive an untyped ResponseCallback; on success it is
     * given a TransferResult, not the raw response.
     */
    private ResponseCallback<Object> paymentCallback;
    private SelectionResultListener resultListener;

    @Override
    public void showContactDetails(List<ContactDetailValue> contacts) {
        // Seeds the workflow with a new payment input built from the contacts. Every submit method
        // and the header and tab builders later cast the stored input to UedclPaymentInput, so an
        // input of that type must be set before they run.
        getTransactionWorkflowPresenter().setTransactionInput(new UedclPaymentInput(contacts));
    }

    public void requestUedclTransaction(Integer componentId, String customerAccountNumber, String meterNumber, String contractNumber, ResponseCallback<ResponseUedclTransaction> responseCallback) {
        this.transactionCallback = responseCallback;
        UedclTransactionInput inputParameters = new UedclTransactionInput(customerAccountNumber, meterNumber, contractNumber);
        inputParameters.setComponentTag(componentId);
        uedclTransactionPresenter.getUedclTransaction(inputParameters);
    }

    public void requestPaymentType(Integer componentId, ResponseCallback<ResponseGenericItem> responseCallback) {
        this.paymentTypeCallback = responseCallback;
        // Only the component id is sent, and the reply comes back through onGetPaymentTypeSuccess
        // or onGenericItemFailed.
        uedclPaymentPresenter.getPaymentType(componentId);
    }

    public void requestExchangesValue(Integer componentId, String currencyNumerator, String currencyDenominator, String exchangeRateType, ResponseCallback<ResponseExchangesValue> responseCallback) {
        this.exchangesCallback = responseCallback;
        ExchangesValueInput input = new ExchangesValueInput(currencyNumerator, currencyDenominator, exchangeRateType);
        input.setComponentTag(componentId);
        exchangesValuePresenter.getExchangesValue(input);
    }

    public void setResultListener(SelectionResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void submitPayment(UedclPaymentInput inputObject) {
        // Writes the edited input back into the workflow presenter. Each submit method calls this
        // before its presenter request, so the headers and bottom tabs read later see the updated
        // fields.
        getTransactionWorkflowPresenter().setTransactionInput(inputObject);
    }


    @Override
    public void onOperationResult(Object operationResult) {
        // Results are dropped when no listener has been set through setResultListener.
        if (resultListener != null)
            resultListener.onOperationResult(operationResult);
    }

    @Override
    public void showLoading() {
        if (this.loadingView != null)
            loadingView.showLoading();
    }

    @Override
    public void hideLoading() {
        if (this.loadingView != null)
            loadingView.hideLoading();
    }

    @Override
    public void onUedclTransactionSuccess(ResponseUedclTransaction responseUedclTransaction) {
        if (transactionCallback != null)
            transactionCallback.onSuccess(responseUedclTransaction);
    }

    @Override
    public void onUedclTransactionFailed(String errorMessage, ErrorObj errorObj) {
        if (transactionCallback != null)
            transactionCallback.onFailure(errorMessage, errorObj);
    }

    @Override
    public void onGetPaymentTypeSuccess(ResponseGenericItem responseGenericItem) {
        if (paymentTypeCallback != null)
            paymentTypeCallback.onSuccess(responseGenericItem);
    }

    /**
     * Generic-item failures are routed to the payment-type callback, which is the only request
     * here that expects a ResponseGenericItem.
     */
    @Override
    public void onGenericItemFailed(String errorMessage, ErrorObj errorObj) {
        if (paymentTypeCallback != null)
            paymentTypeCallback.onFailure(errorMessage, errorObj);
    }


    @Override
    public int getTransactionType() {
        return 1000021;
    }

    @Override
    public String getTransactionName() {
        return "uedclPayment";
    }

    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        // The list order sets the step sequence: payment entry, step 2, validation, then step 4.
        List<Class<? extends BaseFragment>> classes = new ArrayList<>();

        classes.add(UedclPaymentStepFragment.class);
        classes.add(TransactionStep2Fragment.class);
        classes.add(TransactionValidationFragment.class);
        classes.add(TransactionStep4Fragment.class);

        return classes;
    }

    @Override
    public void submitOperation(Integer componentId, TransactionConfirmation paymentConfirmation, ResponseCallback callback) {
        // Adding to the cart sets cartMode true, so the result screen later offers only the
        // Operations tab.
        paymentCallback = callback;
        cartMode = true;
        UedclPaymentInput inputObject = (UedclPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        inputObject.setComponentTag(componentId);
        submitPayment(inputObject);
        uedclPaymentPresenter.addToCart(inputObject);
    }

    @Override
    public void submitScheduledOperation(Integer componentId, TransactionConfirmation paymentConfirmation, Date operationDateTime, ResponseCallback callback) {
        paymentCallback = callback;
        cartMode = false;
        UedclPaymentInput inputObject = (UedclPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        inputObject.setComponentTag(componentId);
        // A scheduled payment carries the confirmation's operation id and the chosen date and
        // time, and goes to store-and-forward instead of an immediate payment.
        inputObject.setOperationId(paymentConfirmation.getOperationId());
        inputObject.setStoreAndForwardDate(operationDateTime);
        submitPayment(inputObject);
        uedclPaymentPresenter.addToStoreAndForward(inputObject);
    }

    @Override
    public void submitToCart(Integer componentId, TransactionConfirmation paymentConfirmation, ResponseCallback callback) {
        paymentCallback = callback;
        cartMode = true;
        UedclPaymentInput inputObject = (UedclPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        inputObject.setComponentTag(componentId);
        // The edit-cart id is taken from getSelectedAccountId before the input is sent to
        // editCart.
        inputObject.setEditCartId(getSelectedAccountId());
        submitPayment(inputObject);
        uedclPaymentPresenter.editCart(inputObject);
    }

    @Override
    public void submitWithTransactionCode(Integer componentId, String credentialType, String transactionCode, TransactionConfirmation paymentConfirmation, ResponseCallback callback) {
        paymentCallback = callback;
        cartMode = false;
        UedclPaymentInput inputObject = (UedclPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        inputObject.setComponentTag(componentId);
        // The credential type and the entered code travel in the input, along with the
        // confirmation's favorite id, for the credentialed payment request.
        inputObject.setCredentialType(credentialType);
        inputObject.setTokenValue(transactionCode);
        inputObject.setFavoriteId(paymentConfirmation.getFavoriteId());
        submitPayment(inputObject);
        uedclPaymentPresenter.makeUedclPaymentWithCredentials(inputObject);
    }

    @Override
    public void submitWithoutAuthentication(Integer componentId, TransactionConfirmation paymentConfirmation, ResponseCallback callback) {
        paymentCallback = callback;
        cartMode = false;
        UedclPaymentInput inputObject = (UedclPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        inputObject.setComponentTag(componentId);
        // Like the credentialed path, but without credential type or token, and it ends in the
        // request made without credentials.
        inputObject.setFavoriteId(paymentConfirmation.getFavoriteId());
        submitPayment(inputObject);
        uedclPaymentPresenter.makeUedclPaymentWithoutCredentials(inputObject);

    }

    @Override
    public BottomTabsController getBottomTabsController() {
        ArrayList<Integer> tabs = new ArrayList<>();
        // The customer account number from the current input becomes the third PageData value for
        // the uedclPaymentPage target.
        String fromAccountId = ((UedclPaymentInput) getTransactionWorkflowPresenter().getTransactionInput()).getCustomerAccountNumber();
        String financialTransactionId = null;
        BottomTabsController.PdfType pdfType = null;
        BottomTabsController.EmailType emailType = null;
        String transactionId = null;
        String languageId = null;
        EmailOperationObject emailOperationObject = null;
        ApplicationPage page = PageRouter.getPageByTag("uedclPaymentPage");
        page.setPageData(new PageData(null, null, fromAccountId, null, null));
        // Sharing options are only offered for executed operations, not for cart entries
        if (!cartMode) {
            pdfType = BottomTabsController.PdfType.OperationPDF;
            emailType = BottomTabsController.EmailType.OperationEmail;
            // The id read from the workflow's transaction result feeds both the PDF document and
            // the email object, which is built with a null languageId.
            transactionId = getTransactionWorkflowPresenter().getTransactionResult().getValue();
            emailOperationObject = new EmailOperationObject(languageId, transactionId);
            tabs.add(BottomTabsController.BottomTabType.Operations.getValue());
            tabs.add(BottomTabsController.BottomTabType.SharePDF.getValue());
            tabs.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
            tabs.add(BottomTabsController.BottomTabType.ShareSystem.getValue());
        } else {
            // In cart mode only the Operations tab is added, and the PDF type, email type,
            // transaction id and email object all stay null.
            tabs.add(BottomTabsController.BottomTabType.Operations.getValue());
        }
        return BottomTabsController.newInstanceWithDocuments(page, tabs, pdfType, emailType, transactionId, null, null, emailOperationObject, null, null);
    }

    @Override
    public HashMap<String, String> getCustomHeaders() {
        UedclPaymentInput inputObject = (UedclPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        // Built from the current workflow input on every call, so the headers reflect whatever the
        // last submit wrote into it.
        return uedclPaymentPresenter.getTransfersHashMap(inputObject);
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        // Uses the same stored input, so the authentication headers match the fields of the
        // payment being submitted.
        return uedclPaymentPresenter.buildHashMapForTransactionAuthentication((UedclPaymentInput) getTransactionWorkflowPresenter().getTransactionInput());
    }


    @Override
    public void onUedclPaymentSuccess(ResponseUedclPayment responseUedclPayment) {
        // The favourite draft id is appended to the session's selected ids only when the result
        // exists and the id is non-null and non-empty, so an empty id is skipped.
        if (responseUedclPayment.getResult() != null && responseUedclPayment.getResult().getFavouriteDraftId() != null && !responseUedclPayment.getResult().getFavouriteDraftId().isEmpty()) {
            SessionHolder.getInstance().appendSelectedId(responseUedclPayment.getResult().getFavouriteDraftId());
        }
        TransferResult transferResult = new TransferResult(responseUedclPayment);
        // The result screen is shown before the caller's callback runs, and the same
        // TransferResult object goes to both.
        showOperationResult(transferResult);
        if (paymentCallback != null)
            paymentCallback.onSuccess(transferResult);
    }

    @Override
    public void onUedclPaymentFailed(String errorMessage, ErrorObj errorObj) {
        // On failure no result screen is shown here, and the error reaches only the callback, if
        // one is set.
        if (paymentCallback != null)
            paymentCallback.onFailure(errorMessage, errorObj);
    }


    @Override
    public void onExchangesValueSuccess(ResponseExchangesValue response) {
        // Passes the response to the callback from the latest requestExchangesValue call, or drops
        // it if none was set.
        if (exchangesCallback != null)
            exchangesCallback.onSuccess(response);
    }

    @Override
    public void onExchangesValueFailed(String errorMessage, ErrorObj errorObj) {
        if (exchangesCallback != null)
            exchangesCallback.onFailure(errorMessage, errorObj);
    }
}
