package com.obledor.android.core.model.input.operation.pendingOperations.operationAuthorizeDetail;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * Names the pending operation whose authorization details (who signed, who still has to sign)
 * are loaded. It is a transaction input, so the credentials of the signature can be set on it
 * afterwards.
 */
public class OperationAuthorizeDetailsInput extends BaseTransactionInput {

    public OperationAuthorizeDetailsInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String operationId) {
        super(componentTag, extendedProperties);
        setOperationId(operationId);
    }

    @Override
    public String toString() {
        return "OperationAuthorizeDetailsInput{" +
                "operationId='" + getOperationId() + '\'' +
                '}';
    }
}
