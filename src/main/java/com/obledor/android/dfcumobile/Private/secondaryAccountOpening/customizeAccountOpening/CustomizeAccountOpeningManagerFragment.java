/*
 * Runs cancellation of a secondary account opening as a four-screen transaction flow. Screens call
 * loadAccountsOpening to fetch accounts and cancelAccountOpening to store a cancel input in the
 * workflow presenter. Later, submitWithTransactionCode reads that input back, adds credentials and
 * sends it through the customize presenter. The presenter answers through the view methods at the
 * end, which pass results to the callbacks stored by the latest request, so a new request replaces
 * the previous listener. Once the operation has a result, the bottom tabs can offer its document
 * for sharing.
 */
package com.obledor.android.dfcumobile.Private.secondaryAccountOpening.customizeAccountOpening;

import app.accountopening.CustomizeAccountOpeningFragment;
import app.filter.PageRouter;
import app.payload.EmailOperationObject;
import app.transactions.validation.TransactionStep2Fragment;
import app.transactions.validation.TransactionValidationFragment;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionStep4Fragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.customNetwork.inputs.CancelAccountOpeningInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetDFCUAccounts;
import com.obledor.android.dfcumobile.customNetwork.presenters.CustomizeAccountOpeningPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.CustomizeAccountOpeningView;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.PageData;

import callbacks.ResponseCallback;
import confirmation.TransactionConfirmation;
import results.TransferResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class CustomizeAccountOpeningManagerFragment extends BaseTransactionManagerFragment implements CustomizeAccountOpeningView {

    /**
     * Picks the tab set in getBottomTabsController; while false, that method reads the operation
     * id from the transaction result.
     */
    private boolean hideShareTabs;

    private final int classHash = CustomizeAccountOpeningManagerFragment.class.hashCode();
    /**
     * Overwritten by each loadAccountsOpening call, so only the latest caller receives the
     * accounts answer.
     */
    private ResponseCallback<ResponseGetDFCUAccounts> accountsCallback;
    /**
     * Overwritten by each submitWithTransactionCode call; the cancel outcome goes only to this
     * callback.
     */
    private ResponseCallback<TransferResult> cancelCallback;

    @InjectPresenter
    CustomizeAccountOpeningPresenter customizeAccountOpeningPresenter;

    public void loadAccountsOpening(Integer componentTag, String filter, ResponseCallback<ResponseGetDFCUAccounts> callback) {
        this.accountsCallback = callback;
        BaseInput input = new BaseInput(componentTag, null);
        input.setComponentTag(componentTag);
        // The answer comes back through onGetAccountsOpeningSuccess or onGetAccountsOpeningFailed,
        // not as a return value.
        customizeAccountOpeningPresenter.getAccountsOpening(input, filter);
    }

    public void cancelAccountOpening(CancelAccountOpeningInput input) {
        // This must run before submitWithTransactionCode, which casts the stored input back to
        // CancelAccountOpeningInput; a stored input of another type fails that cast.
        getTransactionWorkflowPresenter().setTransactionInput(input);
    }

    @Override
    public void submitOperation(Integer componentTag, TransactionConfirmation operationHandler, ResponseCallback<TransferResult> callback) {

    }

    @Override
    public void submitWithTransactionCode(Integer componentTag, String password, String uapToken, TransactionConfirmation operationHandler, ResponseCallback<TransferResult> callback) {
        cancelCallback = callback;
        hideShareTabs = false;
        CancelAccountOpeningInput input = (CancelAccountOpeningInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        input.setCredentialType(password);
        input.setTokenValue(uapToken);

        // Stores the input, now carrying the credentials, back in the workflow presenter.
        cancelAccountOpening(input);

        // The handler is registered before the request is sent.
        setOperationHandler(operationHandler);

        // The outcome arrives in onCancelAccountOpeningSuccess or onCancelAccountOpeningFailed.
        customizeAccountOpeningPresenter.makeCancelAccountOpeningWithCredentials(input);
    }

    @Override
    public void submitWithoutAuthentication(Integer componentTag, TransactionConfirmation operationHandler, ResponseCallback<TransferResult> callback) {

    }

    @Override
    public void submitScheduledOperation(Integer componentTag, TransactionConfirmation operationHandler, Date repeatEndDate, ResponseCallback<TransferResult> callback) {

    }

    @Override
    public void submitToCart(Integer componentTag, TransactionConfirmation operationHandler, ResponseCallback<TransferResult> callback) {

    }

    @Override
    public int getTransactionType() {
        return 1000071;
    }

    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        // List order is screen order: the customize screen first, then the shared step-2,
        // validation and step-4 screens.
        List<Class<? extends BaseFragment>> transactionSequence = new ArrayList<>();
        transactionSequence.add(CustomizeAccountOpeningFragment.class);
        transactionSequence.add(TransactionStep2Fragment.class);
        transactionSequence.add(TransactionValidationFragment.class);
        transactionSequence.add(TransactionStep4Fragment.class);
        return transactionSequence;
    }

    @Override
    public BottomTabsController getBottomTabsController() {

        BottomTabsController bottomTabsController;

        ArrayList<Integer> bottomTabsListFinal = new ArrayList<>();

        // The page is used without a null check, so this tag must be known to the router.
        ApplicationPage applicationPage = PageRouter.getPageByTag("customizeAccountOpeningPage");

        // Empty page data replaces whatever the page carried before.
        applicationPage.setPageData(new PageData(null, null, null,null, null));

        String operationId = null;
        BottomTabsController.PdfType pdfType = null;
        BottomTabsController.EmailType emailType = null;
        EmailOperationObject emailOperationObject = null;

        // Without a finished operation there is no document to share
        if (hideShareTabs) {
            bottomTabsListFinal.add(BottomTabsController.BottomTabType.Operations.getValue());
        } else {
            pdfType = BottomTabsController.PdfType.OperationPDF;
            emailType = BottomTabsController.EmailType.OperationEmail;
            // The workflow presenter must already hold a transaction result here, so this branch
            // only works after the operation has produced one.
            operationId = getTransactionWorkflowPresenter().getTransactionResult().getTransactionId();

            emailOperationObject = new EmailOperationObject(null, operationId);
            bottomTabsListFinal.add(BottomTabsController.BottomTabType.Operations.getValue());
            bottomTabsListFinal.add(BottomTabsController.BottomTabType.SharePDF.getValue());
            bottomTabsListFinal.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
            bottomTabsListFinal.add(BottomTabsController.BottomTabType.ShareSystem.getValue());
        }


        // In the hidden branch the PDF type, email type and operation id stay null, so only the
        // Operations tab is offered and there is no document to share.
        bottomTabsController = BottomTabsController.newInstanceWithDocuments(applicationPage, bottomTabsListFinal, pdfType, emailType,
                operationId, null, null, emailOperationObject, null,
                null);

        return bottomTabsController;
    }

    @Override
    public String getTransactionName() {
        return "customizeAccountOpening";
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        return null;
    }

    @Override
    public HashMap<String, String> getCustomHeaders() {
        return null;
    }

    @Override
    public void showContactDetails(List<ContactDetailValue> contactDetailValues) {

    }

    @Override
    public void resetToolbar() {
        super.resetToolbar();
        // The cart is hidden only when the host is PrivateActivity; other hosts keep the toolbar
        // as the base class left it.
        if (getActivity() != null && getActivity() instanceof PrivateActivity) {
            hideCart();
        }
    }

    @Override
    public void onGetAccountsOpeningSuccess(ResponseGetDFCUAccounts responseObj) {
        // The null check covers answers that arrive before any loadAccountsOpening call.
        if (accountsCallback != null) {
            accountsCallback.onSuccess(responseObj);
        }
    }

    @Override
    public void onGetAccountsOpeningFailed(String errorMessage, ErrorObj error) {
        // Errors go only to the stored callback; nothing is shown from here.
        if (accountsCallback != null) {
            accountsCallback.onFailure(errorMessage, error);
        }
    }

    @Override
    public void onCancelAccountOpeningSuccess(TransferResult responseObj) {
        // The result screen is shown before the caller's callback runs, and it is shown even when
        // no callback is stored.
        showOperationResult(responseObj);
        if (cancelCallback != null) {
            cancelCallback.onSuccess(responseObj);
        }
    }

    @Override
    public void onCancelAccountOpeningFailed(String errorMessage, ErrorObj error) {
        // Failures skip showOperationResult, so only the stored callback learns of them.
        if (cancelCallback != null) {
            cancelCallback.onFailure(errorMessage, error);
        }
    }
}
