/*
 * Drives an interbank transfer through a four-screen workflow and turns each submit request from
 * those screens into one call on OtherBankTransferPresenter. Every submit method reads the
 * OtherBankTransferInput held by the workflow presenter, adds the caller's component tag and
 * path-specific fields, writes it back and then calls the presenter. The presenter answers through
 * the OtherBankTransferView callbacks, which forward to the callback saved by the latest submit.
 * The cartOperation flag set during submission later decides which bottom tabs are built. A
 * separate lookup, requestGenericItems, uses the same presenter but reports through its own saved
 * callback.
 */
package com.obledor.android.dfcumobile.Private.transfers.otherBankTransfer;

import com.obledor.android.core.features.presenters.transfer.otherBank.OtherBankTransferPresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.transfers.OtherBankTransferInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionStep4Fragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.PageData;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;
import confirmation.TransactionConfirmation;
import app.payload.EmailOperationObject;
import app.filter.PageRouter;
import ui.transfers.otherbank.OtherBankTransferFragment;
import results.TransferResult;
import app.transactions.validation.TransactionStep2Fragment;
import app.transactions.validation.TransactionValidationFragment;
import views.OtherBankTransferView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class OtherBankTransferManagerFragment extends BaseTransactionManagerFragment implements SelectionResultListener, OtherBankTransferView {

    /**
     * Set to true by submitOperation and submitToCart and to false by the other three submit
     * paths; it stays false until the first submit, and only getBottomTabsController reads it.
     */
    private boolean cartOperation;

    @InjectPresenter
    OtherBankTransferPresenter otherBankTransferPresenter;
    /**
     * Holds the callback of the most recent submit; each new submit replaces it, so only the
     * latest caller hears the transfer outcome.
     */
    private ResponseCallback<Object> transactionCallback;

    @Override
    public void onOtherBankTransferFailed(String string, ErrorObj error) {
        if (transactionCallback != null) {
            transactionCallback.onFailure(string, error);
        }
    }

    @Override
    public void showContactDetails(List<ContactDetailValue> contactDetailValues) {
        // Seeds the workflow with an input built from the contact details; every submit method
        // later casts the workflow input back to OtherBankTransferInput, so this sets its required
        // type.
        getTransactionWorkflowPresenter().setTransactionInput(new OtherBankTransferInput(contactDetailValues));
    }

    /**
     * Kept apart from transactionCallback and overwritten on each requestGenericItems call;
     * onResultSuccess and onResultFailed report to it.
     */
    private ResponseCallback<List<GenericItem>> genericItemsCallback;

    public void requestGenericItems(Integer componentTag, ResponseCallback<List<GenericItem>> genericItemsCallback) {
        this.genericItemsCallback = genericItemsCallback;
        // Only the component tag is carried; the second argument is passed as null.
        BaseInput input = new BaseInput(componentTag, null);
        otherBankTransferPresenter.requestPeriodicityTransfer(input);
    }

    public void setTransferInput(OtherBankTransferInput otherBankTransferInput) {
        getTransactionWorkflowPresenter().setTransactionInput(otherBankTransferInput);
    }

    private SelectionResultListener resultListener;

    public void setResultListener(SelectionResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onOtherBankTransferSuccess(TransferResult result) {
        showOperationResult(result);
        if (transactionCallback != null) {
            transactionCallback.onSuccess(result);
        }

    }


    @Override
    public void onResultFailed(String string, ErrorObj error) {
        if (genericItemsCallback != null) {
            genericItemsCallback.onFailure(string, error);
        }
    }

    @Override
    public void onResultSuccess(ResponseGenericParameter responseGenericParameter) {
        if (genericItemsCallback != null) {
            // A response with no result yields null rather than an empty list, so the callback
            // must handle null.
            List genericItems = responseGenericParameter.getResult() != null ? responseGenericParameter.getResult().getGenericItems() : null;
            genericItemsCallback.onSuccess(genericItems);
        }
    }

    @Override
    public void onResult(Object result) {
        if (resultListener != null) {
            resultListener.onResult(result);
        }
    }


    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        // Builds a new list on each call: the transfer form first, then the three shared workflow
        // screens.
        List<Class<? extends BaseFragment>> fragmentClassList = new ArrayList<>();
        fragmentClassList.add(OtherBankTransferFragment.class);
        fragmentClassList.add(TransactionStep2Fragment.class);
        fragmentClassList.add(TransactionValidationFragment.class);
        fragmentClassList.add(TransactionStep4Fragment.class);
        return fragmentClassList;
    }


    @Override
    public int getTransactionType() {
        return 6;
    }

    @Override
    public String getTransactionName() {
        return "interbankTransfer";
    }

    @Override
    public void submitOperation(Integer componentTag, TransactionConfirmation transactionConfirmationDetails, ResponseCallback responseCallback) {
        // The callback and flag are recorded before the presenter call so that the view callbacks
        // and getBottomTabsController see this path's values.
        transactionCallback = responseCallback;
        cartOperation = true;

        // Throws ClassCastException if the workflow holds any input other than
        // OtherBankTransferInput.
        OtherBankTransferInput transferInput = (OtherBankTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        transferInput.setComponentTag(componentTag);

        // Stores the updated input back in the workflow presenter before it is sent.
        setTransferInput(transferInput);

        otherBankTransferPresenter.submitCartTransfer(transferInput);
    }

    @Override
    public void submitScheduledOperation(Integer componentTag, TransactionConfirmation transactionConfirmationDetails, Date date, ResponseCallback responseCallback) {
        transactionCallback = responseCallback;
        cartOperation = false;

        OtherBankTransferInput transferInput = (OtherBankTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        transferInput.setComponentTag(componentTag);
        // Only the scheduled path copies the confirmation's operation id and the chosen date onto
        // the input.
        transferInput.setOperationId(transactionConfirmationDetails.getOperationId());
        transferInput.setStoreAndForwardDate(date);

        setTransferInput(transferInput);

        otherBankTransferPresenter.submitStoreAndForwardTransfer(transferInput);
    }

    @Override
    public void submitToCart(Integer componentTag, TransactionConfirmation transactionConfirmationDetails, ResponseCallback responseCallback) {
        transactionCallback = responseCallback;
        cartOperation = true;

        OtherBankTransferInput transferInput = (OtherBankTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        transferInput.setComponentTag(componentTag);
        // The value from the inherited getSelectedAccountId is sent as the edit-cart id.
        transferInput.setEditCartId(getSelectedAccountId());

        setTransferInput(transferInput);
        otherBankTransferPresenter.submitCartEdit(transferInput);
    }

    @Override
    public void submitWithTransactionCode(Integer componentTag, String transactionCredentialType, String otpText, TransactionConfirmation transactionConfirmationDetails, ResponseCallback responseCallback) {
        transactionCallback = responseCallback;
        cartOperation = false;

        OtherBankTransferInput transferInput = (OtherBankTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        transferInput.setComponentTag(componentTag);

        // The credential type and otpText travel on the input itself, together with the favorite
        // id from the confirmation.
        transferInput.setCredentialType(transactionCredentialType);
        transferInput.setTokenValue(otpText);

        transferInput.setFavoriteId(transactionConfirmationDetails.getFavoriteId());

        setTransferInput(transferInput);

        otherBankTransferPresenter.submitWithToken(transferInput);
    }

    @Override
    public void submitWithoutAuthentication(Integer componentTag, TransactionConfirmation transactionConfirmationDetails, ResponseCallback responseCallback) {
        transactionCallback = responseCallback;
        cartOperation = false;

        OtherBankTransferInput transferInput = (OtherBankTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        transferInput.setComponentTag(componentTag);
        // Differs from the token path only in leaving the credential type and token value unset.
        transferInput.setFavoriteId(transactionConfirmationDetails.getFavoriteId());

        setTransferInput(transferInput);
        otherBankTransferPresenter.submitWithFavorite(transferInput);
    }

    @Override
    public void hideLoading() {
        // When no loadingView is attached, the call does nothing.
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }


    @Override
    public BottomTabsController getBottomTabsController() {

        List<Integer> items = new ArrayList<>();
        BottomTabsController.PdfType pdfType = null;
        BottomTabsController.EmailType emailType = null;
        String eventId = null;
        EmailOperationObject emailOperationObject = null;

        // The input's account number is the only value placed in the page data.
        String accountNumber = ((OtherBankTransferInput) getTransactionWorkflowPresenter().getTransactionInput()).getAccountNumber();
        ((OtherBankTransferInput) getTransactionWorkflowPresenter().getTransactionInput()).getDestinationAccountNumber();


        // PageRouter supplies the page object, and its page data is replaced before the controller
        // is built.
        ApplicationPage applicationPage = PageRouter.getPageByTag("otherBankTransferPage");
        PageData pageData = new PageData(null, null, accountNumber, null, null);
        applicationPage.setPageData(pageData);

        // Cart paths get only the Operations tab; the other paths also get the PDF, email and
        // system share tabs, along with the PDF type and email type.
        if (cartOperation) {
            items.add(BottomTabsController.BottomTabType.Operations.getValue());
        } else {
            pdfType = BottomTabsController.PdfType.OperationPDF;
            emailType = BottomTabsController.EmailType.OperationEmail;
            // getTransactionResult() is dereferenced without a null check, so this branch needs a
            // stored transaction result.
            eventId = getTransactionWorkflowPresenter().getTransactionResult().getEventId();
            emailOperationObject = new EmailOperationObject(null, eventId);
            items.add(BottomTabsController.BottomTabType.Operations.getValue());
            items.add(BottomTabsController.BottomTabType.SharePDF.getValue());
            items.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
            items.add(BottomTabsController.BottomTabType.ShareSystem.getValue());
        }

        // For cart operations the PDF type, email type, event id and email object all stay null,
        // so only the page and tab list carry data.
        return BottomTabsController.newInstanceWithDocuments(applicationPage, items, pdfType, emailType, eventId, null, null, emailOperationObject, null, null);
    }

    @Override
    public HashMap<String, String> getCustomHeaders() {
        // Pushes the current workflow input into the presenter before building the map, because
        // buildSummaryParams takes no argument.
        OtherBankTransferInput transferInput = (OtherBankTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        otherBankTransferPresenter.setTransferInput(transferInput);
        return otherBankTransferPresenter.buildSummaryParams();
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        // Follows the same order as getCustomHeaders, but the map comes from buildAccountParams.
        OtherBankTransferInput transferInput = (OtherBankTransferInput) getTransactionWorkflowPresenter().getTransactionInput();
        otherBankTransferPresenter.setTransferInput(transferInput);
        return otherBankTransferPresenter.buildAccountParams();
    }

    @Override
    public void showLoading() {
        // Uses the same null check on loadingView as hideLoading.
        if (loadingView != null) {
            loadingView.showLoading();
        }
    }
}
