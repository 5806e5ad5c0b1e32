/*
 * Runs the export-data screens and the export request as a transaction built on
 * BaseTransactionManagerFragment. The list fragments ask for audit types, the file list or the
 * content of one file. Each request stores the caller's ResponseCallback in its own slot and goes
 * to ExportDataManagementPresenter, whose ExportDataListener replies are passed on to that slot.
 * The tokened and favourite submit paths update the SendDataToWorkflowInput held by the base
 * workflow presenter and get their answer through sendDataToWorkflowSuccess or
 * sendDataToWorkflowFailed. showAuditTab edits the base class's fragment list so that an
 * empty-list fragment leads the flow.
 */
package com.obledor.android.dfcumobile.Private.personalData.exportData;

import com.obledor.android.core.features.presenters.exportData.ExportDataManagementPresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.exportData.GetAuditDataFilesInput;
import com.obledor.android.core.model.input.exportData.SendDataToWorkflowInput;
import com.obledor.android.core.model.network.objects.exportData.AuditDataFile;
import com.obledor.android.core.model.network.objects.exportData.AuditDataType;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.Private.transactions.TransactionStep4Fragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.objects.ApplicationPage;

import callbacks.ResponseCallback;

import app.exportdata.callbacks.ExportDataListener;

import app.export.audit.AuditDataFilesOutput;
import app.export.audit.AuditDataTypesOutput;
import confirmation.TransactionConfirmation;
import app.filter.PageRouter;
import app.payload.EmailOperationObject;
import results.TransferResult;
import app.exportdata.ExportDataEmptyListFragment;
import app.exportdata.ExportDataListFragment;
import app.exportrequest.ExportDataRequestStep1Fragment;
import app.transactions.validation.TransactionStep2Fragment;
import app.transactions.validation.TransactionValidationFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class ExportDataManagerFragment extends BaseTransactionManagerFragment implements ExportDataListener {

    /**
     * getBottomTabsController reads this flag to choose between the single Operations button and
     * the full set of share buttons.
     */
    private boolean immediate;


    /**
     * One code shared by every instance and by all three load requests. Class.hashCode is an
     * identity hash, so the value can differ from one process run to the next.
     */
    public static int requestCode = ExportDataManagerFragment.class.hashCode();

    /**
     * There is one slot per kind of request. A repeat call made before the answer arrives replaces
     * the earlier caller's callback.
     */
    private ResponseCallback<List<AuditDataType>> auditTypesCallback;
    private ResponseCallback<List<AuditDataFile>> auditFilesCallback;
    private ResponseCallback<String> fileContentCallback;
    private ResponseCallback<TransferResult> workflowCallback;
    @InjectPresenter
    ExportDataManagementPresenter exportDataManagementPresenter;

    public void loadAuditTypes(ResponseCallback<List<AuditDataType>> callback) {
        auditTypesCallback = callback;
        // Builds a three-argument BaseInput that sets only the shared request code.
        BaseInput input = new BaseInput(requestCode, null, null);
        exportDataManagementPresenter.requestAuditDataTypes(input);
    }

    public void loadAuditFiles(ResponseCallback<List<AuditDataFile>> callback) {
        auditFilesCallback = callback;
        BaseInput input = new BaseInput(requestCode, null, null);
        exportDataManagementPresenter.loadAuditFiles(input);
    }

    /**
     * The content arrives through getAuditDataFileSuccess, which hands the caller only the file's
     * content string.
     */
    public void loadFileContent(ResponseCallback<String> callback, Integer fileId) {
        fileContentCallback = callback;
        GetAuditDataFilesInput input = new GetAuditDataFilesInput(requestCode, null, fileId);
        exportDataManagementPresenter.requestAuditFiles(input);
    }

    /**
     * Puts the empty-list fragment first. If the first entry is the list fragment or the empty-list
     * fragment, it is replaced. Otherwise the empty-list fragment is inserted in front and the list
     * grows by one.
     */
    public void showAuditTab(){
        // fragmentClasses must be non-empty because get(0) is called here. Example:
        // [ExportDataListFragment, ExportDataRequestStep1Fragment, TransactionStep2Fragment,
        // TransactionValidationFragment, TransactionStep4Fragment] keeps five entries, with the
        // first replaced by ExportDataEmptyListFragment. A list that starts with
        // ExportDataRequestStep1Fragment grows to six entries.
        if(fragmentClasses.get(0).equals(ExportDataListFragment.class) || fragmentClasses.get(0).equals(ExportDataEmptyListFragment.class)){
            fragmentClasses.remove(0);
        }
        fragmentClasses.add(0,ExportDataEmptyListFragment.class);
        // Called after the list edit, so the base class works from the updated first entry.
        showFirstFragment();
    }

    public void refreshTabs(){
        refreshFragments();
    }

    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        // This is the default order. showAuditTab may later replace or push aside its first entry.
        List<Class<? extends BaseFragment>> fragmentClasses = new ArrayList<>();
        fragmentClasses.add(ExportDataListFragment.class);
        fragmentClasses.add(ExportDataRequestStep1Fragment.class);
        fragmentClasses.add(TransactionStep2Fragment.class);
        fragmentClasses.add(TransactionValidationFragment.class);
        fragmentClasses.add(TransactionStep4Fragment.class);
        return fragmentClasses;
    }

    @Override
    public void submitOperation(Integer componentTag, TransactionConfirmation transactionConfirmation, ResponseCallback<TransferResult> callback) {
    }

    @Override
    public void submitWithTransactionCode(Integer componentTag, String smsCode, String code2fa, TransactionConfirmation transactionConfirmation, ResponseCallback<TransferResult> callback) {
        workflowCallback = callback;
        // The cast needs the stored transaction input to be a SendDataToWorkflowInput. smsCode
        // becomes the credential type and code2fa the token value.
        SendDataToWorkflowInput workflowInput = (SendDataToWorkflowInput) getTransactionWorkflowPresenter().getTransactionInput();
        workflowInput.setComponentTag(componentTag);
        workflowInput.setCredentialType(smsCode);
        workflowInput.setTokenValue(code2fa);
        exportDataManagementPresenter.sendWorkflowData(workflowInput);
    }

    @Override
    public void submitWithoutAuthentication(Integer componentTag, TransactionConfirmation transactionConfirmation, ResponseCallback<TransferResult> callback) {
        // Only the component tag is added here. The favourite send uses the rest of the stored
        // input as it is.
        workflowCallback = callback;

        SendDataToWorkflowInput workflowInput = (SendDataToWorkflowInput) getTransactionWorkflowPresenter().getTransactionInput();
        workflowInput.setComponentTag(componentTag);
        exportDataManagementPresenter.sendWorkflowDataWithFavorite(workflowInput);

    }

    @Override
    public void submitToCart(Integer componentTag, TransactionConfirmation transactionConfirmation, ResponseCallback<TransferResult> callback) {
    }

    @Override
    public void submitScheduledOperation(Integer componentTag, TransactionConfirmation transactionConfirmation, Date date, ResponseCallback<TransferResult> callback) {
    }

    @Override
    public int getTransactionType() {
        return 2096;
    }

    @Override
    public String getTransactionName() {
        return "exportData";
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        SendDataToWorkflowInput workflowInput = (SendDataToWorkflowInput) getTransactionWorkflowPresenter().getTransactionInput();
        // Auth headers are built from the stored workflow input. Custom headers ignore that input
        // and use the presenter's default params.
        return exportDataManagementPresenter.buildWorkflowParams(workflowInput);
    }

    @Override
    public HashMap<String, String> getCustomHeaders() {
        return exportDataManagementPresenter.buildDefaultParams();
    }

    @Override
    public void showContactDetails(List<ContactDetailValue> contactDetailValues) {
    }

    @Override
    public void getAuditTypesSuccess(AuditDataTypesOutput auditDataTypesOutput) {
        if (auditTypesCallback!=null) {
            // Each success handler passes on only the inner list or content, not the output object
            // that wraps it.
            auditTypesCallback.onSuccess(auditDataTypesOutput.getAuditDataTypes());
        }
    }

    @Override
    public void getAuditTypesFailed(String requestCode, ErrorObj error) {
        if (auditTypesCallback!=null) {
            auditTypesCallback.onError(requestCode, error);
        }
    }

    @Override
    public void getAllAuditDataFilesSuccess(AuditDataFilesOutput auditDataFilesOutput) {
        if (auditFilesCallback!=null) {
            auditFilesCallback.onSuccess(auditDataFilesOutput.getAuditDataFiles());
        }
    }

    @Override
    public void getAllAuditDataFilesFailed(String requestCode, ErrorObj error) {
        if (auditFilesCallback!=null) {
            auditFilesCallback.onError(requestCode, error);
        }
    }

    @Override
    public void getAuditDataFileSuccess(AuditDataFile auditDataFile) {
        if (fileContentCallback!=null) {
            // The caller receives the content string, not the AuditDataFile.
            fileContentCallback.onSuccess(auditDataFile.getFileContent());
        }
    }

    @Override
    public void getAuditDataFileFailed(String requestCode, ErrorObj error) {
        if (fileContentCallback!=null) {
            fileContentCallback.onError(requestCode, error);
        }
    }

    @Override
    public void sendDataToWorkflowSuccess(TransferResult transferResult) {
        // The result is shown before the caller's callback runs, and it is shown even when no
        // callback is stored.
        showOperationResult(transferResult);
        if (workflowCallback!=null) {
            workflowCallback.onSuccess(transferResult);
        }
    }

    @Override
    public void sendDataToWorkflowFailed(String requestCode, ErrorObj error) {
        if (workflowCallback!=null) {
            workflowCallback.onError(requestCode, error);
        }
    }

    @Override
    public BottomTabsController getBottomTabsController() {
        ArrayList<Integer> buttonList = new ArrayList<>();

        String emailAddress = null;
        ApplicationPage page = PageRouter.getPageByTag("exportDataPage");
        BottomTabsController.PdfType pdfType = null;
        BottomTabsController.EmailType emailType = null;
        EmailOperationObject emailObject = null;
        // When immediate is true, there is a single Operations button. Otherwise there are four
        // buttons plus the PDF and email types and the transaction's email address, and this needs
        // getTransactionDetails() to be non-null.
        if (immediate) {
            buttonList.add(BottomTabsController.BottomTabType.Operations.getValue());

        } else {
            pdfType = BottomTabsController.PdfType.OperationPDF;
            emailType = BottomTabsController.EmailType.OperationEmail;

            emailAddress = getTransactionWorkflowPresenter().getTransactionDetails().getEmailAddress();
            emailObject = new EmailOperationObject(null, emailAddress);

            buttonList.add(BottomTabsController.BottomTabType.Operations.getValue());
            buttonList.add(BottomTabsController.BottomTabType.SharePDF.getValue());
            buttonList.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
            buttonList.add(BottomTabsController.BottomTabType.ShareSystem.getValue());
        }
        // When no page is registered under exportDataPage, the method returns null instead of a
        // controller, so callers must handle null.
        if(page!=null) {
            return BottomTabsController.newInstanceWithDocuments(page, buttonList, pdfType, emailType, emailAddress, null, null, emailObject, null, null);
        }else{
            return null;
        }
    }
}
