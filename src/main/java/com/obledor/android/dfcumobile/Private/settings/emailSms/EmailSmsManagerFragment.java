/*
 * Runs the email/SMS notification subscription as a four-step transaction on
 * BaseTransactionManagerFragment, whose workflow presenter holds the
 * InputSubscribeEmailNotification shared by all steps. An earlier step stores that input through
 * submitNotification. At confirmation the base class calls one of the submit methods, which fills
 * in tag, favourite id and, on one path, credentials, then saves the input back and asks
 * EmailSubscriptionPresenter to subscribe. The presenter answers through onGenericItemSuccess or
 * onGenericItemFailed, which forward to the callback saved by that submit call, so a submit must
 * come first. Separately, loadTermsAndConditions fetches terms content through ContentPresenter
 * and shows it in a dialog whose acceptance continues the operation.
 */
package com.obledor.android.dfcumobile.Private.settings.emailSms;

import results.TransferResult;

import android.os.Bundle;
import android.view.View;

import app.callbacks.content.ContentView;
import app.filter.PageRouter;
import app.payload.EmailOperationObject;
import app.terms.TermsDialogFragment;
import app.ui.SessionState;
import app.transactions.validation.TransactionStep2Fragment;
import app.transactions.validation.TransactionValidationFragment;
import callbacks.ResponseCallback;
import confirmation.TransactionConfirmation;
import emailsms.EmailSmsStepFragment;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.model.input.contents.ContentInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionStep4Fragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.customNetwork.inputs.InputSubscribeEmailNotification;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseEmailSubscription;
import com.obledor.android.dfcumobile.customNetwork.presenters.EmailSubscriptionPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.EmailSubscriptionView;
import com.obledor.android.dfcumobile.objects.ApplicationPage;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class EmailSmsManagerFragment extends BaseTransactionManagerFragment implements ContentView, EmailSubscriptionView {
    /**
     * Every instance gets the same value because the hash is taken from the class object, not from
     * this fragment. loadTermsAndConditions passes it as the first ContentInput argument.
     */
    private static final Integer CLASS_HASH = EmailSmsManagerFragment.class.hashCode();
    /**
     * Also used as the fragment-manager tag under which the terms dialog is shown.
     */
    private static final String TAG = EmailSmsManagerFragment.class.getSimpleName();

    @InjectPresenter
    ContentPresenter contentPresenter;

    @InjectPresenter
    EmailSubscriptionPresenter presenter;

    /**
     * Kept so that onDecline can dismiss the dialog. It is replaced each time showTermsDialog
     * runs.
     */
    private TermsDialogFragment termsDialog;
    /**
     * Holds the callback of the latest submit call, and both presenter result methods read it. It
     * stays null until a submit method has run.
     */
    private ResponseCallback<TransferResult> callback;

    /**
     * Accepting hands control back to the workflow through continueOperation and does not dismiss
     * the dialog here. Declining only dismisses it and leaves the transaction where it was.
     */
    private TermsDialogFragment.TermsDialogListener createTermsDialogListener() {
        return new TermsDialogFragment.TermsDialogListener() {
            @Override
            public void onAccept() {
                continueOperation();
            }

            @Override
            public void onDecline() {
                if (termsDialog != null)
                    termsDialog.dismiss();
            }
        };
    }

    /**
     * Called from both onViewCreated and onResume, so the cart and favourites toolbar are hidden
     * again whenever the screen comes back. Any exception is ignored, and if hideCart throws,
     * hideFavouritesToolbar is skipped.
     */
    private void setupContentAndTabs() {
        try {
            hideCart();
            hideFavouritesToolbar();
        } catch (Exception e) {
        }
    }

    private void showTermsDialog(String textFormatted, String link) {
        termsDialog = TermsDialogFragment.newInstance(
                getString(com.dfcu.android.dfcumobile.R.string.termsAndConditions_title),
                textFormatted,
                link
        );
        termsDialog.setListener(createTermsDialogListener());
        termsDialog.show(getFragmentManager(), TAG);
    }

    /**
     * Saves the input in the workflow presenter that every step shares. The submit methods and
     * onGenericItemSuccess read it back and cast it, so it must be an
     * InputSubscribeEmailNotification.
     */
    public void submitNotification(InputSubscribeEmailNotification notification) {
        getTransactionWorkflowPresenter().setTransactionInput(notification);
    }

    public void loadTermsAndConditions() {
        // The loading indicator stays up until onContentLoaded or onContentError hides it again.
        showLoading();
        ContentInput contentInput = new ContentInput(
                this.CLASS_HASH,
                null,
                null,
                "TERMSANDCONDITIONS",
                "EMAILOTP",
                null,
                "EMAILOTP"
        );
        contentPresenter.loadContent(contentInput);
    }

    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        // The list order is the step order of the workflow. The first step belongs to this
        // feature, and the other three are shared transaction steps.
        List<Class<? extends BaseFragment>> fragments = new ArrayList<>();
        fragments.add(EmailSmsStepFragment.class);
        fragments.add(TransactionStep2Fragment.class);
        fragments.add(TransactionValidationFragment.class);
        fragments.add(TransactionStep4Fragment.class);
        return fragments;
    }

    @Override
    public void submitWithTransactionCode(Integer tag, String credentialType, String tokenValue, TransactionConfirmation transactionConfirmation, ResponseCallback<TransferResult> cb) {
        callback = cb;
        InputSubscribeEmailNotification notification = ((InputSubscribeEmailNotification) getTransactionWorkflowPresenter().getTransactionInput());
        notification.setComponentTag(tag);
        notification.setFavoriteId(transactionConfirmation.getFavoriteId());
        notification.setCredentialType(credentialType);
        notification.setTokenValue(tokenValue);

        submitNotification(notification);
        presenter.subscribeWithCredentials(notification);
    }

    @Override
    public void submitWithoutAuthentication(Integer tag, TransactionConfirmation transactionConfirmation, ResponseCallback<TransferResult> cb) {
        callback = cb;
        InputSubscribeEmailNotification notification = ((InputSubscribeEmailNotification) getTransactionWorkflowPresenter().getTransactionInput());
        notification.setComponentTag(tag);
        notification.setFavoriteId(transactionConfirmation.getFavoriteId());

        submitNotification(notification);
        presenter.subscribe(notification);
    }

    @Override
    public BottomTabsController getBottomTabsController() {
        String code = getTransactionWorkflowPresenter().getTransactionResult().getTransactionId();
        ArrayList<Integer> allowedTabs = new ArrayList<>();
        allowedTabs.add(BottomTabsController.BottomTabType.Operations.getValue());
        allowedTabs.add(BottomTabsController.BottomTabType.SharePDF.getValue());
        allowedTabs.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
        allowedTabs.add(BottomTabsController.BottomTabType.ShareSystem.getValue());

        ApplicationPage page = PageRouter.getPageByTag("changeAccessCodePage");

        EmailOperationObject emailOperationObject = new EmailOperationObject(null, code);

        return BottomTabsController.newInstanceWithDocuments(page, allowedTabs, BottomTabsController.PdfType.OperationPDF, BottomTabsController.EmailType.OperationEmail, code, null, null, emailOperationObject, null, null);

    }

    @Override
    public HashMap<String, String> getCustomHeaders() {
        return null;
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        return null;
    }

    @Override
    public void showContactDetails(List<ContactDetailValue> list) {

    }

    @Override
    public void onGenericItemFailed(String message, ErrorObj errorObj) {
        // Passes the presenter's failure to the callback saved by the latest submit call.
        callback.onFailure(message, errorObj);
    }

    @Override
    public void onGenericItemSuccess(ResponseEmailSubscription object) {
        TransferResult transferResult = new TransferResult(object);
        callback.onSuccess(transferResult);
        InputSubscribeEmailNotification notification = ((InputSubscribeEmailNotification) getTransactionWorkflowPresenter().getTransactionInput());
        SessionState.getInstance().setActive(notification.isEmail());
    }

    @Override
    public void onResume() {
        super.onResume();
        setupContentAndTabs();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupContentAndTabs();
    }

    @Override
    public void onContentLoaded(ResponseContent responseContent) {
        hideLoading();
        // A response without a result is handled like an error: the generic server error dialog is
        // shown and no terms dialog opens.
        if (responseContent.getResult() == null) {
            showErrorDialog(getResources().getString(com.dfcu.android.dfcumobile.R.string.error_generic_server_error_message));
            return;
        }
        // The dialog receives the HTML form of the terms text together with its link.
        showTermsDialog(responseContent.getResult().getValueAsHtml(), responseContent.getResult().getLink());
    }

    @Override
    public void onContentError(String s, ErrorObj errorObj) {
        hideLoading();
        showErrorDialog(getResources().getString(com.dfcu.android.dfcumobile.R.string.error_generic_server_error_message));
    }

    @Override
    public void submitOperation(Integer tag, TransactionConfirmation transactionConfirmation, ResponseCallback<TransferResult> cb) {

    }

    @Override
    public void submitScheduledOperation(Integer tag, TransactionConfirmation transactionConfirmation, Date scheduleDate, ResponseCallback<TransferResult> cb) {

    }

    @Override
    public void submitToCart(Integer tag, TransactionConfirmation transactionConfirmation, ResponseCallback<TransferResult> cb) {

    }

    @Override
    public int getTransactionType() {
        return 1000044;
    }

    @Override
    public String getTransactionName() {
        return "customizeEmailSubscription";
    }
}
