/*
 * Runs the change-access-code flow as a series of transaction step fragments. The
 * ChangeAccessCodeInput lives in the workflow presenter: the submit methods read it back, add the
 * step's credential details, store it again and hand it to ChangeAccessCodePresenter. Outcomes
 * return through the ChangeAccessCodeView callbacks, which pass them to the callback kept by the
 * last submit. The workflow's object input must already be a ChangeAccessCodeInput before any
 * submit or getAuthHeaders call.
 */
package com.obledor.android.dfcumobile.Private.settings.changeAccessCode;

import com.obledor.android.core.features.presenters.changeAccessCode.ChangeAccessCodePresenter;
import com.obledor.android.core.model.input.changeAccessCode.ChangeAccessCodeInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionStep4Fragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.objects.ApplicationPage;

import results.TransferResult;

import app.filter.PageRouter;
import app.payload.EmailOperationObject;
import app.operations.callbacks.ChangeAccessCodeView;
import app.transactions.validation.TransactionStep2Fragment;
import app.transactions.validation.TransactionValidationFragment;

import callbacks.ResponseCallback;

import accesscode.AccessCodeResult;

import settings.changepassword.ChangePasswordFragment;

import confirmation.TransactionConfirmation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class ChangeAccessCodeManagerFragment extends BaseTransactionManagerFragment implements
        ChangeAccessCodeView {

    /**
     * Filled by the generated Moxy binder, which assigns a new ChangeAccessCodePresenter here.
     */
    @InjectPresenter
    ChangeAccessCodePresenter presenter;
    /**
     * Set by the two submit methods that do real work. It stays null until one of them runs, so
     * both result handlers check it before use.
     */
    private ResponseCallback<TransferResult> callback;


    public void submitInput(ChangeAccessCodeInput input) {
        // Stores the input in the workflow presenter, where the submit methods and getAuthHeaders
        // read it back.
        getTransactionWorkflowPresenter().setObjectInput(input);
    }

    @Override
    public void onChangeAccessResult(AccessCodeResult result) {
        // The result is shown on screen whether or not a callback is present. The callback is told
        // about success only afterwards.
        showOperationResult(result);
        if (callback != null) {
            callback.onSuccess(result);
        }
    }


    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        // The step fragments in the order the flow uses them: password entry, step 2, validation,
        // then step 4.
        List<Class<? extends BaseFragment>> list = new ArrayList<Class<? extends BaseFragment>>();
        list.add(ChangePasswordFragment.class);
        list.add(TransactionStep2Fragment.class);
        list.add(TransactionValidationFragment.class);
        list.add(TransactionStep4Fragment.class);
        return list;
    }

    @Override
    public void showContactDetails(List<ContactDetailValue> list) {

    }

    @Override
    public void submitOperation(Integer componentTag, TransactionConfirmation confirmation, ResponseCallback<TransferResult> callback) {

    }

    @Override
    public void submitWithTransactionCode(Integer componentTag, String credentialType, String tokenValue, TransactionConfirmation confirmation, ResponseCallback<TransferResult> callback) {
        this.callback = callback;
        // The cast fails with ClassCastException if the workflow input is not a
        // ChangeAccessCodeInput. The confirmation must be non-null because its favorite id is
        // read.
        ChangeAccessCodeInput objectInput = (ChangeAccessCodeInput) getTransactionWorkflowPresenter().getObjectInput();
        objectInput.setComponentTag(componentTag);
        objectInput.setCredentialType(credentialType);
        objectInput.setTokenValue(tokenValue);
        objectInput.setFavoriteId(confirmation.getFavoriteId());
        // The completed input is written back first, so later header building sees the credential
        // and token values.
        submitInput(objectInput);
        // Sends the request through the credential-checked path, carrying the token set above.
        presenter.changeAccessCodeWithCredentials(objectInput);
    }

    @Override
    public void submitWithoutAuthentication(Integer componentTag, TransactionConfirmation confirmation, ResponseCallback<TransferResult> callback) {
        this.callback = callback;
        // This path sets no credential type or token value; it keeps only the tag and favorite id.
        ChangeAccessCodeInput objectInput = (ChangeAccessCodeInput) getTransactionWorkflowPresenter().getObjectInput();
        objectInput.setComponentTag(componentTag);
        objectInput.setFavoriteId(confirmation.getFavoriteId());
        submitInput(objectInput);
        // Sends the request through the path that needs no authentication.
        presenter.changeAccessCode(objectInput);
    }

    @Override
    public void submitToCart(Integer componentTag, TransactionConfirmation confirmation, ResponseCallback<TransferResult> callback) {

    }

    @Override
    public void submitScheduledOperation(Integer componentTag, TransactionConfirmation confirmation, Date scheduleDate, ResponseCallback<TransferResult> callback) {

    }


    @Override
    public BottomTabsController getBottomTabsController() {
        // Needs operation details to be present; their operation id feeds both the PDF and email
        // sharing below.
        String operationId = getTransactionWorkflowPresenter().getOperationDetails().getOperationId();

        // Four tabs are added in this order: operations, share PDF, share email and system share.
        ArrayList<Integer> tabs = new ArrayList<>();
        tabs.add(BottomTabsController.TabType.Operations.getId());
        tabs.add(BottomTabsController.TabType.SharePDF.getId());
        tabs.add(BottomTabsController.TabType.ShareEmail.getId());
        tabs.add(BottomTabsController.TabType.ShareSystem.getId());
        ApplicationPage page = PageRouter.getPageByTag("changeAccessCodePage");
        // Only the operation id is given here; the first argument is left null.
        EmailOperationObject emailOperationObject = new EmailOperationObject(null, operationId);

        return BottomTabsController.newInstance(page, tabs,
                BottomTabsController.PdfType.OperationPDF,
                BottomTabsController.EmailType.OperationEmail,
                operationId,
                null, null,
                emailOperationObject,
                null,
                null);
    }

    @Override
    public String getTransactionName() {
        return "changePassword";
    }

    @Override
    public HashMap<String, String> getCustomHeaders() {
        // Session headers come straight from the presenter and do not depend on the current input.
        return presenter.buildSessionHeaders();
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        ChangeAccessCodeInput objectInput = (ChangeAccessCodeInput) getTransactionWorkflowPresenter().getObjectInput();
        // Auth headers are built from the stored input, so they reflect the credential fields set
        // by the last submit.
        return presenter.buildHeaders(objectInput);
    }

    @Override
    public int getTransactionType() {
        return ChangeAccessCodePresenter.requestCode;
    }

    @Override
    public void onChangeAccessFailed(String message, ErrorObj error) {
        // On failure only the message and error are passed on. Nothing is shown on screen, unlike
        // the success path.
        if (callback != null) {
            callback.onError(message, error);
        }
    }
}
