/*
 * Runs a same-bank transfer as a four-screen transaction flow and keeps the transfer input in the
 * workflow presenter inherited from the base class. Callers pass a ResponseCallback with each
 * exchange-rate, minimum-account or transfer request. The fragment stores only the latest callback
 * of each kind and relays the presenter's success or failure view call to it. Each submit variant
 * reads the current DfcuTransferInput, sets the tag and its own fields, writes the input back and
 * then calls one transfer presenter method. It also records isCartOperation, which later decides
 * the bottom tabs and sharing options on the result screen.
 */
package com.obledor.android.dfcumobile.Private.transfers.sameBankTransfer;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionStep4Fragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.customNetwork.inputs.DfcuTransferInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.ExchangesValueInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDfcuTransfer;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseMinimumAccount;
import com.obledor.android.dfcumobile.customNetwork.presenters.DfcuTransferPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.MinimumAccountPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.DfcuTransferView;
import com.obledor.android.dfcumobile.customNetwork.views.ExchangesValueView;
import com.obledor.android.dfcumobile.customNetwork.views.MinimumAccountView;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.PageData;

import confirmation.TransactionConfirmation;
import app.filter.PageRouter;
import results.TransferResult;
import app.session2.SessionHolder;
import app.payload.EmailOperationObject;
import app.transactions.validation.TransactionStep2Fragment;
import app.transactions.validation.TransactionValidationFragment;
import samebank.transfer.SameBankTransferStepOneFragment;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class SameBankTransferManagerFragment extends BaseTransactionManagerFragment implements DfcuTransferView,
        SelectionResultListener, MinimumAccountView, ExchangesValueView {

    /**
     * The three presenters are filled in by the binder; the request and submit methods call them
     * directly, so they must be bound before any request.
     */
    @InjectPresenter
    DfcuTransferPresenter dfcuTransferPresenter;

    @InjectPresenter
    ExchangesValuePresenter exchangesValuePresenter;

    @InjectPresenter
    MinimumAccountPresenter minimumAccountPresenter;

    /**
     * Target for forwardResult; while it is null, forwarded results are dropped.
     */
    private SelectionResultListener listener;

    /**
     * Holds one callback for every transfer variant, so a new submit replaces it, and a reply to
     * an earlier request reaches the newer callback.
     */
    private ResponseCallback<Object> transferCallback;

    private ResponseCallback<ResponseExchangesValue> exchangesValueCallback;

    private ResponseCallback<ResponseMinimumAccount> minimumAccountCallback;

    @Override
    public void showContactDetails(List<ContactDetailValue> contactDetailValues) {
        // Replaces the workflow input with a new DfcuTransferInput built from the contacts, which
        // discards any earlier input.
        getTransactionWorkflowPresenter().setTransactionInput(new DfcuTransferInput(contactDetailValues));
    }

    public void requestExchangesValue(Integer tag, String currencyId, String accountCurrencySymbol,
                                      String destinationAccCurrencySymbol, ResponseCallback<ResponseExchangesValue> responseCallback) {
        // The callback is saved before the presenter call so the later onExchangesValue callback
        // finds it; a second request before the first reply overwrites it.
        this.exchangesValueCallback = responseCallback;
        ExchangesValueInput exchangesValueInput = new ExchangesValueInput(currencyId, accountCurrencySymbol, destinationAccCurrencySymbol);
        exchangesValueInput.setComponentTag(tag);
        exchangesValuePresenter.getExchangesValue(exchangesValueInput);
    }

    public void requestMinimumAccount(Integer tag, String accountContractAuxId,
                                      ResponseCallback<ResponseMinimumAccount> responseCallback) {
        this.minimumAccountCallback = responseCallback;
        // Unlike the exchange request, the tag is passed straight to the presenter instead of
        // being set on an input object.
        minimumAccountPresenter.getMinimumAccount(tag, accountContractAuxId);
    }

    public void setListener(SelectionResultListener listener) {
        this.listener = listener;
    }

    public void submitTransferInput(DfcuTransferInput input) {
        // The submit methods call this after changing the input, so the workflow presenter holds
        // the updated input.
        getTransactionWorkflowPresenter().setTransactionInput(input);
    }

    @Override
    public void forwardResult(Object result) {
        if (listener != null) {
            listener.forwardResult(result);
        }
    }

    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        ArrayList<Class<? extends BaseFragment>> fragmentsList = new ArrayList<>();
        // The screens are listed in flow order: step one, step two, validation, step four.
        fragmentsList.add(SameBankTransferStepOneFragment.class);
        fragmentsList.add(TransactionStep2Fragment.class);
        fragmentsList.add(TransactionValidationFragment.class);
        fragmentsList.add(TransactionStep4Fragment.class);
        return fragmentsList;
    }

    @Override
    public int getTransactionType() {
        return 1000027;
    }

    @Override
    public String getTransactionName() {
        return "sameBankTransfer";
    }

    @Override
    public void submitOperation(Integer tag, TransactionConfirmation transactionConfirmation, ResponseCallback callback) {
        // A cart submission sets isCartOperation to true, so getBottomTabsController later offers
        // only the Operations tab.
        transferCallback = callback;
        isCartOperation = true;
        // The cast assumes the workflow input is a DfcuTransferInput and throws ClassCastException
        // otherwise; the same cast appears in every submit variant and header method.
        DfcuTransferInput input = (DfcuTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(tag);
        submitTransferInput(input);
        dfcuTransferPresenter.addToCart(input);
    }

    @Override
    public void submitScheduledOperation(Integer tag, TransactionConfirmation transactionConfirmation, Date date, ResponseCallback callback) {
        transferCallback = callback;
        // A scheduled submission is not a cart operation, so its result screen offers PDF, email
        // and system sharing.
        isCartOperation = false;
        DfcuTransferInput input = (DfcuTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(tag);
        // transactionConfirmation must be non-null here, as it must in the two submit variants
        // that read its favorite id; submitOperation and submitToCart never read it.
        input.setOperationId(transactionConfirmation.getOperationId());
        input.setStoreAndForwardDate(date);
        submitTransferInput(input);
        dfcuTransferPresenter.addToStoreAndForward(input);
    }

    @Override
    public void submitToCart(Integer tag, TransactionConfirmation transactionConfirmation, ResponseCallback callback) {
        transferCallback = callback;
        isCartOperation = true;
        DfcuTransferInput input = (DfcuTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(tag);
        // The edit-cart id comes from the base class's selected account id, and editCart is called
        // instead of addToCart.
        input.setEditCartId(getSelectedAccountId());
        submitTransferInput(input);
        dfcuTransferPresenter.editCart(input);
    }

    @Override
    public void submitWithTransactionCode(Integer tag, String credentialType, String credentialValue, TransactionConfirmation transactionConfirmation, ResponseCallback callback) {
        transferCallback = callback;
        isCartOperation = false;
        DfcuTransferInput input = (DfcuTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(tag);
        // The credential type and value go onto the input, and the value is stored as the token
        // value for the authenticated transfer call.
        input.setCredentialType(credentialType);
        input.setTokenValue(credentialValue);
        input.setFavoriteId(transactionConfirmation.getFavoriteId());
        submitTransferInput(input);
        dfcuTransferPresenter.makeDfcuTransferWithCredentials(input);
    }

    @Override
    public void submitWithoutAuthentication(Integer tag, TransactionConfirmation transactionConfirmation, ResponseCallback callback) {
        transferCallback = callback;
        isCartOperation = false;
        DfcuTransferInput input = (DfcuTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(tag);
        // Same as the credential variant, but without credential fields, and it calls the
        // unauthenticated transfer method.
        input.setFavoriteId(transactionConfirmation.getFavoriteId());
        submitTransferInput(input);
        dfcuTransferPresenter.makeDfcuTransferWithoutCredentials(input);
    }

    @Override
    public void showLoading() {
        // loadingView may be null, so showing and hiding the loader is skipped until it exists.
        if (loadingView != null)
            loadingView.showLoading();
    }

    @Override
    public void hideLoading() {
        if (loadingView != null)
            loadingView.hideLoading();
    }

    @Override
    public BottomTabsController getBottomTabsController() {
        ArrayList<Integer> tabs = new ArrayList<>();
        // Only the origin account number is placed into the PageData of the "sameBankTransferPage"
        // page.
        String originAccount = ((DfcuTransferInput) getTransactionWorkflowPresenter().getTransactionInput()).getAccountNumber();
        String destinationAccount = ((DfcuTransferInput) getTransactionWorkflowPresenter().getTransactionInput()).getDestinationAccountNumber();
        ApplicationPage page = PageRouter.getPageByTag("sameBankTransferPage");
        PageData pageData = new PageData(null, null, originAccount, null, null);
        page.setPageData(pageData);
        BottomTabsController.PdfType pdfType;
        BottomTabsController.EmailType emailType;
        String emailOperationId = null;
        EmailOperationObject emailOperationObject = null;
        // Cart case: tabs = [Operations], with no PDF or email type and a null email id. Otherwise
        // tabs = [Operations, SharePDF, ShareEmail, ShareSystem], and the email object is built
        // from the operation result's id.
        if (isCartOperation) {
            tabs.add(BottomTabsController.BottomTabType.Operations.getValue());
            pdfType = null;
            emailType = null;
        } else {
            pdfType = BottomTabsController.PdfType.OperationPDF;
            emailType = BottomTabsController.EmailType.OperationEmail;
            // In the non-cart branch, getOperationResult must be non-null, which holds after
            // onDfcuTransferSuccess has called showOperationResult.
            emailOperationId = getTransactionWorkflowPresenter().getOperationResult().getOperationId();
            emailOperationObject = new EmailOperationObject(null, emailOperationId);
            tabs.add(BottomTabsController.BottomTabType.Operations.getValue());
            tabs.add(BottomTabsController.BottomTabType.SharePDF.getValue());
            tabs.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
            tabs.add(BottomTabsController.BottomTabType.ShareSystem.getValue());
        }
        return BottomTabsController.newInstanceWithDocuments(page, tabs, pdfType, emailType, emailOperationId,
                null, null, emailOperationObject, null, null);
    }

    @Override
    public HashMap<String, String> getCustomHeaders() {
        DfcuTransferInput input = (DfcuTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        // The custom headers are built by the transfer presenter from the current workflow input,
        // which is read again at call time.
        return dfcuTransferPresenter.getTransfersHashMap(input);
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        return dfcuTransferPresenter.buildHashMapForTransactionAuthentication(((DfcuTransferInput) getTransactionWorkflowPresenter().getTransactionInput()));
    }

    @Override
    public void onDfcuTransferFailed(String errorMessage, ErrorObj errorObj) {
        // A failure reaches only the latest transfer callback, and no operation result is shown.
        if (transferCallback != null) transferCallback.onFailure(errorMessage, errorObj);
    }

    @Override
    public void onDfcuTransferSuccess(ResponseDfcuTransfer responseDfcuTransfer) {
        // The favourite draft id is appended to the session's selected ids only when the result
        // exists and the id is non-null and non-empty.
        if (responseDfcuTransfer.getResult() != null
                && responseDfcuTransfer.getResult().getFavouriteDraftId() != null &&
                !responseDfcuTransfer.getResult().getFavouriteDraftId().isEmpty())
            SessionHolder.getInstance().appendSelectedId(responseDfcuTransfer.getResult().getFavouriteDraftId());
        TransferResult result = new TransferResult(responseDfcuTransfer);
        // The result is shown before the callback runs, so getOperationResult is already set when
        // the callback or getBottomTabsController reads it.
        showOperationResult(result);
        if (transferCallback != null) transferCallback.onSuccess(result);
    }

    @Override
    public void onExchangesValueFailed(String errorMessage, ErrorObj error) {
        // The exchange and minimum-account replies are passed on unchanged to their stored
        // callbacks; a reply that arrives with no callback stored is ignored.
        if (exchangesValueCallback != null) {
            exchangesValueCallback.onFailure(errorMessage, error);
        }
    }

    @Override
    public void onExchangesValueSuccess(ResponseExchangesValue responseExchangesValue) {
        if (exchangesValueCallback != null) {
            exchangesValueCallback.onSuccess(responseExchangesValue);
        }
    }

    @Override
    public void onMinimumAccountFailed(String errorMessage, ErrorObj error) {
        if (minimumAccountCallback != null) {
            minimumAccountCallback.onFailure(errorMessage, error);
        }
    }

    @Override
    public void onMinimumAccountSuccess(ResponseMinimumAccount responseMinimumAccount) {
        if (minimumAccountCallback != null) {
            minimumAccountCallback.onSuccess(responseMinimumAccount);
        }
    }
}
