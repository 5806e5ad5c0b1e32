/*
 * Asks for one operation's detail by id. The body is the id under "OperationId" plus the
 * base-class extended properties, the same JSON shape as RequestWithOperationId.
 */
package com.obledor.android.core.model.network.request.operations;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestOperationDetail extends RequestObject {

    @SerializedName("OperationId")
    private String operationId;

    public RequestOperationDetail(List<ExtendedPropertie> extendedProperties, String operationId) {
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
        // Prints only the quoted id; a null id shows as 'null'.
        return "RequestOperationDetail{" +
                "operationId='" + operationId + '\'' +
                '}';
    }
}
