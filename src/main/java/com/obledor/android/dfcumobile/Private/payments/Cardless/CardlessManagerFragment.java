/*
 * Drives a cardless payment through the shared transaction workflow and also looks up whether a
 * phone number's user is blacklisted. The workflow input is a CardlessInput held by the workflow
 * presenter: each submit method reads it, adds the data for its path, stores it back and hands it
 * to one CardlessPresenter call. Results come back through the CardlessView and
 * UserBlackListDetailsView callbacks, which forward them to the callback saved by the latest
 * request. A cart flag set at submit time later decides which bottom tabs the result screen
 * offers.
 */
package com.obledor.android.dfcumobile.Private.payments.Cardless;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionStep4Fragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.customNetwork.inputs.CardlessInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.UserBlackListDetailsInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUserBlackListDetails;
import com.obledor.android.dfcumobile.customNetwork.presenters.CardlessPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.UserBlackListDestailsPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.CardlessView;
import com.obledor.android.dfcumobile.customNetwork.views.UserBlackListDetailsView;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.PageData;

import app.filter.PageRouter;
import app.payload.EmailOperationObject;
import app.cardless.CardlessPaymentFragment;
import app.cardless.CardlessResponse;
import app.transactions.validation.TransactionStep2Fragment;
import app.transactions.validation.TransactionValidationFragment;
import confirmation.TransactionConfirmation;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class CardlessManagerFragment extends BaseTransactionManagerFragment implements SelectionResultListener, CardlessView, UserBlackListDetailsView {

    public static String TAG = CardlessManagerFragment.class.getSimpleName();
    /**
     * Built from the Class object's identity hash, so it is the same for every instance within one
     * process but can change between launches.
     */
    private final int classId = CardlessManagerFragment.class.hashCode();
    private SelectionResultListener listener;
    /**
     * Overwritten by every submit method, so only the most recent caller receives the cardless
     * success or failure.
     */
    private ResponseCallback<Object> callback;
    /**
     * Set by loadUserBlackListDetails; a newer lookup replaces the caller that gets the reply.
     */
    private ResponseCallback<ResponseUserBlackListDetails> blackListCallback;
    /**
     * Starts true and stays true until a blacklist reply says otherwise; a failed lookup leaves it
     * unchanged.
     */
    private boolean isAvailableUser = true;

    @InjectPresenter
    CardlessPresenter cardlessPresenter;
    @InjectPresenter
    UserBlackListDestailsPresenter UserBlackListDetailsPresenter;

    @Override
    public int getTransactionType() {
        return 1000073;
    }

    @Override
    public String getTransactionName() {
        return "cardlessPayment";
    }

    @Override
    public void showContactDetails(List<ContactDetailValue> contactDetailValueList) {
        // Replaces any existing workflow input with a fresh one built from the contacts. The
        // submit methods cast the input to CardlessInput, so an input of that type must be set
        // before any of them runs.
        CardlessInput cardlessInput = new CardlessInput(contactDetailValueList);
        getTransactionWorkflowPresenter().setInput(cardlessInput);
    }

    public boolean getAvailableUser() {
        return isAvailableUser;
    }

    public void loadUserBlackListDetails(Integer componentTag, String navigationPhoneNumber, ResponseCallback<ResponseUserBlackListDetails> callback) {
        // The callback is stored before the request starts so the view callbacks can reach it when
        // the reply arrives.
        this.blackListCallback = callback;
        UserBlackListDetailsInput input = new UserBlackListDetailsInput(navigationPhoneNumber);
        input.setComponentTag(componentTag);
        UserBlackListDetailsPresenter.getUserBlackListDetails(input);
    }

    public void submitCardlessInput(CardlessInput cardlessInput) {
        getTransactionWorkflowPresenter().setInput(cardlessInput);
    }

    public void setListener(SelectionResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyResult(Object operationResult) {
        // Without a registered listener the result is dropped.
        if (listener != null)
            listener.notifyResult(operationResult);
    }

    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        // The steps are listed in flow order: payment entry, step 2, validation, then step 4. A
        // new list is built on each call.
        List<Class<? extends BaseFragment>> list = new ArrayList<>();
        list.add(CardlessPaymentFragment.class);
        list.add(TransactionStep2Fragment.class);
        list.add(TransactionValidationFragment.class);
        list.add(TransactionStep4Fragment.class);
        return list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void submitOperation(Integer componentTag, TransactionConfirmation transactionConfirmation, ResponseCallback transferCallback) {
        this.callback = (ResponseCallback<Object>) transferCallback;
        // This path adds the payment to the cart rather than executing it, so the flag is true and
        // the result screen later shows only the Operations tab.
        isCartOperation = true;
        CardlessInput cardlessInput = (CardlessInput) getTransactionWorkflowPresenter().getInput();
        cardlessInput.setComponentTag(componentTag);
        // The changed input is stored back on the workflow before the presenter call, so header
        // builders that read the input see the same values.
        submitCardlessInput(cardlessInput);
        cardlessPresenter.addToCart(cardlessInput);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void submitScheduledOperation(Integer componentTag, TransactionConfirmation transactionConfirmation, Date date, ResponseCallback transferCallback) {
        this.callback = (ResponseCallback<Object>) transferCallback;
        // Scheduled payments are treated as executed for tab purposes, so sharing tabs are offered
        // afterwards.
        isCartOperation = false;
        CardlessInput cardlessInput = (CardlessInput) getTransactionWorkflowPresenter().getInput();
        cardlessInput.setComponentTag(componentTag);
        cardlessInput.setOperationId(transactionConfirmation.getOperationId());
        cardlessInput.setStoreAndForwardDate(date);
        submitCardlessInput(cardlessInput);
        cardlessPresenter.addToStoreAndForward(cardlessInput);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void submitToCart(Integer componentTag, TransactionConfirmation transactionConfirmation, ResponseCallback transferCallback) {
        callback = (ResponseCallback<Object>) transferCallback;
        isCartOperation = true;
        CardlessInput cardlessInput = (CardlessInput) getTransactionWorkflowPresenter().getInput();
        cardlessInput.setComponentTag(componentTag);
        // The selected account id is used as the id of the cart entry being edited.
        cardlessInput.setEditCartId(getSelectedAccountId());
        submitCardlessInput(cardlessInput);
        cardlessPresenter.editCart(cardlessInput);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void submitWithTransactionCode(Integer componentTag, String credentialType, String tokenValue, TransactionConfirmation transactionConfirmation, ResponseCallback transferCallback) {
        this.callback = (ResponseCallback<Object>) transferCallback;
        // Credential type and token go on the input so the presenter can send them with the
        // payment.
        isCartOperation = false;
        CardlessInput cardlessInput = (CardlessInput) getTransactionWorkflowPresenter().getInput();
        cardlessInput.setComponentTag(componentTag);
        cardlessInput.setCredentialType(credentialType);
        cardlessInput.setTokenValue(tokenValue);
        cardlessInput.setFavoriteId(transactionConfirmation.getFavoriteId());
        submitCardlessInput(cardlessInput);
        cardlessPresenter.makeCardlessWithCredentials(cardlessInput);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void submitWithoutAuthentication(Integer componentTag, TransactionConfirmation transactionConfirmation, ResponseCallback transferCallback) {
        this.callback = (ResponseCallback<Object>) transferCallback;
        // Like the credential path, but without credential type or token.
        isCartOperation = false;
        CardlessInput cardlessInput = (CardlessInput) getTransactionWorkflowPresenter().getInput();
        cardlessInput.setComponentTag(componentTag);
        cardlessInput.setFavoriteId(transactionConfirmation.getFavoriteId());
        submitCardlessInput(cardlessInput);
        cardlessPresenter.makeCardlessWithoutCredentials(cardlessInput);
    }


    @Override
    public BottomTabsController getBottomTabsController() {

        // Builds the result screen's tabs. For a cart operation the list is just [Operations],
        // with no PDF, email or IBAN. Otherwise it is [Operations, SharePDF, ShareEmail,
        // ShareSystem], with operation PDF and email types and the IBAN taken from the operation
        // result.
        BottomTabsController.PdfType pdfType = null;
        BottomTabsController.EmailType emailType = null;
        String accountIban = null;
        ArrayList<Integer> items = new ArrayList<>();
        ApplicationPage page = PageRouter.getPageByTag("albeniaRequestPage");
        // The page's data is replaced with an empty PageData on every call.
        page.setPageData(new PageData(null, null, null, null, null));


        EmailOperationObject emailOperationObject = null;
        // Cart operations only get the operations tab; executed ones can also be shared
        if (isCartOperation) {
            items.add(BottomTabsController.BottomTabType.Operations.getValue());
        } else {
            pdfType = BottomTabsController.PdfType.OperationPDF;
            emailType = BottomTabsController.EmailType.OperationEmail;
            // Reading the IBAN needs a workflow operation result, so this branch is only valid
            // after a non-cart operation has finished.
            accountIban = getTransactionWorkflowPresenter().getOperationResult().getAccountIban();
            emailOperationObject = new EmailOperationObject(null, accountIban);

            items.add(BottomTabsController.BottomTabType.Operations.getValue());
            items.add(BottomTabsController.BottomTabType.SharePDF.getValue());
            items.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
            items.add(BottomTabsController.BottomTabType.ShareSystem.getValue());
        }

        return BottomTabsController.newInstanceWithDocuments(page, items, pdfType, emailType, accountIban, null,
                null, emailOperationObject, null, null);
    }

    @Override
    public HashMap<String, String> getCustomHeaders() {
        // Headers are derived from whatever input the workflow holds at call time.
        CardlessInput cardlessInput = (CardlessInput) getTransactionWorkflowPresenter().getInput();
        return cardlessPresenter.getTransfersHashMap(cardlessInput);
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        CardlessInput cardlessInput = (CardlessInput) getTransactionWorkflowPresenter().getInput();
        return cardlessPresenter.buildHashMapForTransactionAuthentication(cardlessInput);
    }

    @Override
    public void onCardlessFailed(String message, ErrorObj errorObj) {
        // If nothing has been submitted yet, the failure goes nowhere.
        if (callback != null) {
            callback.onFailure(message, errorObj);
        }
    }

    @Override
    public void onCardlessSuccess(CardlessResponse cardlessResponse) {
        // The result is shown before the caller is told, so the caller runs after the workflow has
        // been given the response.
        showOperationResult(cardlessResponse);
        if (callback != null) {
            callback.onSuccess(cardlessResponse);
        }
    }

    @Override
    public void onUserBlackListDetailsFailed(String message, ErrorObj errorObj) {
        if (blackListCallback != null) {
            blackListCallback.onFailure(message, errorObj);
        }
    }

    @Override
    public void onUserBlackListDetailsSuccess(ResponseUserBlackListDetails blackListDetails) {

        // The caller is notified before isAvailableUser is updated, so a getAvailableUser call
        // inside that callback still returns the previous value.
        if (blackListCallback != null) {
            blackListCallback.onSuccess(blackListDetails);
        }
        // Any exception here, such as from a null result, keeps the previous availability value.
        try {
            isAvailableUser = blackListDetails.getResult().getIsAvailableUser();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void showLoading() {
        // loadingView is inherited and may be null, in which case this does nothing; hideLoading
        // below does the same.
        if (loadingView != null)
            loadingView.showLoading();
    }

    @Override
    public void hideLoading() {
        if (loadingView != null)
            loadingView.hideLoading();
    }
}
