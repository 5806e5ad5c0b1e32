/*
 * Runs a four-step payment flow on top of BaseTransactionManagerFragment. Each submit method reads
 * the input held by the transaction workflow presenter, adds call-specific fields, writes it back
 * and hands it to LansaVanPaymentPresenter. The presenter answers through the view methods below,
 * which forward to the ResponseCallback stored by the latest request of that kind. Details and
 * exchanges-value lookups follow the same pattern with their own presenters: store the callback,
 * then send the request. The isCartOperation flag written at submit time later decides which
 * bottom tabs getBottomTabsController builds.
 */
package com.obledor.android.dfcumobile.Private.payments.LansaVan;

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
import com.obledor.android.dfcumobile.customNetwork.inputs.LansaVanDetailsInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.LansaVanPaymentInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseLansaVanDetails;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseLansaVanPayment;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.LansaVanDetailsPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.LansaVanPaymentPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.ExchangesValueView;
import com.obledor.android.dfcumobile.customNetwork.views.LansaVanDetailsView;
import com.obledor.android.dfcumobile.customNetwork.views.LansaVanPaymentView;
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
import lansavan.payments.LansaVanPaymentStepOneFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * Transaction manager for the LansaVan payment flow. It mirrors the Ura manager, but its workflow
 * input is always read back as LansaVanPaymentInput.
 */
public class LansaVanPaymentsManagerFragment extends BaseTransactionManagerFragment implements SelectionResultListener, LansaVanDetailsView,
        LansaVanPaymentView, ExchangesValueView {

    /**
     * Moxy injects this through the binder's bind method; it is left package-private so that
     * binder can assign it.
     */
    @InjectPresenter
    LansaVanPaymentPresenter lansaVanPaymentPresenter;
    @InjectPresenter
    LansaVanDetailsPresenter lansaVanDetailsPresenter;
    @InjectPresenter
    ExchangesValuePresenter exchangesValuePresenter;

    /**
     * One slot is shared by all five submit methods, and each submit replaces it, so payment
     * responses go to whichever caller submitted last.
     */
    private ResponseCallback<Object> paymentCallback;
    /**
     * Set by requestLansaVanDetails and read by the details view callbacks; a second request made
     * before the first answers replaces the earlier callback.
     */
    private ResponseCallback<ResponseLansaVanDetails> lansaVanDetailsCallback;
    private ResponseCallback<ResponseExchangesValue> exchangesValueCallback;

    /**
     * notifyCallback forwards to this listener; while it is null, notifications are dropped.
     */
    private SelectionResultListener callback;

    /**
     * Stores the callback before starting the request, so the reply through
     * onExchangesValueSuccess or onExchangesValueFailed finds it even if the presenter answers at
     * once. The three strings go to ExchangesValueInput in the order received.
     */
    public void requestExchangesValue(Integer componentTag, String getLoadDetailsAction, String baseCurrency, String currency, ResponseCallback<ResponseExchangesValue> responseCallback) {
        exchangesValueCallback = responseCallback;
        ExchangesValueInput exchangesValueInput = new ExchangesValueInput(getLoadDetailsAction, baseCurrency, currency);
        exchangesValueInput.setComponentTag(componentTag);
        exchangesValuePresenter.getExchangesValue(exchangesValueInput);
    }

    /**
     * Looks up details for a code. The callback is kept for onLansaVanDetailsSuccess or
     * onLansaVanDetailsFailed, and the component tag rides on the input sent to the details
     * presenter.
     */
    public void requestLansaVanDetails(Integer componentTag, String code, ResponseCallback<ResponseLansaVanDetails> responseCallback) {
        lansaVanDetailsCallback = responseCallback;
        LansaVanDetailsInput lansaVanDetailsInput = new LansaVanDetailsInput(code);
        lansaVanDetailsInput.setComponentTag(componentTag);
        lansaVanDetailsPresenter.getLansaVanDetails(lansaVanDetailsInput);
    }

    public void setCallback(SelectionResultListener callback) {
        this.callback = callback;
    }

    /**
     * Writes the input to the shared workflow presenter. Every reader casts it to
     * LansaVanPaymentInput, so storing another type fails on the next read.
     */
    public void setPaymentInput(LansaVanPaymentInput myTransfersInput) {
        getTransactionWorkflowPresenter().setTransactionInput(myTransfersInput);
    }

    /**
     * Passes the object to the listener set by setCallback; it does nothing when no listener is
     * set.
     */
    @Override
    public void notifyCallback(Object object) {
        if (callback != null) {
            callback.notifyCallback(object);
        }
    }

    /**
     * The list order is the step order: the LansaVan first step, then the shared confirmation,
     * validation and result fragments.
     */
    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        List<Class<? extends BaseFragment>> fragments = new ArrayList<>();
        fragments.add(LansaVanPaymentStepOneFragment.class);
        fragments.add(TransactionStep2Fragment.class);
        fragments.add(TransactionValidationFragment.class);
        fragments.add(TransactionStep4Fragment.class);
        return fragments;
    }

    /**
     * Adds the payment to the cart: it marks the flow as a cart operation, tags the workflow input
     * and sends it to addToCart. The confirmation argument is not read.
     */
    @Override
    public void submitOperation(Integer componentTag, TransactionConfirmation transactionConfirmation, ResponseCallback responseCallback) {
        this.paymentCallback = responseCallback;
        isCartOperation = true;
        // Throws ClassCastException if the workflow holds any other input type, and
        // NullPointerException if it holds none.
        LansaVanPaymentInput input = (LansaVanPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        setPaymentInput(input);
        lansaVanPaymentPresenter.addToCart(input);
    }

    /**
     * Schedules the payment. The operation id comes from the confirmation, which therefore must
     * not be null here, and dateTime becomes the store-and-forward date. Setting isCartOperation
     * to false gives the full share tabs afterwards.
     */
    @Override
    public void submitScheduledOperation(Integer componentTag, TransactionConfirmation transactionConfirmation, Date dateTime, ResponseCallback responseCallback) {
        this.paymentCallback = responseCallback;
        isCartOperation = false;
        LansaVanPaymentInput input = (LansaVanPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        input.setOperationId(transactionConfirmation.getOperationId());
        input.setStoreAndForwardDate(dateTime);
        setPaymentInput(input);
        lansaVanPaymentPresenter.addToStoreAndForward(input);
    }

    /**
     * Edits an existing cart entry whose id is taken from getSelectedAccountId(). The flag stays
     * true, so the result screen offers only the Operations tab.
     */
    @Override
    public void submitToCart(Integer componentTag, TransactionConfirmation transactionConfirmation, ResponseCallback responseCallback) {
        this.paymentCallback = responseCallback;
        this.isCartOperation = true;
        LansaVanPaymentInput input = (LansaVanPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        input.setEditCartId(getSelectedAccountId());
        setPaymentInput(input);
        lansaVanPaymentPresenter.editCart(input);
    }

    /**
     * getLoadDetailsAction is stored as the credential type and baseCurrency as the token value
     * before the credentialed payment call.
     */
    @Override
    public void submitWithTransactionCode(Integer componentTag, String getLoadDetailsAction, String baseCurrency, TransactionConfirmation transactionConfirmation, ResponseCallback responseCallback) {
        this.paymentCallback = responseCallback;
        isCartOperation = false;
        LansaVanPaymentInput input = (LansaVanPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        input.setCredentialType(getLoadDetailsAction);
        input.setTokenValue(baseCurrency);
        setPaymentInput(input);
        lansaVanPaymentPresenter.makeLansaVanPaymentWithCredentials(input);
    }

    /**
     * Takes the same steps as the credentialed path, minus the credential fields, and ends in the
     * unauthenticated payment call.
     */
    @Override
    public void submitWithoutAuthentication(Integer componentTag, TransactionConfirmation transactionConfirmation, ResponseCallback responseCallback) {
        this.paymentCallback = responseCallback;
        isCartOperation = false;
        LansaVanPaymentInput input = (LansaVanPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        setPaymentInput(input);
        lansaVanPaymentPresenter.makeLansaVanPaymentWithoutCredentials(input);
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
     * Builds the result-screen tabs. For example, after addToCart, isCartOperation is true and the
     * list holds only Operations, with null document fields. After a direct payment it holds
     * Operations, SharePDF, ShareEmail and ShareSystem, plus PDF and email types tied to one
     * document id.
     */
    @Override
    public BottomTabsController getBottomTabsController() {
        ArrayList<Integer> tabs = new ArrayList<>();
        // These start null, so the cart branch passes nulls for every document argument.
        PdfType pdfType = null;
        EmailType emailType = null;
        String documentId = null;
        String transactionType = null;
        String recurringPaymentPK = null;
        EmailOperationObject emailOperationObject = null;

        // Attaches the customer account number to the LansaVan page, so navigation from the tabs
        // opens that account.
        LansaVanPaymentInput input = (LansaVanPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        String accNumber = input.getCustomerAccountNumber();
        // If the router returns null for this tag, the next line throws NullPointerException.
        ApplicationPage page = PageRouter.getPageByTag("lansaVanPaymentPage");
        page.setPageData(new PageData(null, null, accNumber,
                null, null));

        if (isCartOperation) {
            tabs.add(BottomTabType.Operations.getValue());
        } else {
            pdfType = PdfType.OperationPDF;
            emailType = EmailType.OperationEmail;
            // The non-cart path needs a transaction result in the workflow presenter; without one
            // this call throws NullPointerException.
            documentId = getTransactionWorkflowPresenter().getTransactionResult().getDocumentId();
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
     * The payment presenter builds the header map from the current workflow input, so it reflects
     * the fields the submit methods wrote.
     */
    @Override
    public HashMap<String, String> getCustomHeaders() {
        LansaVanPaymentInput input = (LansaVanPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        return lansaVanPaymentPresenter.getTransfersHashMap(input);
    }

    /**
     * Builds the authentication header map from the same stored input.
     */
    @Override
    public HashMap<String, String> getAuthHeaders() {
        LansaVanPaymentInput input = (LansaVanPaymentInput) getTransactionWorkflowPresenter().getTransactionInput();
        return lansaVanPaymentPresenter.buildHashMapForTransactionAuthentication(input);
    }

    /**
     * Forwards the failure text and error object unchanged; with no stored callback the failure is
     * dropped.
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
    public void onLansaVanDetailsFailed(String s, ErrorObj errorObj) {
        if (lansaVanDetailsCallback != null) {
            lansaVanDetailsCallback.onFailure(s, errorObj);
        }
    }

    @Override
    public void onLansaVanDetailsSuccess(ResponseLansaVanDetails responseLansaVanDetails) {
        if (lansaVanDetailsCallback != null) {
            lansaVanDetailsCallback.onSuccess(responseLansaVanDetails);
        }
    }

    /**
     * Only the payment callback hears of the failure; no result screen is shown on this path.
     */
    @Override
    public void onLansaVanPaymentFailed(String s, ErrorObj errorObj) {
        if (paymentCallback != null) {
            paymentCallback.onFailure(s, errorObj);
        }
    }

    @Override
    public void onLansaVanPaymentSuccess(ResponseLansaVanPayment responseLansaVanPayment) {
        // Remember the favourite draft created along with this payment
        if (responseLansaVanPayment.getResult() != null
                && responseLansaVanPayment.getResult().getFavouriteDraftId() != null
                && !responseLansaVanPayment.getResult().getFavouriteDraftId().isEmpty()) {
            // Runs only when the result exists and its draft id is non-null and non-empty, so an
            // empty id or a missing result adds nothing to the session.
            SessionHolder.getInstance().appendSelectedId(responseLansaVanPayment.getResult().getFavouriteDraftId());
        }

        // One TransferResult feeds both the result screen and the callback, so the callback gets
        // the wrapped result rather than the raw response. The screen is shown even when no
        // callback is stored.
        TransferResult transferResult = new TransferResult(responseLansaVanPayment);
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
     * A constant that depends on no input or state.
     */
    @Override
    public int getTransactionType() {
        return 1000024;
    }

    /**
     * A fixed name string for this flow.
     */
    @Override
    public String getTransactionName() {
        return "lansavanPayment";
    }
}
