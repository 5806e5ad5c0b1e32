/*
 * Runs the international bank transfer flow on top of the shared transaction manager: it lists the
 * step fragments, answers lookups for countries, currencies, exchange values and charge bearers,
 * and submits the finished transfer. Each lookup stores its caller's callback in a field and then
 * calls a presenter; the presenter replies through the view methods, which forward to whichever
 * callback is stored. The transfer input lives in the workflow presenter and is shared by all
 * steps. It must already hold an InternationalBankTransferInput before any submit, header or
 * bottom-tab method runs, because each of them casts it. The submit methods also set
 * isCartOperation, which later decides which bottom tabs appear.
 */
package com.obledor.android.dfcumobile.Private.transfers.internationalTransfer;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionStep4Fragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController.EmailType;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController.PdfType;
import com.obledor.android.dfcumobile.customNetwork.inputs.CurrencyInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.ExchangesValueInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.InternationalBankTransferInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCountries;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCurrency;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseInternationalTransfer;
import com.obledor.android.dfcumobile.customNetwork.presenters.CountriesPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.CurrencyPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.InternationalBankTransferPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.CountriesView;
import com.obledor.android.dfcumobile.customNetwork.views.CurrenciesView;
import com.obledor.android.dfcumobile.customNetwork.views.ExchangesValueView;
import com.obledor.android.dfcumobile.customNetwork.views.InternationalBankTransferView;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.PageData;

import app.countries.InternationalTransferFormFragment;
import app.filter.PageRouter;
import app.payload.EmailOperationObject;
import app.session2.SessionHolder;
import app.transactions.validation.TransactionStep2Fragment;
import app.transactions.validation.TransactionValidationFragment;
import confirmation.TransactionConfirmation;
import results.TransferResult;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class InternationalBankTransferManagerFragment extends BaseTransactionManagerFragment implements SelectionResultListener, ExchangesValueView, CurrenciesView, CountriesView, InternationalBankTransferView {

    /**
     * Receives the selections passed to notifyListener. If it is left null, those notifications
     * are dropped.
     */
    private SelectionResultListener transactionListener;
    /**
     * Each callback field keeps only the latest caller, so a second request made before the first
     * reply overwrites it, and both replies then go to the second callback.
     */
    private ResponseCallback<Object> transactionCallback;
    private ResponseCallback<ResponseExchangesValue> exchangesValueCallback;
    private ResponseCallback<ResponseCurrency> currencyCallback;
    private ResponseCallback<ResponseCountries> countriesCallback;
    @InjectPresenter
    ExchangesValuePresenter exchangesValuePresenter;
    @InjectPresenter
    CurrencyPresenter currencyPresenter;
    @InjectPresenter
    CountriesPresenter countriesPresenter;
    @InjectPresenter
    InternationalBankTransferPresenter internationalBankTransferPresenter;
    private ResponseCallback<ResponseGenericItem> chargeBearerCallback;



    @Override
    public void showContactDetails(List<ContactDetailValue> contacts) {
        // Replaces the whole workflow input with a new one built from the contacts, so any input
        // set earlier is discarded.
        getTransactionWorkflowPresenter().setTransactionInput(new InternationalBankTransferInput(contacts));
    }

    /**
     * The componentTag is passed through to the presenter, so the caller can tell which form
     * component the reply belongs to.
     */
    public void getChargeBearer(Integer componentTag, ResponseCallback<ResponseGenericItem> callback) {
        chargeBearerCallback = callback;
        internationalBankTransferPresenter.getChargeBearer(componentTag);
    }

    public void getCountries(Integer componentTag, ResponseCallback<ResponseCountries> callback) {
        countriesCallback = callback;
        countriesPresenter.getCountries(componentTag);
    }

    public void getCurrency(Integer componentTag, ResponseCallback<ResponseCurrency> callback) {
        currencyCallback = callback;
        CurrencyInput currencyInput = new CurrencyInput("");
        // The tag travels inside the request input here, unlike the countries and charge-bearer
        // lookups, which take it as an argument.
        currencyInput.setComponentTag(componentTag);
        currencyPresenter.getCurrency(currencyInput);
    }

    public void getExchangesValue(Integer componentTag, String accountNumber, String accountCurrency, String transactionValue, ResponseCallback<ResponseExchangesValue> callback) {

        exchangesValueCallback = callback;
        // All three values are passed as strings exactly as the caller gives them; this method
        // does no parsing or validation.
        ExchangesValueInput exchangesValueInput = new ExchangesValueInput(accountNumber, accountCurrency, transactionValue);
        exchangesValueInput.setComponentTag(componentTag);
        exchangesValuePresenter.getExchangesValue(exchangesValueInput);

    }

    /**
     * Every submit method calls this after changing the input, so the workflow presenter holds the
     * updated input before the network call starts.
     */
    public void proceedWithInput(InternationalBankTransferInput input) {
        getTransactionWorkflowPresenter().setTransactionInput(input);
    }

    public void setTransactionListener(SelectionResultListener transactionListener) {
        this.transactionListener = transactionListener;
    }

    @Override
    public void notifyListener(Object object) {
        if (transactionListener != null) {
            transactionListener.notifyListener(object);
        }
    }

    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        // The order of the list is the step order: form, step 2, validation, then step 4.
        List<Class<? extends BaseFragment>> fragmentClasses = new ArrayList();
        fragmentClasses.add(InternationalTransferFormFragment.class);
        fragmentClasses.add(TransactionStep2Fragment.class);
        fragmentClasses.add(TransactionValidationFragment.class);
        fragmentClasses.add(TransactionStep4Fragment.class);
        return fragmentClasses;
    }

    @Override
    public void submitOperation(Integer componentTag, TransactionConfirmation confirmationCodeHolder, ResponseCallback callback) {

        transactionCallback = callback;
        // Marks the operation as a cart item, so getBottomTabsController offers only the
        // Operations tab and never reads a transaction result.
        isCartOperation = true;

        // The input is changed in place; a null input or one of another type fails here before any
        // request is sent.
        InternationalBankTransferInput internationalBankTransferInput = (InternationalBankTransferInput) getTransactionWorkflowPresenter().getTransactionInput();

        internationalBankTransferInput.setComponentTag(componentTag);
        proceedWithInput(internationalBankTransferInput);

        internationalBankTransferPresenter.addToCart(internationalBankTransferInput);
    }

    @Override
    public void submitScheduledOperation(Integer componentTag, TransactionConfirmation confirmationCodeHolder, Date selectedDate, ResponseCallback callback) {
        transactionCallback = callback;
        isCartOperation = false;
        InternationalBankTransferInput internationalBankTransferInput = (InternationalBankTransferInput) getTransactionWorkflowPresenter().getTransactionInput();

        internationalBankTransferInput.setComponentTag(componentTag);
        // confirmationCodeHolder must be non-null on this path because its operation id is read.
        // The other paths read the favourite id instead, or do not touch it.
        internationalBankTransferInput.setOperationId(confirmationCodeHolder.getOperationId());
        // The chosen date is stored on the input, and the request goes to store-and-forward
        // instead of executing now.
        internationalBankTransferInput.setStoreAndForwardDate(selectedDate);
        proceedWithInput(internationalBankTransferInput);
        internationalBankTransferPresenter.addToStoreAndForward(internationalBankTransferInput);
    }

    @Override
    public void submitToCart(Integer componentTag, TransactionConfirmation confirmationCodeHolder, ResponseCallback callback) {
        transactionCallback = callback;
        isCartOperation = true;

        InternationalBankTransferInput internationalBankTransferInput = (InternationalBankTransferInput) getTransactionWorkflowPresenter().getTransactionInput();

        internationalBankTransferInput.setComponentTag(componentTag);
        // The selected account id is reused as the id of the cart entry to edit.
        internationalBankTransferInput.setEditCartId(getSelectedAccountId());
        proceedWithInput(internationalBankTransferInput);

        internationalBankTransferPresenter.editCart(internationalBankTransferInput);
    }

    @Override
    public void submitWithTransactionCode(Integer componentTag, String authenticationMethod, String tokenValue, TransactionConfirmation confirmationCodeHolder, ResponseCallback callback) {
        transactionCallback = callback;
        isCartOperation = false;

        InternationalBankTransferInput internationalBankTransferInput = (InternationalBankTransferInput) getTransactionWorkflowPresenter().getTransactionInput();

        internationalBankTransferInput.setComponentTag(componentTag);
        // The authentication method and token go on the input, so the presenter sends the
        // credentialed transfer with them.
        internationalBankTransferInput.setCredentialType(authenticationMethod);
        internationalBankTransferInput.setTokenValue(tokenValue);
        internationalBankTransferInput.setFavoriteId(confirmationCodeHolder.getFavoriteId());
        proceedWithInput(internationalBankTransferInput);

        internationalBankTransferPresenter.makeInternationalBankTransferWithCredentials(internationalBankTransferInput);
    }

    @Override
    public void submitWithoutAuthentication(Integer componentTag, TransactionConfirmation confirmationCodeHolder, ResponseCallback callback) {
        transactionCallback = callback;
        isCartOperation = false;
        InternationalBankTransferInput internationalBankTransferInput = (InternationalBankTransferInput) getTransactionWorkflowPresenter().getTransactionInput();

        internationalBankTransferInput.setComponentTag(componentTag);
        internationalBankTransferInput.setFavoriteId(confirmationCodeHolder.getFavoriteId());
        proceedWithInput(internationalBankTransferInput);

        // Same as the credentialed path except that no credential type or token is set.
        internationalBankTransferPresenter.makeInternationalBankTransferWithoutCredentials(internationalBankTransferInput);
    }

    @Override
    public void hideLoading() {
        // loadingView may be null, so loading calls are skipped instead of failing.
        if (loadingView!=null){
            loadingView.hideLoading();
        }
    }

    @Override
    public BottomTabsController getBottomTabsController() {

        ArrayList<Integer> buttons = new ArrayList<>();
        PdfType documentType = null;
        String currentOperationId = null;
        // The account number of the current input is placed in the page data of the international
        // transfers page returned by PageRouter. That page object is changed on every call.
        String account = ((InternationalBankTransferInput) getTransactionWorkflowPresenter().getTransactionInput()).getAccountNumber();
        ApplicationPage applicationPage = PageRouter.getPageByTag("internationalTransfersPage");
        applicationPage.setPageData(new PageData(null, null, account, null, null));

        EmailType emailType = null;
        EmailOperationObject emailOperationObject = null;
        // Cart operations only get the operations tab; completed operations can also be shared
        if (isCartOperation) {
            buttons.add(BottomTabsController.BottomTabType.Operations.getValue());
        } else {
            documentType = PdfType.OperationPDF;
            emailType = EmailType.OperationEmail;
            // This branch needs a transaction result from the workflow presenter, which exists
            // only after a completed non-cart submission.
            currentOperationId = getTransactionWorkflowPresenter().getTransactionResult().getOperationId();
            emailOperationObject = new EmailOperationObject(null, currentOperationId);
            buttons.add(BottomTabsController.BottomTabType.Operations.getValue());
            buttons.add(BottomTabsController.BottomTabType.SharePDF.getValue());
            buttons.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
            buttons.add(BottomTabsController.BottomTabType.ShareSystem.getValue());
        }

        // Fields that do not apply stay null: document type, email type, operation id and email
        // object are all null for cart operations.
        return BottomTabsController.newInstanceWithDocuments(applicationPage, buttons, documentType, emailType, currentOperationId, null, null, emailOperationObject, null, null);
    }

    @Override
    public int getTransactionType() {
        return 1000033;
    }

    @Override
    public String getTransactionName() {
        return "accountNumber";
    }


    @Override
    public HashMap<String, String> getCustomHeaders() {
        InternationalBankTransferInput transferInput = (InternationalBankTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        // The presenter builds the headers from the current transfer input, so they reflect
        // whatever the steps have filled in so far.
        return internationalBankTransferPresenter.getTransfersHashMap(transferInput);
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        InternationalBankTransferInput transferInput = (InternationalBankTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        // The authentication headers are built the same way from the same input, through a
        // separate presenter method.
        return internationalBankTransferPresenter.buildHashMapForTransactionAuthentication(transferInput);
    }

    @Override
    public void onCountriesFailed(String error, ErrorObj errorObj) {
        // A reply that arrives before any getCountries call finds no callback and is ignored; the
        // other lookup replies behave the same.
        if (countriesCallback != null) {
            countriesCallback.onFailure(error, errorObj);
        }
    }

    @Override
    public void onCountriesSuccess(ResponseCountries responseCountries) {
        if (countriesCallback != null) {
            countriesCallback.onSuccess(responseCountries);
        }
    }

    @Override
    public void onCurrenciesFailed(String error, ErrorObj errorObj) {
        if (currencyCallback != null) {
            currencyCallback.onFailure(error, errorObj);
        }
    }

    @Override
    public void onCurrenciesSuccess(ResponseCurrency responseCurrency) {
        if (currencyCallback != null) {
            currencyCallback.onSuccess(responseCurrency);
        }
    }

    @Override
    public void onExchangesValueFailed(String error, ErrorObj errorObj) {
        if (exchangesValueCallback != null) {
            exchangesValueCallback.onFailure(error, errorObj);
        }
    }

    @Override
    public void onExchangesValueSuccess(ResponseExchangesValue exchangesValue) {
        if (exchangesValueCallback != null) {
            exchangesValueCallback.onSuccess(exchangesValue);
        }
    }

    @Override
    public void onGenericItemFailed(String error, ErrorObj errorObj) {
        // Generic-item failures are routed only to the charge-bearer callback, since the charge
        // bearer is the only generic-item request made here.
        if (chargeBearerCallback != null) {
            chargeBearerCallback.onFailure(error, errorObj);
        }
    }

    @Override
    public void onGetChargeBearerSuccess(ResponseGenericItem responseGenericItem) {
        if (chargeBearerCallback != null) {
            chargeBearerCallback.onSuccess(responseGenericItem);
        }
    }

    @Override
    public void onInternationalBankTransferFailed(String error, ErrorObj errorObj) {
        if (transactionCallback != null) {
            transactionCallback.onFailure(error, errorObj);
        }
    }

    @Override
    public void onInternationalBankTransferSuccess(ResponseInternationalTransfer responseInternationalTransfer) {
        // The favourite draft id is added to the session only when the result exists and the id is
        // non-null and non-empty; otherwise the session is left unchanged.
        if (responseInternationalTransfer.getResult() != null &&
                responseInternationalTransfer.getResult().getFavouriteDraftId() != null &&
                !responseInternationalTransfer.getResult().getFavouriteDraftId().isEmpty()) {

            SessionHolder.getInstance().appendSelectedId(responseInternationalTransfer.getResult().getFavouriteDraftId());
        }


        // The wrapped result is shown first and then handed to the callback, so the result screen
        // is displayed even when no callback is set.
        TransferResult result = new TransferResult(responseInternationalTransfer);
        showOperationResult(result);

        if (transactionCallback != null) {
            transactionCallback.onSuccess(result);
        }
    }

    @Override
    public void showLoading() {
        // Mirrors hideLoading: nothing happens when no loading view is attached.
        if (loadingView!=null){
            loadingView.showLoading();
        }
    }
}
