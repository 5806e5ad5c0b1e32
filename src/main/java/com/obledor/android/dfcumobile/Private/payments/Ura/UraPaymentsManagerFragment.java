/*
 * Manages the Ura payment flow through the four steps listed by getFragmentClasses. It submits the
 * workflow's UraPaymentInput through UraPaymentPresenter in five ways: cart add, cart edit,
 * scheduled, with credentials and without. It also looks up Ura details and exchanges values.
 * Every request saves its ResponseCallback in a field, and the presenter's view callbacks later
 * read that field, so a newer request of the same kind takes over the reply. The isCartOperation
 * flag written by each submit decides the tab set built after the result.
 */
package com.obledor.android.dfcumobile.Private.payments.Ura;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionStep4Fragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController.BottomTabType;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController.EmailType;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController.PdfType;
import com.obledor.android.dfcumobile.customNetwork.inputs.ExchangesValueInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.UraDetailsInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.UraPaymentInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUraDetails;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUraPayment;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.UraDetailsPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.UraPaymentPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.ExchangesValueView;
import com.obledor.android.dfcumobile.customNetwork.views.UraDetailsView;
import com.obledor.android.dfcumobile.customNetwork.views.UraPaymentView;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.PageData;

import app.filter.PageRouter;
import app.payload.EmailOperationObject;
import app.session2.SessionHolder;
import app.transactions.validation.TransactionStep2Fragment;
import app.transactions.validation.TransactionValidationFragment;
import results.TransferResult;
import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;
import confirmation.TransactionConfirmation;
import ura.payments.UraPaymentFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * Acts as the Moxy view for three presenters and as a SelectionResultListener that passes
 * notifications on to another listener. The workflow presenter, loadingView and isCartOperation it
 * uses come from BaseTransactionManagerFragment.
 */
public class UraPaymentsManagerFragment extends BaseTransactionManagerFragment implements SelectionResultListener, UraDetailsView,
        UraPaymentView, ExchangesValueView {

    /**
     * Package-private so that the Moxy binder in this package can assign it.
     */
    @InjectPresenter
    UraPaymentPresenter uraPaymentPresenter;
    @InjectPresenter
    UraDetailsPresenter uraDetailsPresenter;
    @InjectPresenter
    ExchangesValuePresenter exchangesValuePresenter;

    /**
     * Shared by the five submit paths; the last submitter receives the reply.
     */
    private ResponseCallback<Object> paymentCallback;
    private ResponseCallback<ResponseUraDetails> uraDetailsCallback;
    /**
     * Read only by onExchangesValueSuccess and onExchangesValueFailed.
     */
    private ResponseCallback<ResponseExchangesValue> exchangesValueCallback;

    private SelectionResultListener callback;

    /**
     * Saves the callback before the presenter call, so the answer cannot arrive ahead of it. The
     * component tag is set on the input before sending.
     */
    public void requestExchangesValue(Integer componentTag, String getLoadDetailsAction, String baseCurrency, String currency, ResponseCallback<ResponseExchangesValue> responseCallback) {
        exchangesValueCallback = responseCallback;
        ExchangesValueInput exchangesValueInput = new ExchangesValueInput(getLoadDetailsAction, baseCurrency, currency);
        exchangesValueInput.setComponentTag(componentTag);
        exchangesValuePresenter.getExchangesValue(exchangesValueInput);
    }

    /**
     * Sends a details lookup for the code, replacing any earlier details callback.
     */
    public void requestUraDetails(Integer componentTag, String code, ResponseCallback<ResponseUraDetails> responseCallback) {
        uraDetailsCallback = responseCallback;
        UraDetailsInput uraDetailsInput = new UraDetailsInput(code);
        uraDetailsInput.setComponentTag(componentTag);
        uraDetailsPresenter.getUraDetails(uraDetailsInput);
    }

    public void setCallback(SelectionResultListener callback) {
        this.callback = callback;
    }

    /**
     * Stores the input on the workflow presenter. Every later reader casts it to UraPaymentInput,
     * so any other type breaks the next submit, header or tab call.
     */
    public void setPaymentInput(UraPaymentInput myTransfersInput) {
        getTransactionWorkflowPresenter().setTransactionInput(myTransfersInput);
    }

    @Override
    public void notifyCallback(Object object) {
        if (callback != null) {
            callback.notifyCallback(object);
        }
    }

    /**
     * List order is step order: UraPaymentFragment first, then the TransactionStep2, validation
     * and step-4 fragments.
     */
    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        List<Class<? extends BaseFragment>> fragments = new ArrayList<>();
        fragments.add(UraPaymentFragment.class);
        fragments.add(TransactionStep2Fragment.class);
        fragments.add(TransactionValidationFragment.class);
        fragments.add(TransactionStep4Fragment.class);
        return fragments;
    }

    /**
     * Cart add: the flag is set true, the input is tagged and stored again, then addToCart runs.
     * The confirmation argument is ignored.
     */
    @Override
    public void submitOperation(Integer componentTag, TransactionConfirmation transactionConfirmation, ResponseCallback responseCallback) {
        this.paymentCallback = responseCallback;
        isCartOperation = true;
        // Throws ClassCastException if the stored input is not a UraPaymentInput.
        UraPaymentInput input = (UraPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        setPaymentInput(input);
        uraPaymentPresenter.addToCart(input);
    }

    /**
     * Scheduled payment: copies the confirmation's operation id and the requested date onto the
     * input, so transactionConfirmation must be non-null on this path only.
     */
    @Override
    public void submitScheduledOperation(Integer componentTag, TransactionConfirmation transactionConfirmation, Date dateTime, ResponseCallback responseCallback) {
        this.paymentCallback = responseCallback;
        isCartOperation = false;
        UraPaymentInput input = (UraPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        input.setOperationId(transactionConfirmation.getOperationId());
        input.setStoreAndForwardDate(dateTime);
        setPaymentInput(input);
        uraPaymentPresenter.addToStoreAndForward(input);
    }

    /**
     * Cart edit: the cart id written to the input is getSelectedAccountId(), and the flag stays
     * true.
     */
    @Override
    public void submitToCart(Integer componentTag, TransactionConfirmation transactionConfirmation, ResponseCallback responseCallback) {
        this.paymentCallback = responseCallback;
        this.isCartOperation = true;
        UraPaymentInput input = (UraPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        input.setEditCartId(getSelectedAccountId());
        setPaymentInput(input);
        uraPaymentPresenter.editCart(input);
    }

    /**
     * The strings named getLoadDetailsAction and baseCurrency become the credential type and token
     * value on the input before makeUraPaymentWithCredentials.
     */
    @Override
    public void submitWithTransactionCode(Integer componentTag, String getLoadDetailsAction, String baseCurrency, TransactionConfirmation transactionConfirmation, ResponseCallback responseCallback) {
        this.paymentCallback = responseCallback;
        isCartOperation = false;
        UraPaymentInput input = (UraPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        input.setCredentialType(getLoadDetailsAction);
        input.setTokenValue(baseCurrency);
        setPaymentInput(input);
        uraPaymentPresenter.makeUraPaymentWithCredentials(input);
    }

    /**
     * Direct payment, with neither credential field set.
     */
    @Override
    public void submitWithoutAuthentication(Integer componentTag, TransactionConfirmation transactionConfirmation, ResponseCallback responseCallback) {
        this.paymentCallback = responseCallback;
        isCartOperation = false;
        UraPaymentInput input = (UraPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        setPaymentInput(input);
        uraPaymentPresenter.makeUraPaymentWithoutCredentials(input);
    }

    /**
     * Does nothing while loadingView is null.
     */
    @Override
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }

    /**
     * The tab set depends on the flag from the last submit. For example,
     * submitWithoutAuthentication leaves isCartOperation false, giving four tabs and a document id
     * read from the transaction result. submitToCart leaves it true, giving only Operations and
     * null document arguments.
     */
    @Override
    public BottomTabsController getBottomTabsController() {
        ArrayList<Integer> tabs = new ArrayList<>();
        PdfType pdfType = null;
        EmailType emailType = null;
        String documentId = null;
        String transactionType = null;
        String recurringPaymentPK = null;
        EmailOperationObject emailOperationObject = null;

        UraPaymentInput input = (UraPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        String accNumber = input.getCustomerAccountNumber();
        // The account number is stored in the Ura page's data so the tabs navigate with it; a null
        // page from the router would throw on the next line.
        ApplicationPage page = PageRouter.getPageByTag("uraPaymentPage");
        page.setPageData(new PageData(null, null, accNumber,
                null, null));

        if (isCartOperation) {
            tabs.add(BottomTabType.Operations.getValue());
        } else {
            pdfType = PdfType.OperationPDF;
            emailType = EmailType.OperationEmail;
            // On the non-cart path this needs a transaction result in the workflow presenter.
            documentId = getTransactionWorkflowPresenter().getTransactionResult().getDocumentId();
            // The email object carries only the document id.
            emailOperationObject = new EmailOperationObject(null, documentId);

            tabs.add(BottomTabType.Operations.getValue());
            tabs.add(BottomTabType.SharePDF.getValue());
            tabs.add(BottomTabType.ShareEmail.getValue());
            tabs.add(BottomTabType.ShareSystem.getValue());
        }

        return BottomTabsController.newInstanceWithDocuments(page, tabs, pdfType, emailType, documentId,
                null, null, emailOperationObject, null, null);
    }

    /**
     * The presenter builds the custom headers from the current stored input.
     */
    @Override
    public HashMap<String, String> getCustomHeaders() {
        UraPaymentInput input = (UraPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        return uraPaymentPresenter.getTransfersHashMap(input);
    }

    /**
     * The authentication headers are built from the same stored input.
     */
    @Override
    public HashMap<String, String> getAuthHeaders() {
        UraPaymentInput input = (UraPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        return uraPaymentPresenter.buildHashMapForTransactionAuthentication(input);
    }

    /**
     * Failures pass through unchanged and are dropped if no callback is stored.
     */
    @Override
    public void onExchangesValueFailed(String s, ErrorObj errorObj) {
        if (exchangesValueCallback != null) {
            exchangesValueCallback.onFailure(s, errorObj);
        }
    }

    @Override
    public void onExchangesValueSuccess(ResponseExchangesValue responseExchangesValue) {
        if (exchangesValueCallback != null) {
            exchangesValueCallback.onSuccess(responseExchangesValue);
        }
    }

    @Override
    public void onUraDetailsFailed(String s, ErrorObj errorObj) {
        if (uraDetailsCallback != null) {
            uraDetailsCallback.onFailure(s, errorObj);
        }
    }

    @Override
    public void onUraDetailsSuccess(ResponseUraDetails responseUraDetails) {
        if (uraDetailsCallback != null) {
            uraDetailsCallback.onSuccess(responseUraDetails);
        }
    }

    /**
     * Only the caller is told; unlike the success path, no result screen is shown.
     */
    @Override
    public void onUraPaymentFailed(String s, ErrorObj errorObj) {
        if (paymentCallback != null) {
            paymentCallback.onFailure(s, errorObj);
        }
    }

    @Override
    public void onUraPaymentSuccess(ResponseUraPayment responseUraPayment) {
        // Remember the favourite draft created along with this payment
        if (responseUraPayment.getResult() != null
                && responseUraPayment.getResult().getFavouriteDraftId() != null
                && !responseUraPayment.getResult().getFavouriteDraftId().isEmpty()) {
            // Skipped for a missing result, a null id or an empty id.
            SessionHolder.getInstance().appendSelectedId(responseUraPayment.getResult().getFavouriteDraftId());
        }

        // The wrapped TransferResult, not the raw response, goes first to showOperationResult and
        // then to the callback.
        TransferResult transferResult = new TransferResult(responseUraPayment);
        showOperationResult(transferResult);

        if (paymentCallback != null) {
            paymentCallback.onSuccess((transferResult));
        }
    }

    @Override
    public void showLoading() {
        if (loadingView != null) {
            loadingView.showLoading();
        }
    }

    @Override
    public void showContactDetails(List<ContactDetailValue> list) {

    }

    /**
     * Fixed type code for this flow. The LansaVan manager reports the next value.
     */
    @Override
    public int getTransactionType() {
        return 1000023;
    }

    /**
     * A fixed flow name.
     */
    @Override
    public String getTransactionName() {
        return "uraPayment";
    }

}
