package app.exportdata.callbacks;

import v2.BaseCallback;
import app.export.audit.AuditDataFilesOutput;
import app.export.audit.AuditDataTypesOutput;
import results.TransferResult;

import com.obledor.android.core.model.network.objects.exportData.AuditDataFile;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

/**
 * Each step has its own success and error method. Error methods get the request tag with the
 * ErrorObj.
 */
public interface ExportDataListener extends BaseCallback {
    void onDataTypesLoaded(AuditDataTypesOutput output);

    void onDataTypesError(String tag, ErrorObj errorObj);

    void onDataFilesLoaded(AuditDataFilesOutput output);

    void onDataFilesError(String tag, ErrorObj errorObj);

    void onAuditFileLoaded(AuditDataFile output);

    void onExportError(String tag, ErrorObj errorObj);

    void onTransferCompleted(TransferResult output);

    void onTransferError(String tag, ErrorObj errorObj);
}
