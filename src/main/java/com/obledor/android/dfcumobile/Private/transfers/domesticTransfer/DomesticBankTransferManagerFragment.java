/*
 * Runs a domestic bank transfer as a multi-step transaction, listing the step screens and handling
 * submission, lookups and the result screen. Most lookup and submit methods follow one pattern:
 * they save the caller's callback in a field, then call a presenter, and the presenter later calls
 * a view method here that forwards the result to that saved callback. There is one callback field
 * per kind of request, so a newer request replaces the earlier callback. Each submit method takes
 * the current transfer input from the workflow presenter, adds fields to it and passes it back
 * through storeTransferInput before calling the transfer presenter. The isCartOperation flag that
 * each submit method sets later decides which tabs getBottomTabsController offers.
 */
package com.obledor.android.dfcumobile.Private.transfers.domesticTransfer;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionStep4Fragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController.BottomTabType;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController.EmailType;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController.PdfType;
import com.obledor.android.dfcumobile.customNetwork.inputs.CurrencyInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.ExchangesValueInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.ExecuteTransferInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.GetBenificiaryBankInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCurrency;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExecuteTransfer;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetBenificiaryBank;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetTransfersType;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseMinimumAccount;
import com.obledor.android.dfcumobile.customNetwork.presenters.CurrencyPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.DomesticBankTransferPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.GetBenificiaryBankPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.GetTransfersTypePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.MinimumAccountPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.CurrenciesView;
import com.obledor.android.dfcumobile.customNetwork.views.DomesticBankTransferView;
import com.obledor.android.dfcumobile.customNetwork.views.ExchangesValueView;
import com.obledor.android.dfcumobile.customNetwork.views.GetBenificiaryBankView;
import com.obledor.android.dfcumobile.customNetwork.views.GetTransfersTypeView;
import com.obledor.android.dfcumobile.customNetwork.views.MinimumAccountView;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.PageData;

import results.TransferResult;

import app.filter.PageRouter;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

import app.session2.SessionHolder;

import app.transactions.validation.TransactionStep2Fragment;
import app.transactions.validation.TransactionValidationFragment;

import app.transfer.domestic.DomesticTransferStepOneFragment;

import confirmation.TransactionConfirmation;

import app.payload.EmailOperationObject;

public class DomesticBankTransferManagerFragment extends BaseTransactionManagerFragment implements SelectionResultListener, ExchangesValueView, MinimumAccountView, CurrenciesView, GetTransfersTypeView, GetBenificiaryBankView, DomesticBankTransferView {

    /**
     * Receives product selections forwarded by onProductSelected; while it is unset, selections
     * are dropped.
     */
    private SelectionResultListener contract;
    private ResponseCallback<ResponseExchangesValue> exchangesValueCallback;
    private ResponseCallback<ResponseCurrency> currencyCallback;
    private ResponseCallback<ResponseMinimumAccount> minimumAccountCallback;
    private ResponseCallback<ResponseGetTransfersType> transferTypeCallback;
    private ResponseCallback<ResponseGetBenificiaryBank> beneficiaryBankCallback;
    /**
     * Set by every submit method and reported to by onDomesticBankTransferSuccess and
     * onDomesticBankTransferFailed; each new submission replaces the previous receiver.
     */
    private ResponseCallback<Object> callback;
    /**
     * Receives the charge bearer answers, which the presenter reports through
     * onGetChargeBearerSuccess and onGenericItemFailed.
     */
    private ResponseCallback<ResponseGenericItem> chargeBearerCallback;

    /**
     * These fields must stay writable from within the package, because the presenters binder
     * assigns them directly in its bind methods.
     */
    @InjectPresenter
    ExchangesValuePresenter exchangesValuePresenter;

    @InjectPresenter
    MinimumAccountPresenter minimumAccountPresenter;

    @InjectPresenter
    CurrencyPresenter currencyPresenter;

    @InjectPresenter
    GetTransfersTypePresenter transfersTypePresenter;

    @InjectPresenter
    GetBenificiaryBankPresenter getBenificiaryBankPresenter;

    @InjectPresenter
    DomesticBankTransferPresenter domesticBankTransferPresenter;

    public void setContract(SelectionResultListener contract) {
        this.contract = contract;
    }

    @Override
    public void onProductSelected(Object product) {
        if (contract != null) {
            contract.onProductSelected(product);
        }
    }

    /**
     * Builds a new list on each call, in the order: domestic step one, then the shared step two,
     * validation and step four screens.
     */
    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        List<Class<? extends BaseFragment>> fragments = new ArrayList<>();
        fragments.add(DomesticTransferStepOneFragment.class);
        fragments.add(TransactionStep2Fragment.class);
        fragments.add(TransactionValidationFragment.class);
        fragments.add(TransactionStep4Fragment.class);
        return fragments;
    }

    /**
     * Marks the operation as a cart operation, so the result screen later shows only the
     * Operations tab. The tagged input is passed back to the workflow presenter before addToCart,
     * so the stored input matches what was sent.
     */
    @Override
    public void submitOperation(Integer componentTag, TransactionConfirmation confirmationFragment, ResponseCallback responseCallback) {
        callback = responseCallback;
        isCartOperation = true;
        // The cast requires the workflow's transfer input to be an ExecuteTransferInput; any other
        // type throws ClassCastException.
        ExecuteTransferInput input = (ExecuteTransferInput) getTransactionWorkflowPresenter().getTransferInput();
        input.setComponentTag(componentTag);
        storeTransferInput(input);
        domesticBankTransferPresenter.addToCart(input);
    }

    /**
     * Attaches the operation id from the confirmation screen and the chosen execution date, then
     * sends the input to store-and-forward. Setting isCartOperation to false gives the result
     * screen its PDF, email and share tabs.
     */
    @Override
    public void submitScheduledOperation(Integer componentTag, TransactionConfirmation confirmationFragment, Date date, ResponseCallback responseCallback) {
        callback = responseCallback;
        isCartOperation = false;
        ExecuteTransferInput input = (ExecuteTransferInput) getTransactionWorkflowPresenter().getTransferInput();
        input.setComponentTag(componentTag);
        input.setOperationId(confirmationFragment.getOperationId());
        input.setStoreAndForwardDate(date);
        storeTransferInput(input);
        domesticBankTransferPresenter.addToStoreAndForward(input);
    }

    /**
     * Edits an existing cart entry; the id of that entry is taken from getSelectedAccountId.
     */
    @Override
    public void submitToCart(Integer componentTag, TransactionConfirmation confirmationFragment, ResponseCallback responseCallback) {
        callback = responseCallback;
        isCartOperation = true;
        ExecuteTransferInput input = (ExecuteTransferInput) getTransactionWorkflowPresenter().getTransferInput();
        input.setComponentTag(componentTag);
        input.setEditCartId(getSelectedAccountId());
        storeTransferInput(input);
        domesticBankTransferPresenter.editCart(input);
    }

    /**
     * Copies the credential type, the OTP code (stored as the token value) and the confirmation
     * screen's favorite id into the input before the authenticated transfer call.
     */
    @Override
    public void submitWithTransactionCode(Integer componentTag, String credentialType, String otpCode, TransactionConfirmation confirmationFragment, ResponseCallback responseCallback) {
        callback = responseCallback;
        isCartOperation = false;
        ExecuteTransferInput input = (ExecuteTransferInput) getTransactionWorkflowPresenter().getTransferInput();
        input.setComponentTag(componentTag);
        input.setCredentialType(credentialType);
        input.setTokenValue(otpCode);
        input.setFavoriteId(confirmationFragment.getFavoriteId());
        storeTransferInput(input);
        domesticBankTransferPresenter.makeDomesticBankTransferWithCredentials(input);
    }

    /**
     * Same sequence as the credential path, but without credential or token fields, and it ends in
     * the unauthenticated transfer call.
     */
    @Override
    public void submitWithoutAuthentication(Integer componentTag, TransactionConfirmation confirmationFragment, ResponseCallback responseCallback) {
        callback = responseCallback;
        isCartOperation = false;
        ExecuteTransferInput input = (ExecuteTransferInput) getTransactionWorkflowPresenter().getTransferInput();
        input.setComponentTag(componentTag);
        input.setFavoriteId(confirmationFragment.getFavoriteId());
        storeTransferInput(input);
        domesticBankTransferPresenter.makeDomesticBankTransferWithoutCredentials(input);
    }

    /**
     * loadingView may be null, so showing and hiding the loader are skipped in that case.
     */
    @Override
    public void showLoading() {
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

    /**
     * Chooses the result screen tabs from isCartOperation. A cart operation gets one tab,
     * Operations, and null PDF, email and translation values. Any other operation gets four tabs
     * (Operations, SharePDF, ShareEmail, ShareSystem), operation PDF and email types, and a
     * translation key read from the workflow's transaction result, which is also wrapped in an
     * EmailOperationObject.
     */
    @Override
    public BottomTabsController getBottomTabsController() {
        ArrayList<Integer> bottomTabList = new ArrayList<>();
        PdfType pdfType = null;
        EmailType emailType = null;
        String translationKey = null;
        EmailOperationObject emailOperationObject = null;
        String accountToArchive = ((ExecuteTransferInput) getTransactionWorkflowPresenter().getTransferInput()).getAccountNumber();
        ApplicationPage page = PageRouter.getPageByTag("domesticTransferPage");
        // The page is looked up by tag and its data is set without a null check, so that tag must
        // resolve to a page. The transfer's account number goes in the third PageData slot.
        page.setPageData(new PageData(null, null, accountToArchive, null, null));
        if (isCartOperation) {
            bottomTabList.add(BottomTabType.Operations.getValue());
        } else {
            pdfType = PdfType.OperationPDF;
            emailType = EmailType.OperationEmail;
            translationKey = getTransactionWorkflowPresenter().getTransactionResult().getValue();
            emailOperationObject = new EmailOperationObject(null, translationKey);
            bottomTabList.add(BottomTabType.Operations.getValue());
            bottomTabList.add(BottomTabType.SharePDF.getValue());
            bottomTabList.add(BottomTabType.ShareEmail.getValue());
            bottomTabList.add(BottomTabType.ShareSystem.getValue());
        }
        BottomTabsController bottomTabsController = BottomTabsController.newInstanceWithDocuments(page, bottomTabList, pdfType, emailType, translationKey, null, null, emailOperationObject, null, null);
        return bottomTabsController;
    }

    /**
     * The answer arrives in onExchangesValueSuccess or onExchangesValueFailed. If a second request
     * is made before the first answers, both answers go to the newer callback.
     */
    public void requestExchangeValue(Integer componentTag, String currency, String ammount, String currencyDest, ResponseCallback<ResponseExchangesValue> responseCallback) {
        exchangesValueCallback = responseCallback;
        ExchangesValueInput input = new ExchangesValueInput(currency,
                ammount, currencyDest);
        input.setComponentTag(componentTag);
        exchangesValuePresenter.getExchangesValue(input);
    }

    public void requestCurrencies(Integer componentTag, ResponseCallback<ResponseCurrency> responseCallback) {
        currencyCallback = responseCallback;
        CurrencyInput input = new CurrencyInput("");
        input.setComponentTag(componentTag);
        currencyPresenter.getCurrency(input);
    }

    /**
     * Unlike the other lookups, this one passes the component tag straight to the presenter
     * instead of wrapping it in an input object.
     */
    public void requestTransferTypes(Integer componentTag, ResponseCallback<ResponseGetTransfersType> responseCallback) {
        transferTypeCallback = responseCallback;
        transfersTypePresenter.getTransferTypes(componentTag);
    }

    /**
     * creditorType is the only filter sent with this lookup; the answer is delivered through
     * onGetBenificiaryBankSuccess or onGetBenificiaryBankFailed.
     */
    public void requestBeneficiaryBanks(Integer componentTag, int creditorType, ResponseCallback<ResponseGetBenificiaryBank> responseCallback) {
        beneficiaryBankCallback = responseCallback;
        GetBenificiaryBankInput input = new GetBenificiaryBankInput(creditorType);
        input.setComponentTag(componentTag);
        getBenificiaryBankPresenter.getBenificiaryBanks(input);
    }

    public void requestChargeBearers(Integer componentTag, ResponseCallback<ResponseGenericItem> responseCallback) {
        chargeBearerCallback = responseCallback;
        domesticBankTransferPresenter.getChargeBearer(componentTag);
    }

    /**
     * Builds a new ExecuteTransferInput from the contact list and passes it to the same workflow
     * call that storeTransferInput uses.
     */
    @Override
    public void showContactDetails(List<ContactDetailValue> list) {
        getTransactionWorkflowPresenter().executeTransfer(new ExecuteTransferInput(list));
    }

    /**
     * Starts the cut-off check on the currency presenter; isAfterCutOff returns that same
     * presenter's getIsCutOff value.
     */
    public void initRequests(Integer componentTag) {
        currencyPresenter.isCutOff(componentTag);
    }

    public void storeTransferInput(ExecuteTransferInput executeTransferInput) {
        getTransactionWorkflowPresenter().executeTransfer(executeTransferInput);
    }

    public boolean isAfterCutOff() {
        return currencyPresenter.getIsCutOff();
    }

    /**
     * Both header builders read the workflow's current transfer input, so their output reflects
     * whatever fields the last submit method or storeTransferInput set.
     */
    @Override
    public HashMap<String, String> getCustomHeaders() {
        ExecuteTransferInput input = (ExecuteTransferInput) getTransactionWorkflowPresenter().getTransferInput();
        return domesticBankTransferPresenter.getTransfersHashMap(input);
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        return domesticBankTransferPresenter.buildHashMapForTransactionAuthentication((ExecuteTransferInput) getTransactionWorkflowPresenter().getTransferInput());
    }

    @Override
    public int getTransactionType() {
        return 1000034;
    }

    @Override
    public String getTransactionName() {
        return "accountNumber";
    }

    /**
     * The view callbacks from here on forward to their saved callback only when one is set; an
     * answer with no saved callback is dropped.
     */
    @Override
    public void onExchangesValueSuccess(ResponseExchangesValue exchangesValue) {
        if (exchangesValueCallback != null) {
            exchangesValueCallback.onSuccess(exchangesValue);
        }
    }

    @Override
    public void onExchangesValueFailed(String error, ErrorObj errorObj) {
        if (exchangesValueCallback != null) {
            exchangesValueCallback.onFailure(error, errorObj);
        }
    }

    @Override
    public void onMinimumAccountSuccess(ResponseMinimumAccount minimumAccount) {
        if (minimumAccountCallback != null) {
            minimumAccountCallback.onSuccess(minimumAccount);
        }
    }

    @Override
    public void onMinimumAccountFailed(String error, ErrorObj errorObj) {
        if (minimumAccountCallback != null) {
            minimumAccountCallback.onFailure(error, errorObj);
        }
    }

    @Override
    public void onCurrenciesSuccess(ResponseCurrency currency) {
        if (currencyCallback != null) {
            currencyCallback.onSuccess(currency);
        }
    }

    @Override
    public void onCurrenciesFailed(String error, ErrorObj errorObj) {
        if (currencyCallback != null) {
            currencyCallback.onFailure(error, errorObj);
        }
    }

    @Override
    public void onGetTransferTypeSuccess(ResponseGetTransfersType transfersType) {
        if (transferTypeCallback != null) {
            transferTypeCallback.onSuccess(transfersType);
        }
    }

    @Override
    public void onGetTransferTypeFailed(String s, ErrorObj errorObj) {
        if (transferTypeCallback != null) {
            transferTypeCallback.onFailure(s, errorObj);
        }
    }

    @Override
    public void onGetBenificiaryBankSuccess(ResponseGetBenificiaryBank benificiaryBank) {
        if (beneficiaryBankCallback != null) {
            beneficiaryBankCallback.onSuccess(benificiaryBank);
        }
    }

    @Override
    public void onGetBenificiaryBankFailed(String s, ErrorObj errorObj) {
        if (beneficiaryBankCallback != null) {
            beneficiaryBankCallback.onFailure(s, errorObj);
        }
    }

    /**
     * If the result carries a non-empty favourite draft id, that id is appended to the session's
     * selected ids. The response is then wrapped once in a TransferResult, which is shown as the
     * operation result and also passed to the submit caller. A null result skips only the draft
     * step, but the response itself must not be null.
     */
    @Override
    public void onDomesticBankTransferSuccess(ResponseExecuteTransfer response) {
        if (response.getResult() != null && response.getResult().getFavouriteDraftId() != null && !response.getResult().getFavouriteDraftId().isEmpty()) {
            SessionHolder.getInstance().appendSelectedId(response.getResult().getFavouriteDraftId());
        }
        TransferResult transferResult = new TransferResult(response);
        showOperationResult(transferResult);
        if (callback != null) {
            callback.onSuccess(transferResult);
        }
    }

    /**
     * A failure only reaches the submit caller; no operation result screen is shown, unlike the
     * success path.
     */
    @Override
    public void onDomesticBankTransferFailed(String s, ErrorObj errorObj) {
        if (callback != null) {
            callback.onFailure(s, errorObj);
        }
    }

    @Override
    public void onGetChargeBearerSuccess(ResponseGenericItem item) {
        if (chargeBearerCallback != null) {
            chargeBearerCallback.onSuccess(item);
        }
    }

    /**
     * Every generic-item failure the presenter reports through this view is sent to the charge
     * bearer callback.
     */
    @Override
    public void onGenericItemFailed(String s, ErrorObj errorObj) {
        if (chargeBearerCallback != null) {
            chargeBearerCallback.onFailure(s, errorObj);
        }
    }
}
