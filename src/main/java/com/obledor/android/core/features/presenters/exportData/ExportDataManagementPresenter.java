/*
 * Handles three export-data requests: sending data to a workflow, fetching audit data types and
 * fetching audit data files. Each request method checks for null input, stores the component tag,
 * shows loading unless BaseServiceActivity has pending tasks for that tag, and calls a new
 * ExportDataModel given this presenter as the matching listener. The callbacks hide loading under
 * the same test and route results to the view. Both audit-file requests share one pair of
 * callbacks, so the fullListRequested flag, set just before each call, decides whether the answer
 * goes to the list or the single-file view methods.
 */
package com.obledor.android.core.features.presenters.exportData;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.exportData.GetAuditDataFilesInput;
import com.obledor.android.core.model.input.exportData.SendDataToWorkflowInput;
import com.obledor.android.core.model.network.objects.exportData.AuditDataFile;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.exportData.ResponseAuditDataTypes;
import com.obledor.android.core.model.network.response.exportData.ResponseGetAuditDataFiles;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;

import app.export.audit.AuditDataFilesOutput;
import app.export.audit.AuditDataTypesOutput;
import exportdatamodel.ExportDataModel;
import app.exportdata.callbacks.ExportDataListener;
import app.security.SecureTask;
import transfer.GenericTransferOutput;

import java.util.HashMap;
import java.util.List;

import moxy.InjectViewState;

import app.resources.StringResources;

import retrofit2.Response;

@InjectViewState
public class ExportDataManagementPresenter extends BasePresenter<ExportDataListener> implements ExportDataModel.AuditDataTypesListener, ExportDataModel.SendDataToWorkflowListener, ExportDataModel.AuditDataFilesListener {

    /**
     * Tag of the latest request of any kind; every callback reads it for the pending-task test.
     */
    private Integer componentTag;
    // true when the whole audit file list is wanted, false when only the first file is
    private Boolean fullListRequested = false;

    /**
     * Sends the access code type and the encrypted, trimmed token as headers. The favorite id
     * header is added only when the id is non-null and non-empty. A null input goes to
     * sendDataToWorkflowFailed.
     */
    public void sendWorkflowData(SendDataToWorkflowInput input) {
        if (input == null) {
            showTransferInputError();
            return;
        }

        componentTag = input.getComponentTag();

        // The cast selects the workflow listener role, so answers come back through
        // onTransferResponse and onTransferError.
        ExportDataModel model = new ExportDataModel((ExportDataModel.SendDataToWorkflowListener) this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
        headerParams.put("ITSAPP-TOKEN", SecureTask.encryptWithInteractionId(input.getTokenValue()).trim());

        // Example: a null or empty favorite id sends two headers, while an id of 42 adds a third
        // header carrying 42.
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()) {
            headerParams.put("ITSAPP-FAVID", input.getFavoriteId());
        }

        model.sendDataToWorkflow(false, headerParams, input);
    }

    /**
     * Unlike sendWorkflowData, it sends no credential type or token header: the headers are null
     * unless the favorite id is non-empty, and then the map holds only the favorite id header. A
     * null input goes to sendDataToWorkflowFailed.
     */
    public void sendWorkflowDataWithFavorite(SendDataToWorkflowInput input) {
        if (input == null) {
            showTransferInputError();
            return;
        }

        componentTag = input.getComponentTag();

        ExportDataModel model = new ExportDataModel((ExportDataModel.SendDataToWorkflowListener) this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> headerParams = null;

        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()) {
            headerParams = new HashMap<>();
            headerParams.put("ITSAPP-FAVID", input.getFavoriteId());
        }

        model.sendDataToWorkflow(false, headerParams, input);
    }

    /**
     * A null input is reported through getAuditTypesFailed.
     */
    public void requestAuditDataTypes(BaseInput input) {
        if (input == null) {
            showWorkflowInputError();
            return;
        }

        componentTag = input.getComponentTag();

        // Cast to the audit data types role; its answers arrive at onAuditDataTypesResponse and
        // onWorkflowError.
        ExportDataModel model = new ExportDataModel((ExportDataModel.AuditDataTypesListener) this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        model.getAuditDataTypes(false, null, input);
    }

    /**
     * Returns a new empty map on every call.
     */
    public HashMap<String, String> buildDefaultParams() {
        return new HashMap<>();
    }

    /**
     * Ignores input and returns a new empty map.
     */
    public HashMap<String, String> buildWorkflowParams(SendDataToWorkflowInput input) {
        return new HashMap<>();
    }

    /**
     * Single-file mode. The flag must be cleared before the request, or the answer would reach the
     * list callbacks instead of getAuditDataFileSuccess and getAuditDataFileFailed.
     */
    public void requestAuditFiles(GetAuditDataFilesInput input) {
        if (input == null) {
            showAuditFilesError();
            return;
        }

        fullListRequested = false;
        componentTag = input.getComponentTag();

        ExportDataModel model = new ExportDataModel((ExportDataModel.AuditDataFilesListener) this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        model.getAuditDataFiles(false, null, input);
    }

    /**
     * List mode sets fullListRequested before the call, so results reach
     * getAllAuditDataFilesSuccess or getAllAuditDataFilesFailed.
     */
    public void loadAuditFiles(BaseInput input) {
        if (input == null) {
            showAuditFilesError();
            return;
        }

        fullListRequested = true;
        componentTag = input.getComponentTag();

        ExportDataModel model = new ExportDataModel((ExportDataModel.AuditDataFilesListener) this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // Only the tag and extended properties of the base input are carried over, and the last
        // constructor argument is null, unlike requestAuditFiles, which passes the caller's own
        // GetAuditDataFilesInput.
        model.getAuditDataFiles(false, null, new GetAuditDataFilesInput(input.getComponentTag(), input.getExtendedProperties(), null));
    }

    @Override
    public void onTransferError(String response, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().sendDataToWorkflowFailed(response, error);
    }

    @Override
    public void onTransferResponse(Response<ResponseGenericTransfer> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // The body is wrapped in a GenericTransferOutput when present; a null body is forwarded as
        // a null success.
        ResponseGenericTransfer resp = response.body();
        if (resp != null)
            getViewState().sendDataToWorkflowSuccess(new GenericTransferOutput(resp));
        else
            getViewState().sendDataToWorkflowSuccess(null);
    }

    /**
     * Errors from the audit data types request arrive here and go to getAuditTypesFailed.
     */
    @Override
    public void onWorkflowError(String response, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().getAuditTypesFailed(response, error);
    }

    @Override
    public void onAuditDataTypesResponse(Response<ResponseAuditDataTypes> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
            getViewState().hideLoading();

        ResponseAuditDataTypes auditDataTypes = response.body();

        // A body without a result counts as an empty success, not a failure.
        if (auditDataTypes != null && auditDataTypes.getResult() != null) {
            getViewState().getAuditTypesSuccess(new AuditDataTypesOutput(auditDataTypes));
        } else {
            getViewState().getAuditTypesSuccess(null);
        }
    }

    @Override
    public void onAuditFilesError(String response, ErrorObj error) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The flag set by the last audit-file request chooses the error callback; if a list
        // request and a single request overlap, both answers follow the later setting.
        if (fullListRequested) {
            getViewState().getAllAuditDataFilesFailed(response, error);
        } else {
            getViewState().getAuditDataFileFailed(response, error);
        }
    }

    @Override
    public void onAuditFilesResponse(Response<ResponseGetAuditDataFiles> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        ResponseGetAuditDataFiles auditFiles = response.body();

        // If any level is missing (the body, its result or the file list), the view gets a null
        // success in the current mode.
        if (auditFiles == null || auditFiles.getResult() == null || auditFiles.getResult().getAuditDataFileList() == null) {
            if (fullListRequested) {
                getViewState().getAllAuditDataFilesSuccess(null);
            } else {
                getViewState().getAuditDataFileSuccess(null);
            }
            return;
        }

        if (fullListRequested) {
            getViewState().getAllAuditDataFilesSuccess(new AuditDataFilesOutput(auditFiles));
        } else {
            // Single mode keeps only the first file: a list of three files yields element 0, and
            // an empty list yields null.
            List<AuditDataFile> auditDataFileList = auditFiles.getResult().getAuditDataFileList();
            if (!auditDataFileList.isEmpty()) {
                getViewState().getAuditDataFileSuccess(auditDataFileList.get(0));
            } else {
                getViewState().getAuditDataFileSuccess(null);
            }
        }
    }

    /**
     * Builds the invalid-input error for the transfer path; no model call is made and loading is
     * not touched.
     */
    private void showTransferInputError() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
        getViewState().sendDataToWorkflowFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
    }

    /**
     * Reports a null audit-types input through getAuditTypesFailed, the same view method that
     * onWorkflowError uses.
     */
    private void showWorkflowInputError() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
        getViewState().getAuditTypesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
    }

    /**
     * Used by both audit-file request methods, so a null input is always reported through
     * getAllAuditDataFilesFailed, even for the single-file request, and fullListRequested stays
     * unchanged.
     */
    private void showAuditFilesError() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);

        getViewState().getAllAuditDataFilesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
    }
}
