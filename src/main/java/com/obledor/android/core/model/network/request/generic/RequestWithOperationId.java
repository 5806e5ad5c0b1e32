/*
 * Request body holding a single operation id, sent under "OperationId", beside the extended
 * properties taken from RequestObject.
 */
package com.obledor.android.core.model.network.request.generic;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * Any call whose body is only an operation id.
 */
public class RequestWithOperationId extends RequestObject {

    @SerializedName("OperationId")
    private String operationId;

    public RequestWithOperationId(List<ExtendedPropertie> extendedProperties, String operationId) {
        super(extendedProperties);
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
        // Prints only the quoted id; the inherited list is left out, and a null id shows as
        // 'null'.
        return "RequestWithOperationId{" +
                "operationId='" + operationId + '\'' +
                '}';
    }
}
