/*
 * Runs the external pending-operations transaction flow. It extends the base transaction manager,
 * lists four step fragments, and forwards approval lookups, cancel requests and status changes to
 * three injected presenters. Each request method stores the caller's ResponseCallback in a field
 * and stamps the component tag on the input. The presenter's view callbacks then pass success or
 * failure to whichever callback is stored. A status change starts when submitStatusChange places a
 * ChangeExternalApprovalStatusInput in the workflow presenter, which the two submit methods later
 * read back, complete and send. Loading indicators go to the BaseCallback given through
 * setLoadingView.
 */
package com.obledor.android.dfcumobile.Private.otherPendingOperations;

import app.pendingoperations.ui.ExternalApprovalsFragment;
import app.pendingoperations.ui.OtherPendingOperationsDetailsFragment;
import app.filter.PageRouter;
import app.payload.EmailOperationObject;
import app.transactions.validation.TransactionValidationFragment;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionStep4Fragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.customNetwork.inputs.ChangeExternalApprovalStatusInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.ExternalApprovalInput;
import com.obledor.android.dfcumobile.customNetwork.inputs.ExternalCancelRequestsInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseChangeExternalApprovalStatus;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExternalApproval;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExternalCancelRequests;
import com.obledor.android.dfcumobile.customNetwork.presenters.ChangeExternalApprovalStatusPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExternalApprovalPresenter;
import com.obledor.android.dfcumobile.customNetwork.presenters.ExternalCancelRequestsPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.ChangeExternalApprovalStatusView;
import com.obledor.android.dfcumobile.customNetwork.views.ExternalApprovalView;
import com.obledor.android.dfcumobile.customNetwork.views.ExternalCancelRequestsView;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.ExternalApprovals;

import callbacks.ResponseCallback;

import confirmation.TransactionConfirmation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import v2.BaseCallback;

import moxy.presenter.InjectPresenter;

import results.TransferResult;

public class OtherPendingOperationsManagerFragment extends BaseTransactionManagerFragment implements
        ExternalApprovalView, ChangeExternalApprovalStatusView, ExternalCancelRequestsView {

    /**
     * Read by getBottomTabsController. When true, only the Operations tab is offered; when false,
     * PDF, email and system sharing are added. Both submit methods reset it to false.
     */
    private boolean viewOnly;

    /**
     * Receives the showLoading and hideLoading calls; both do nothing while this is null.
     */
    protected BaseCallback loadingView2;

    @InjectPresenter
    ExternalApprovalPresenter externalApprovalPresenter;

    @InjectPresenter
    ChangeExternalApprovalStatusPresenter changeExternalApprovalStatusPresenter;

    @InjectPresenter
    ExternalCancelRequestsPresenter externalCancelRequestsPresenter;

    /**
     * Stored and returned as given; no other code in this class reads it.
     */
    private ExternalApprovals externalApprovals;
    /**
     * Overwritten by each requestExternalApproval call. The approval view callbacks answer
     * whichever callback is stored when the result arrives.
     */
    private ResponseCallback<ResponseExternalApproval> externalApprovalCallback;
    /**
     * Same pattern as above, for cancel requests.
     */
    private ResponseCallback<ResponseExternalCancelRequests> cancelRequestsCallback;
    /**
     * Assigned from the raw callbacks passed to the two submit methods. The success handler wraps
     * the presenter's response in a TransferResult before passing it on.
     */
    private ResponseCallback<TransferResult> statusChangeCallback;
    private TransactionConfirmation selectedAccount;

    @Override
    public void setLoadingView(BaseCallback loadingView) {
        loadingView2 = loadingView;
    }

    /**
     * retrieves the selectedAccount
     */
    @Override
    public TransactionConfirmation getOperationHandler() {
        // Returns what setOperationHandler last stored, or null before any call.
        return selectedAccount;
    }

    @Override
    public void setOperationHandler(TransactionConfirmation transactionConfirmation) {
        this.selectedAccount = transactionConfirmation;
    }

    /**
     * Does nothing, so the callback passed to it is never invoked; the same holds for submitToCart
     * and submitScheduledOperation.
     */
    @Override
    public void submitOperation(Integer componentTag, TransactionConfirmation transactionConfirmation, ResponseCallback<TransferResult> responseCallback) {
    }

    @Override
    public void submitToCart(Integer componentTag, TransactionConfirmation transactionConfirmation, ResponseCallback<TransferResult> responseCallback) {
    }

    @Override
    public void submitScheduledOperation(Integer componentTag, TransactionConfirmation transactionConfirmation, Date scheduleDate, ResponseCallback<TransferResult> responseCallback) {
    }


    /**
     * The callback is stored before the presenter is called. The input must be non-null, because
     * the tag is set on it before it is sent.
     */
    public void requestExternalApproval(Integer componentTag, ExternalApprovalInput externalApprovalInput, ResponseCallback<ResponseExternalApproval> responseCallback) {
        externalApprovalCallback = responseCallback;
        externalApprovalInput.setComponentTag(componentTag);
        externalApprovalPresenter.getExternalApproval(externalApprovalInput);
    }

    @Override
    public void onExternalApprovalSuccess(ResponseExternalApproval responseExternalApproval) {
        // Results are ignored while no request has stored a callback.
        if (externalApprovalCallback != null) {
            externalApprovalCallback.onSuccess(responseExternalApproval);
        }
    }

    @Override
    public void onExternalApprovalFailed(String errorMessage, ErrorObj error) {
        if (externalApprovalCallback != null) {
            externalApprovalCallback.onFailure(errorMessage, error);
        }
    }

    public ExternalApprovals getExternalApprovals() {
        return externalApprovals;
    }

    public void requestExternalCancelRequests(Integer componentTag, ExternalCancelRequestsInput externalCancelRequestsInput, ResponseCallback<ResponseExternalCancelRequests> responseCallback) {

        // Replaces any earlier cancel callback, then tags the input and hands it to the cancel
        // presenter.
        cancelRequestsCallback = responseCallback;
        externalCancelRequestsInput.setComponentTag(componentTag);
        externalCancelRequestsPresenter.makeExternalCancelRequests(externalCancelRequestsInput);
    }

    @Override
    public void onExternalCancelRequestsSuccess(ResponseExternalCancelRequests responseExternalCancelRequests) {
        if (cancelRequestsCallback != null) {
            cancelRequestsCallback.onSuccess(responseExternalCancelRequests);
        }
    }

    @Override
    public void onExternalCancelRequestsFailed(String errorMessage, ErrorObj error) {
        // Passes the message and ErrorObj through unchanged to the stored callback.
        if (cancelRequestsCallback != null) {
            cancelRequestsCallback.onFailure(errorMessage, error);
        }
    }

    /**
     * Only stores the input in the workflow presenter; nothing is sent yet. This must run before
     * either submit method, because those cast the stored input back to this type.
     */
    public void submitStatusChange(ChangeExternalApprovalStatusInput changeExternalApprovalStatusInput) {
        getTransactionWorkflowPresenter().setTransactionInput(changeExternalApprovalStatusInput);
    }

    @Override
    public void showContactDetails(List<ContactDetailValue> list) {
    }

    /**
     * stores the external approvals response object
     */
    public void setExternalApprovals(ExternalApprovals externalApprovals) {
        this.externalApprovals = externalApprovals;
    }

    @Override
    public int getTransactionType() {
        return 1000083;
    }

    @Override
    public String getTransactionName() {
        return "externalPendingOperation";
    }

    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        // A new list is built on each call, so a caller can change it without affecting later
        // calls.
        List<Class<? extends BaseFragment>> fragmentClasses = new ArrayList<>();
        fragmentClasses.add(ExternalApprovalsFragment.class);
        fragmentClasses.add(OtherPendingOperationsDetailsFragment.class);
        fragmentClasses.add(TransactionValidationFragment.class);
        fragmentClasses.add(TransactionStep4Fragment.class);
        return fragmentClasses;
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
    public void submitWithTransactionCode(Integer componentTag, String token, String otpAuth, TransactionConfirmation transactionConfirmation, ResponseCallback responseCallback) {
        // The raw callback becomes the status-change callback, and viewOnly is cleared so the
        // result screen offers sharing. The stored input then receives the component tag, the
        // favorite id, and the credentials before it is sent with credentials.
        statusChangeCallback = responseCallback;
        viewOnly = false;
        // Throws ClassCastException unless submitStatusChange stored a
        // ChangeExternalApprovalStatusInput first. A null input fails on the next line.
        ChangeExternalApprovalStatusInput changeExternalApprovalStatusInput =
                (ChangeExternalApprovalStatusInput) getTransactionWorkflowPresenter().getTransactionInput();
        changeExternalApprovalStatusInput.setComponentTag(componentTag);
        changeExternalApprovalStatusInput.setFavoriteId(transactionConfirmation.getFavoriteId());
        getTransactionWorkflowPresenter().setTransactionInput(changeExternalApprovalStatusInput);
        // The token argument becomes the credential type and otpAuth becomes the token value.
        changeExternalApprovalStatusInput.setCredentialType(token);
        changeExternalApprovalStatusInput.setTokenValue(otpAuth);
        changeExternalApprovalStatusInput.setFavoriteId(transactionConfirmation.getFavoriteId());
        getTransactionWorkflowPresenter().setTransactionInput(changeExternalApprovalStatusInput);
        changeExternalApprovalStatusPresenter.getChangeExternalApprovalStatusWithCredentials(changeExternalApprovalStatusInput);
    }

    @Override
    public void submitWithoutAuthentication(Integer componentTag, TransactionConfirmation transactionConfirmation, ResponseCallback responseCallback) {
        // Prepares the input the same way as the credential path, without a credential type or
        // token value, and the presenter then sends it without credentials.
        statusChangeCallback = responseCallback;
        viewOnly = false;

        ChangeExternalApprovalStatusInput changeExternalApprovalStatusInput =
                (ChangeExternalApprovalStatusInput) getTransactionWorkflowPresenter().getTransactionInput();
        changeExternalApprovalStatusInput.setComponentTag(componentTag);
        changeExternalApprovalStatusInput.setFavoriteId(transactionConfirmation.getFavoriteId());
        getTransactionWorkflowPresenter().setTransactionInput(changeExternalApprovalStatusInput);
        changeExternalApprovalStatusPresenter.getChangeExternalApprovalStatusWithoutCredentials(changeExternalApprovalStatusInput);
    }

    @Override
    public BottomTabsController getBottomTabsController() {
        // Example: with viewOnly false the list holds Operations, SharePDF, ShareEmail and
        // ShareSystem, the PDF and email types are set, and the operation's email address serves
        // as the hint. With viewOnly true only Operations is listed and every share argument stays
        // null.
        ArrayList<Integer> itemsWithDocumentList = new ArrayList<>();

        BottomTabsController.PdfType pdf = null;
        BottomTabsController.EmailType email = null;
        EmailOperationObject emailAccountObject = null;
        String emailAccountHint = null;
        ApplicationPage currentPage = PageRouter.getPageByTag("externalPendingOperations");

        if (viewOnly) {
            itemsWithDocumentList.add(BottomTabsController.BottomTabType.Operations.getValue());
        } else {
            pdf = BottomTabsController.PdfType.OperationPDF;
            email = BottomTabsController.EmailType.OperationEmail;

            // Requires operation details in the workflow presenter. The address serves both as the
            // hint and as the second value of the email object.
            emailAccountHint = getTransactionWorkflowPresenter().getOperationDetails().getEmailAddress();
            emailAccountObject = new EmailOperationObject(null, emailAccountHint);

            itemsWithDocumentList.add(BottomTabsController.BottomTabType.Operations.getValue());
            itemsWithDocumentList.add(BottomTabsController.BottomTabType.SharePDF.getValue());
            itemsWithDocumentList.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
            itemsWithDocumentList.add(BottomTabsController.BottomTabType.ShareSystem.getValue());

        }

        return BottomTabsController.newInstanceWithDocuments(currentPage, itemsWithDocumentList, pdf, email, emailAccountHint, null, null,
                emailAccountObject, null, null);
    }

    @Override
    public void showLoading() {
        // Forwards to the loading view given through setLoadingView, if any; hideLoading below
        // does the same.
        if (loadingView2 != null) {
            loadingView2.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingView2 != null) {
            loadingView2.hideLoading();
        }
    }

    @Override
    public void onChangeExternalApprovalStatusFailed(String errorMessage, ErrorObj error) {
        // Passes the message and ErrorObj through unchanged to the stored status-change callback.
        if (statusChangeCallback != null) {
            statusChangeCallback.onFailure(errorMessage, error);
        }
    }

    @Override
    public void onChangeExternalApprovalStatusSuccess(ResponseChangeExternalApprovalStatus responseChangeExternalApprovalStatus) {
        if (statusChangeCallback != null) {
            // Wraps the status response in a TransferResult so it fits the callback's
            // TransferResult type.
            statusChangeCallback.onSuccess(new TransferResult(responseChangeExternalApprovalStatus));
        }
    }
}
