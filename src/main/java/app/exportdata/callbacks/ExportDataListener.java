/*
 * Callback for four export-data operations: fetching audit types, listing audit data files,
 * fetching one file, and sending data to a workflow. Each operation has a success method that
 * takes its result and a failure method that takes a tag and an ErrorObj.
 */
package app.exportdata.callbacks;

import v2.BaseCallback;
import app.export.audit.AuditDataFilesOutput;
import app.export.audit.AuditDataTypesOutput;
import results.TransferResult;

import com.obledor.android.core.model.network.objects.exportData.AuditDataFile;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface ExportDataListener extends BaseCallback {
    void getAuditTypesSuccess(AuditDataTypesOutput output);

    void getAuditTypesFailed(String tag, ErrorObj errorObj);

    void getAllAuditDataFilesSuccess(AuditDataFilesOutput output);

    void getAllAuditDataFilesFailed(String tag, ErrorObj errorObj);

    void getAuditDataFileSuccess(AuditDataFile output);

    void getAuditDataFileFailed(String tag, ErrorObj errorObj);

    void sendDataToWorkflowSuccess(TransferResult output);

    void sendDataToWorkflowFailed(String tag, ErrorObj errorObj);
}
