/*
 * Gson request body holding an operation id and a subject name, sent under the keys OperationId
 * and SubjectName, with the extended properties passed up to RequestObject.
 */
package com.obledor.android.core.model.network.request.pdf;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestDocumentOperationPdf extends RequestObject {

    @SerializedName("OperationId")
    private String operationId;
    @SerializedName("SubjectName")
    private String subjectName;

    /**
     * Both strings are stored as given; nothing here checks for null or empty values.
     */
    public RequestDocumentOperationPdf(List<ExtendedPropertie> extendedProperties, String operationId, String subjectName) {
        super(extendedProperties);
        this.operationId = operationId;
        this.subjectName = subjectName;
    }

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    @Override
    public String toString() {
        // Only these two fields are printed; the extended properties do not appear.
        return "RequestDocumentOperationPdf{" +
                "operationId='" + operationId + '\'' +
                ", subjectName='" + subjectName + '\'' +
                '}';
    }
}
