/*
 * Wraps one operation id as a String and uses the two-argument BaseInput constructor, so no extra
 * headers are passed in here.
 */
package com.obledor.android.core.model.input.operation;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * Names the operation whose details are loaded.
 */
public class OperationDetailsInput extends BaseInput {

    /**
     * Kept as a String, not a number, so whatever id format the caller holds is passed through
     * untouched.
     */
    private String operationId;

    public OperationDetailsInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String operationId) {
        super(componentTag, extendedProperties);
        this.operationId = operationId;
    }

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    @Override
    public String toString() {
        return "OperationDetailsInput{" +
                "operationId='" + operationId + '\'' +
                '}';
    }
}
