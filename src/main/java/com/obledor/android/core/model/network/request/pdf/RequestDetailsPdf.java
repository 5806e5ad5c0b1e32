/*
 * Holds a proof-document request as a Gson bean: five text settings, a list of detail rows, and
 * the extended properties that the constructor passes to RequestObject. The constructor sets every
 * field at once, and each field also has a setter, so a caller can change single values before the
 * object is serialized. The JSON keys come from the @SerializedName annotations, not from the
 * field names, so renaming a field leaves the wire format unchanged.
 */
package com.obledor.android.core.model.network.request.pdf;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

/**
 * Asks for a proof document (for example a PDF) built from the given detail rows.
 */
public class RequestDetailsPdf extends RequestObject {

    @SerializedName("Format")
    private String format;
    @SerializedName("ProofType")
    private String proofType;
    @SerializedName("PrintId")
    private String printId;
    @SerializedName("OperationNumber")
    private String operationNumber;
    @SerializedName("Title")
    private String title;
    @SerializedName("Elements")
    private List<ObjectDetailValue> elements;

    /**
     * Every argument is stored as given, null included; no value is checked or defaulted here.
     */
    public RequestDetailsPdf(List<ExtendedPropertie> extendedProperties, String format, String proofType, String printId, String operationNumber, String title, List<ObjectDetailValue> elements) {
        super(extendedProperties);
        this.format = format;
        this.proofType = proofType;
        this.printId = printId;
        this.operationNumber = operationNumber;
        this.title = title;
        // The element list is kept by reference, so later edits to the caller's list change the
        // rows that are sent.
        this.elements = elements;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getProofType() {
        return proofType;
    }

    public void setProofType(String proofType) {
        this.proofType = proofType;
    }

    public String getPrintId() {
        return printId;
    }

    public void setPrintId(String printId) {
        this.printId = printId;
    }

    public String getOperationNumber() {
        return operationNumber;
    }

    public void setOperationNumber(String operationNumber) {
        this.operationNumber = operationNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ObjectDetailValue> getElements() {
        return elements;
    }

    public void setElements(List<ObjectDetailValue> elements) {
        this.elements = elements;
    }

    @Override
    public String toString() {
        // Text fields are printed inside single quotes, so a null one shows as 'null' in quotes,
        // while the list prints through its own toString.
        return "RequestDetailsPdf{" +
                "format='" + format + '\'' +
                ", proofType='" + proofType + '\'' +
                ", printId='" + printId + '\'' +
                ", operationNumber='" + operationNumber + '\'' +
                ", title='" + title + '\'' +
                ", elements=" + elements +
                '}';
    }
}
