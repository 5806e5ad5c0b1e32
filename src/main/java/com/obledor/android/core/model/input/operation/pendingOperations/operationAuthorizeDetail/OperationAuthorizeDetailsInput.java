package com.obledor.android.core.model.input.operation.pendingOperations.operationAuthorizeDetail;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * Names the pending operation whose authorization details (who signed, who still has to) are loaded.
 */
public class OperationAuthorizeDetailsInput extends BaseTransactionInput {

    private Integer operationStatusId;

    public OperationAuthorizeDetailsInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String operationId) {
        super(componentTag, extendedProperties);
        setOperationId(operationId);
    }

    public Integer getOperationStatusId() {
        return operationStatusId;
    }

    public void setOperationStatusId(Integer operationStatusId) {
        this.operationStatusId = operationStatusId;
    }

    @Override
    public String toString() {
        return "OperationAuthorizeDetailsInput{" +
                "operationStatusId=" + operationStatusId +
                '}';
    }
}
