/*
 * Drives an own-account transfer through a four-screen workflow, and also serves exchange-value
 * lookups and destination choices for those screens. Submit methods read the DfcuTransferInput
 * held by the workflow presenter, add the caller's component tag and path-specific fields, write
 * it back and call one DfcuTransferPresenter method. The presenter answers through
 * onDfcuTransferSuccess or onDfcuTransferFailed, which forward to the callback saved by the latest
 * submit. Exchange lookups go through ExchangesValuePresenter and report to their own saved
 * callback. Selection and exchange events are relayed to the listeners registered by
 * setResultListener and setExchangeListener, and the cartOperation flag from the last submit
 * shapes the bottom tabs.
 */
package com.obledor.android.dfcumobile.Private.transfers.ownAccountTransfer;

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
import com.obledor.android.dfcumobile.customNetwork.presenters.DfcuTransferPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExchangesValuePresenter;
import com.obledor.android.dfcumobile.customNetwork.views.DfcuTransferView;
import com.obledor.android.dfcumobile.customNetwork.views.ExchangesValueView;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.PageData;

import callbacks.SelectionResultListener;
import callbacks.ChooserListener;
import callbacks.ExchangeListener;
import callbacks.ResponseCallback;
import confirmation.TransactionConfirmation;
import app.payload.EmailOperationObject;
import app.filter.PageRouter;
import results.TransferResult;
import app.session2.SessionHolder;
import app.transactions.validation.TransactionStep2Fragment;
import app.transactions.validation.TransactionValidationFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class OwnAccountTransferManagerFragment extends BaseTransactionManagerFragment implements DfcuTransferView, SelectionResultListener, ExchangeListener, ExchangesValueView, ChooserListener {

    /**
     * Set to true by submitOperation and submitToCart and to false by the other submit paths; it
     * is read only when the bottom tabs are built.
     */
    private boolean cartOperation;

    @InjectPresenter
    DfcuTransferPresenter dfcuTransferPresenter;

    @InjectPresenter
    ExchangesValuePresenter exchangesValuePresenter;

    /**
     * Replaced on each submit, so only the latest submit's caller receives the transfer result.
     */
    private ResponseCallback<Object> transactionCallback;

    @Override
    public void showContactDetails(List<ContactDetailValue> contactDetailValues) {
        // Every submit method casts the workflow input back to DfcuTransferInput, so the input set
        // here fixes that type.
        getTransactionWorkflowPresenter().setTransactionInput(new DfcuTransferInput(contactDetailValues));
    }

    /**
     * Kept separate from transactionCallback; each requestExchangesValue call overwrites it.
     */
    private ResponseCallback<ResponseExchangesValue> exchangesValueCallback;

    public void requestExchangesValue(Integer componentTag, String accountFrom, String accountTo, String amount, ResponseCallback<ResponseExchangesValue> exchangesValueCallback) {
        this.exchangesValueCallback = exchangesValueCallback;
        // The amount is passed through as the caller's string, and the component tag is attached
        // separately afterwards.
        ExchangesValueInput input = new ExchangesValueInput(accountFrom, accountTo, amount);
        input.setComponentTag(componentTag);
        exchangesValuePresenter.getExchangesValue(input);
    }

    private ExchangeListener exchangeListener;

    public void setExchangeListener(ExchangeListener exchangeListener) {
        this.exchangeListener = exchangeListener;
    }

    @Override
    public void onExchangeResult(Object result) {
        // Relays the result to the registered listener; if no listener is set, the result is
        // dropped.
        if (exchangeListener != null) {
            exchangeListener.onExchangeResult(result);
        }
    }

    public void setTransferInput(DfcuTransferInput transferInput) {
        getTransactionWorkflowPresenter().setTransactionInput(transferInput);
    }

    private SelectionResultListener resultListener;

    public void setResultListener(SelectionResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onResult(Object result) {
        if (resultListener != null) {
            resultListener.onResult(result);
        }
    }

    @Override
    public void onItemChosen(Object item) {
        if (resultListener != null) {
            // A chosen item is reported as a destination selection to the same listener that
            // receives onResult.
            resultListener.onDestinationSelected(item);
        }
    }

    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        // The first screen is OwnAccountTransferStep1Fragment; the remaining three are the same
        // shared screens that the interbank manager lists.
        List<Class<? extends BaseFragment>> fragmentClassList = new ArrayList<>();
        fragmentClassList.add(OwnAccountTransferStep1Fragment.class);
        fragmentClassList.add(TransactionStep2Fragment.class);
        fragmentClassList.add(TransactionValidationFragment.class);
        fragmentClassList.add(TransactionStep4Fragment.class);
        return fragmentClassList;
    }

    @Override
    public int getTransactionType() {
        return 1000027;
    }

    @Override
    public String getTransactionName() {
        return "ownAccountTransfer";
    }

    @Override
    public void submitOperation(Integer componentTag, TransactionConfirmation transactionConfirmationDetails, ResponseCallback responseCallback) {
        // Recorded before the presenter call so that the success or failure callbacks and the tab
        // builder see this path's values.
        transactionCallback = responseCallback;
        cartOperation = true;

        // Throws ClassCastException if the workflow holds any input other than DfcuTransferInput.
        DfcuTransferInput transferInput = (DfcuTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        transferInput.setComponentTag(componentTag);

        setTransferInput(transferInput);

        dfcuTransferPresenter.addToCart(transferInput);
    }

    @Override
    public void submitScheduledOperation(Integer componentTag, TransactionConfirmation transactionConfirmationDetails, Date date, ResponseCallback responseCallback) {
        transactionCallback = responseCallback;
        cartOperation = false;

        DfcuTransferInput transferInput = (DfcuTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        transferInput.setComponentTag(componentTag);
        // Only the scheduled path copies the confirmation's operation id and the chosen date onto
        // the input.
        transferInput.setOperationId(transactionConfirmationDetails.getOperationId());
        transferInput.setStoreAndForwardDate(date);

        setTransferInput(transferInput);
        
        dfcuTransferPresenter.addToStoreAndForward(transferInput);
    }

    @Override
    public void submitToCart(Integer componentTag, TransactionConfirmation transactionConfirmationDetails, ResponseCallback responseCallback) {
        transactionCallback = responseCallback;
        cartOperation = true;

        DfcuTransferInput transferInput = (DfcuTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        transferInput.setComponentTag(componentTag);
        // The value from the inherited getSelectedAccountId is sent as the edit-cart id to
        // editCart.
        transferInput.setEditCartId(getSelectedAccountId());

        setTransferInput(transferInput);

        dfcuTransferPresenter.editCart(transferInput);
    }

    @Override
    public void submitWithTransactionCode(Integer componentTag, String transactionCredentialType, String otpText, TransactionConfirmation transactionConfirmationDetails, ResponseCallback responseCallback) {
        transactionCallback = responseCallback;
        cartOperation = false;

        DfcuTransferInput transferInput = (DfcuTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        transferInput.setComponentTag(componentTag);

        // The credential type and otpText travel on the input, together with the confirmation's
        // favorite id, to makeDfcuTransferWithCredentials.
        transferInput.setCredentialType(transactionCredentialType);
        transferInput.setTokenValue(otpText);

        transferInput.setFavoriteId(transactionConfirmationDetails.getFavoriteId());

        setTransferInput(transferInput);

        dfcuTransferPresenter.makeDfcuTransferWithCredentials(transferInput);
    }

    @Override
    public void submitWithoutAuthentication(Integer componentTag, TransactionConfirmation transactionConfirmationDetails, ResponseCallback responseCallback) {
        transactionCallback = responseCallback;
        cartOperation = false;

        DfcuTransferInput transferInput = (DfcuTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        transferInput.setComponentTag(componentTag);
        // Same as the credential path, except that the credential type and token value are not
        // set.
        transferInput.setFavoriteId(transactionConfirmationDetails.getFavoriteId());

        setTransferInput(transferInput);

        dfcuTransferPresenter.makeDfcuTransferWithoutCredentials(transferInput);
    }

    @Override
    public void hideLoading() {
        // Skipped when no loadingView is attached; showLoading uses the same check.
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }

    @Override
    public void showLoading() {
        if (loadingView != null) {
            loadingView.showLoading();
        }
    }

    @Override
    public BottomTabsController getBottomTabsController() {

        List<Integer> items = new ArrayList<>();
        BottomTabsController.PdfType pdfType = null;
        BottomTabsController.EmailType emailType = null;
        String eventId = null;
        EmailOperationObject emailOperationObject = null;

        // Only the input's account number feeds the page data of the bottom menu's page.
        String accountNumber = ((DfcuTransferInput) getTransactionWorkflowPresenter().getTransactionInput()).getAccountNumber();
        ((DfcuTransferInput) getTransactionWorkflowPresenter().getTransactionInput()).getDestinationAccountNumber();


        ApplicationPage applicationPage = PageRouter.getPageByTag("ownAccountTransferPage");
        PageData pageData = new PageData(null, null, accountNumber, null, null);
        applicationPage.setPageData(pageData);

        // Example: after submitToCart the list holds only Operations; after
        // submitWithTransactionCode it holds Operations, SharePDF, ShareEmail and ShareSystem, and
        // the PDF and email types are set.
        if (cartOperation) {
            items.add(BottomTabsController.BottomTabType.Operations.getValue());
        } else {
            pdfType = BottomTabsController.PdfType.OperationPDF;
            emailType = BottomTabsController.EmailType.OperationEmail;
            // The workflow must hold a transaction result here, because its event id is read with
            // no null check.
            eventId = getTransactionWorkflowPresenter().getTransactionResult().getEventId();
            emailOperationObject = new EmailOperationObject(null, eventId);
            items.add(BottomTabsController.BottomTabType.Operations.getValue());
            items.add(BottomTabsController.BottomTabType.SharePDF.getValue());
            items.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
            items.add(BottomTabsController.BottomTabType.ShareSystem.getValue());
        }

        return BottomTabsController.newInstanceWithDocuments(applicationPage, items, pdfType, emailType, eventId, null, null, emailOperationObject, null, null);
    }

    @Override
    public HashMap<String, String> getCustomHeaders() {
        DfcuTransferInput transferInput = (DfcuTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        // Unlike the interbank manager, the input is passed straight to the presenter instead of
        // being stored in it first.
        return dfcuTransferPresenter.getTransfersHashMap(transferInput);
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        DfcuTransferInput transferInput = (DfcuTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        // Uses the same workflow input, but the map comes from
        // buildHashMapForTransactionAuthentication.
        return dfcuTransferPresenter.buildHashMapForTransactionAuthentication(transferInput);
    }

    @Override
    public void onDfcuTransferFailed(String s, ErrorObj errorObj) {
        if (transactionCallback != null) {
            transactionCallback.onFailure(s, errorObj);
        }
    }

    @Override
    public void onDfcuTransferSuccess(ResponseDfcuTransfer responseDfcuTransfer) {

        // A missing result, a null draft id or an empty draft id each skips the session append,
        // and the transfer is still reported as successful.
        if (responseDfcuTransfer.getResult() != null && responseDfcuTransfer.getResult().getFavouriteDraftId() != null && !responseDfcuTransfer.getResult().getFavouriteDraftId().isEmpty()) {
            SessionHolder.getInstance().appendSelectedId(responseDfcuTransfer.getResult().getFavouriteDraftId());
        }

        // The raw response is wrapped in a TransferResult, so the result screen and the callback
        // receive the same object.
        TransferResult result = new TransferResult(responseDfcuTransfer);
        // showOperationResult runs before the callback, and it runs even when no callback is set.
        showOperationResult(result);
        if (transactionCallback != null) {
            transactionCallback.onSuccess(result);
        }
    }

    @Override
    public void onExchangesValueFailed(String s, ErrorObj errorObj) {
        // Forwarded only if a lookup has registered a callback; otherwise the failure is dropped.
        if (exchangesValueCallback != null) {
            exchangesValueCallback.onFailure(s, errorObj);
        }
    }

    @Override
    public void onExchangesValueSuccess(ResponseExchangesValue responseExchangesValue) {
        // Passes the response on unchanged to the callback saved by the latest
        // requestExchangesValue call.
        if (exchangesValueCallback != null) {
            exchangesValueCallback.onSuccess(responseExchangesValue);
        }
    }
}
