/*
 * Carries the list of data types to export together with the transaction base fields. The custom
 * extra headers are applied through setCustomExtraHeaders after the two-argument superclass
 * constructor runs, not through a constructor argument.
 */
package com.obledor.android.core.model.input.exportData;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.exportData.AuditDataType;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Asks for an export of the selected data types, sent through the bank's workflow.
 */
public class SendDataToWorkflowInput extends BaseTransactionInput {

    private List<AuditDataType> auditDataTypes;

    public SendDataToWorkflowInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders, List<AuditDataType> auditDataTypes) {
        super(componentTag, extendedProperties);
        setCustomExtraHeaders(customExtraHeaders);
        this.auditDataTypes = auditDataTypes;
    }

    public List<AuditDataType> getAuditDataTypes() {
        return auditDataTypes;
    }

    public void setAuditDataTypes(List<AuditDataType> auditDataTypes) {
        this.auditDataTypes = auditDataTypes;
    }

    @Override
    public String toString() {
        // Only the data type list is printed; the headers and base fields are not.
        return "SendDataToWorkflowInput{" +
                "auditDataTypes=" + auditDataTypes +
                '}';
    }
}
