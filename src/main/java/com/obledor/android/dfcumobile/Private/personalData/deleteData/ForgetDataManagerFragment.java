/*
 * Runs the forget-data flow as a transaction built on BaseTransactionManagerFragment, with
 * ForgetDataStepOneFragment followed by the shared transaction steps. Step fragments call
 * loadReasons and the submit methods. Each of these stores the caller's ResponseCallback in a
 * single slot and hands the request to a presenter, and the matching view callback later relays
 * the answer to that slot. Every submit method reads the SendToWorkflowInput held by the base
 * workflow presenter, adds its own data, stores the input back and sends it. Each submit also sets
 * the immediate flag, which getBottomTabsController reads afterwards to choose the buttons shown.
 */
package com.obledor.android.dfcumobile.Private.personalData.deleteData;

import com.obledor.android.core.features.presenters.forgetData.GetReasonsPresenter;
import com.obledor.android.core.features.presenters.forgetData.SendToWorkflowPresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.forgetData.SendToWorkflowInput;
import com.obledor.android.core.model.network.objects.forgetData.ForgetReason;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionStep4Fragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.objects.ApplicationPage;

import callbacks.ResponseCallback;

import app.transactions.callbacks.AuthorizeDetailsCallback;
import app.transactions.callbacks.GetReasonsView;

import confirmation.TransactionConfirmation;
import app.filter.PageRouter;
import app.model.forgetdata.GetReasonsOutput;
import app.payload.EmailOperationObject;
import app.forgetdata.ForgetDataStepOneFragment;
import results.TransferResult;
import app.transactions.validation.TransactionStep2Fragment;
import app.transactions.validation.TransactionValidationFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * Manager fragment for forget data flow.
 * Uses the BaseTransactionManagerFragment architecture.
 */
public class ForgetDataManagerFragment extends BaseTransactionManagerFragment implements GetReasonsView, AuthorizeDetailsCallback {

    /**
     * Set to true by submitOperation and submitToCart and to false by the other three submit
     * paths. It stays false until some submit runs.
     */
    private boolean immediate;

    @InjectPresenter
    GetReasonsPresenter getReasonsPresenter;

    @InjectPresenter
    SendToWorkflowPresenter sendToWorkflowPresenter;

    /**
     * Each slot holds only the latest caller. If a second request starts before the first answer
     * arrives, it replaces the callback, and the first caller is never told.
     */
    private ResponseCallback<List<ForgetReason>> reasonsCallback;
    private ResponseCallback<Object> workflowCallback;

    /**
     * The answer does not come from this call. It arrives later through onGetReasonsSuccess or
     * onGetReasonsFailed, which use the callback stored here.
     */
    public void loadReasons(Integer requestCode, ResponseCallback<List<ForgetReason>> callback) {
        this.reasonsCallback = callback;
        BaseInput input = new BaseInput(requestCode, null);
        getReasonsPresenter.loadReasons(input);
    }

    /**
     * Every submit method and both header methods cast the stored input back to
     * SendToWorkflowInput. This must therefore be called with such an input before any of them
     * runs.
     */
    public void setWorkflowInput(SendToWorkflowInput input) {
        getTransactionWorkflowPresenter().setTransactionInput(input);
    }

    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        // The list order is the step order: ForgetDataStepOneFragment first, then
        // TransactionStep2Fragment, TransactionValidationFragment and TransactionStep4Fragment.
        List<Class<? extends BaseFragment>> fragmentClasses = new ArrayList<>();
        fragmentClasses.add(ForgetDataStepOneFragment.class);
        fragmentClasses.add(TransactionStep2Fragment.class);
        fragmentClasses.add(TransactionValidationFragment.class);
        fragmentClasses.add(TransactionStep4Fragment.class);
        return fragmentClasses;
    }

    @Override
    public void submitOperation(Integer requestCode, TransactionConfirmation transactionConfirmation, ResponseCallback callback) {
        this.workflowCallback = callback;
        // An immediate submit later gives the bottom tabs only the Operations button.
        this.immediate = true;

        // Reads the stored input, tags it with requestCode and writes it back, so later header
        // calls see the updated input.
        SendToWorkflowInput workflowInput = (SendToWorkflowInput) getTransactionWorkflowPresenter().getTransactionInput();
        workflowInput.setComponentTag(requestCode);
        setWorkflowInput(workflowInput);

        sendToWorkflowPresenter.sendToWorkflow(workflowInput);
    }

    @Override
    public void submitWithTransactionCode(Integer requestCode, String smsCode, String code2fa, TransactionConfirmation transactionConfirmation, ResponseCallback callback) {
        this.workflowCallback = callback;
        this.immediate = false;

        SendToWorkflowInput workflowInput = (SendToWorkflowInput) getTransactionWorkflowPresenter().getTransactionInput();
        workflowInput.setComponentTag(requestCode);
        // smsCode is stored as the credential type and code2fa as the token value.
        workflowInput.setCredentialType(smsCode);
        workflowInput.setTokenValue(code2fa);
        // transactionConfirmation is read here, so it must be non-null. submitOperation never
        // reads it.
        workflowInput.setFavoriteId(transactionConfirmation.getFavoriteId());
        setWorkflowInput(workflowInput);

        sendToWorkflowPresenter.sendWithToken(workflowInput);
    }

    @Override
    public void submitWithoutAuthentication(Integer requestCode, TransactionConfirmation transactionConfirmation, ResponseCallback callback) {
        this.workflowCallback = callback;
        this.immediate = false;

        SendToWorkflowInput workflowInput = (SendToWorkflowInput) getTransactionWorkflowPresenter().getTransactionInput();
        workflowInput.setComponentTag(requestCode);
        workflowInput.setFavoriteId(transactionConfirmation.getFavoriteId());
        setWorkflowInput(workflowInput);

        sendToWorkflowPresenter.sendWithFavorite(workflowInput);
    }

    @Override
    public void submitToCart(Integer requestCode, TransactionConfirmation transactionConfirmation, ResponseCallback callback) {
        this.workflowCallback = callback;
        this.immediate = true;

        SendToWorkflowInput workflowInput = (SendToWorkflowInput) getTransactionWorkflowPresenter().getTransactionInput();
        workflowInput.setComponentTag(requestCode);
        // The cart edit id comes from the base fragment's selected account id.
        workflowInput.setEditCartId(getSelectedAccountId());
        setWorkflowInput(workflowInput);

        sendToWorkflowPresenter.sendEditCart(workflowInput);
    }

    @Override
    public void submitScheduledOperation(Integer requestCode, TransactionConfirmation transactionConfirmation, Date date, ResponseCallback callback) {
        this.workflowCallback = callback;
        this.immediate = false;

        SendToWorkflowInput workflowInput = (SendToWorkflowInput) getTransactionWorkflowPresenter().getTransactionInput();
        workflowInput.setComponentTag(requestCode);
        // The operation id and the store-and-forward date are both set on the input before
        // sendStoreAndForward runs.
        workflowInput.setOperationId(transactionConfirmation.getOperationId());
        workflowInput.setStoreAndForwardDate(date);
        setWorkflowInput(workflowInput);

        sendToWorkflowPresenter.sendStoreAndForward(workflowInput);
    }

    @Override
    public int getTransactionType() {
        return 3004;
    }

    @Override
    public String getTransactionName() {
        return "forgetData";
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        // Both header methods return createEmptyHeaders for the stored input, so auth headers and
        // custom headers are built the same way.
        SendToWorkflowInput workflowInput = (SendToWorkflowInput) getTransactionWorkflowPresenter().getTransactionInput();
        return sendToWorkflowPresenter.createEmptyHeaders(workflowInput);
    }

    @Override
    public HashMap<String, String> getCustomHeaders() {
        SendToWorkflowInput workflowInput = (SendToWorkflowInput) getTransactionWorkflowPresenter().getTransactionInput();
        return sendToWorkflowPresenter.createEmptyHeaders(workflowInput);
    }

    @Override
    public void showContactDetails(List<ContactDetailValue> contactDetailValues) {
        // No-op for forget data
    }

    @Override
    public void onGetReasonsSuccess(GetReasonsOutput output) {
        // When output is null, nothing is called, so the caller gets neither a success nor an
        // error.
        if (reasonsCallback != null && output != null) {
            reasonsCallback.onSuccess(output.getListReasons());
        }
    }

    @Override
    public void onGetReasonsFailed(String requestCode, ErrorObj error) {
        if (reasonsCallback != null) {
            reasonsCallback.onError(requestCode, error);
        }
    }

    @Override
    public void onSendToWorkflowSuccess(TransferResult transferResult) {
        // The result is shown before the caller's callback runs, and it is shown even when no
        // callback is stored.
        showOperationResult(transferResult);
        if (workflowCallback != null) {
            workflowCallback.onSuccess(transferResult);
        }
    }

    @Override
    public void onSendToWorkflowFailed(String requestCode, ErrorObj error) {
        if (workflowCallback != null) {
            workflowCallback.onError(requestCode, error);
        }
    }

    @Override
    public void showLoading() {
        // loadingView comes from the base class. When it is null, showing and hiding the loader do
        // nothing.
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

    @Override
    public BottomTabsController getBottomTabsController() {
        ArrayList<Integer> buttonList = new ArrayList<>();

        String emailAddress = null;
        ApplicationPage page = PageRouter.getPageByTag("forgetDataPage");
        BottomTabsController.PdfType pdfType = null;
        BottomTabsController.EmailType emailType = null;
        EmailOperationObject emailObject = null;

        // An immediate operation gets only the Operations button. Any other operation also gets
        // SharePDF, ShareEmail and ShareSystem, along with the PDF and email types and the email
        // address from the transaction details.
        if (immediate) {
            buttonList.add(BottomTabsController.BottomTabType.Operations.getValue());
        } else {
            pdfType = BottomTabsController.PdfType.OperationPDF;
            emailType = BottomTabsController.EmailType.OperationEmail;

            // Only this branch reads getTransactionDetails(), which must be non-null after a
            // tokened, favourite or scheduled submit.
            emailAddress = getTransactionWorkflowPresenter().getTransactionDetails().getEmailAddress();
            emailObject = new EmailOperationObject(null, emailAddress);

            buttonList.add(BottomTabsController.BottomTabType.Operations.getValue());
            buttonList.add(BottomTabsController.BottomTabType.SharePDF.getValue());
            buttonList.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
            buttonList.add(BottomTabsController.BottomTabType.ShareSystem.getValue());
        }

        // The document slots this flow does not use are passed as null. page is passed on as the
        // router returned it, even when it is null.
        return BottomTabsController.newInstanceWithDocuments(
                page,
                buttonList,
                pdfType,
                emailType,
                emailAddress,
                null,
                null,
                emailObject,
                null,
                null);
    }
}
