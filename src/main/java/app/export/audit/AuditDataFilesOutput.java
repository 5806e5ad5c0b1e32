/*
 * Wraps an audit-data-files response: its error, status, extended result properties and headers go
 * to BaseOutput, and the file list is kept for the getter.
 */
package app.export.audit;

import app.model.output.BaseOutput;

import com.obledor.android.core.model.network.objects.exportData.AuditDataFile;
import com.obledor.android.core.model.network.response.exportData.ResponseGetAuditDataFiles;

import java.util.List;

public class AuditDataFilesOutput extends BaseOutput {

    private List<AuditDataFile> auditDataFiles;

    public AuditDataFilesOutput(ResponseGetAuditDataFiles response) {
        // getResult() is read both for the extended properties and for the list, so the response
        // must carry a result.
        super(response.getError(),response.getStatus(),response.getResult().getExtendedProperties() ,response.getHeaders());
        this.auditDataFiles = response.getResult().getAuditDataFileList();
    }

    public List<AuditDataFile> getAuditDataFiles (){
        return this.auditDataFiles;
    }

    @Override
    public String toString() {
        return "AuditDataFilesOutput{" +
                "auditDataFilesList=" + auditDataFiles +
                '}';
    }
}
