/*
 * Wraps an audit-data-types response: its error, status, extended result properties and headers go
 * to BaseOutput, and the type list is kept for the getter.
 */
package app.export.audit;

import app.model.output.BaseOutput;

import com.obledor.android.core.model.network.objects.exportData.AuditDataType;
import com.obledor.android.core.model.network.response.exportData.ResponseAuditDataTypes;

import java.util.List;

public class AuditDataTypesOutput extends BaseOutput {
    private List<AuditDataType> auditDataTypes;

    public AuditDataTypesOutput(ResponseAuditDataTypes response) {
        // getResult() is read both for the extended properties and for the list, so the response
        // must carry a result.
        super(response.getError(), response.getStatus(), response.getResult().getExtendedProperties(), response.getHeaders());
        this.auditDataTypes = response.getResult().getAuditDataTypeList();
    }

    public List<AuditDataType> getAuditDataTypes() {
        return this.auditDataTypes;
    }

    @Override
    public String toString() {
        return "AuditDataTypesOutput{" +
                "auditDataTypeList=" + auditDataTypes +
                '}';
    }
}
