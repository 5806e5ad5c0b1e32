package com.obledor.android.core.model.input.operation.pendingOperations.cancelOperation;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * Names the pending operation to cancel. The credentials, when the cancellation needs them, are set
 * afterwards.
 */
public class CancelOperationInput extends BaseTransactionInput {

    public CancelOperationInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String operationId) {
        super(componentTag, extendedProperties);
        setOperationId(operationId);
    }

}
