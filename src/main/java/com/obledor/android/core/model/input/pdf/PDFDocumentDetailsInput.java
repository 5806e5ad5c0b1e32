/*
 * Gathers the rows, title, operation number and print id of a document to print, passing only the
 * tag and extended properties to BaseInput. The rows keep the order of the list the caller passed,
 * and that list object itself is held, so changes the caller makes to it afterwards are seen here.
 */
package com.obledor.android.core.model.input.pdf;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;

import java.util.List;

/**
 * A generic proof built from detail rows (label and value), e.g. the receipt of a transaction.
 */
public class PDFDocumentDetailsInput extends BaseInput {

    /**
     * Each ObjectDetailValue is one row; an empty list is accepted and stored as is.
     */
    private List<ObjectDetailValue> elements;
    private String operationNumber;
    private String title;
    private String printId;

    public PDFDocumentDetailsInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, List<ObjectDetailValue> elements, String operationNumber, String title, String printId) {
        super(componentTag, extendedProperties);
        this.elements = elements;
        this.operationNumber = operationNumber;
        this.title = title;
        this.printId = printId;
    }

    public List<ObjectDetailValue> getElements() {
        return elements;
    }

    public void setElements(List<ObjectDetailValue> elements) {
        this.elements = elements;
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

    public String getPrintId() {
        return printId;
    }

    public void setPrintId(String printId) {
        this.printId = printId;
    }

    @Override
    public String toString() {
        // Prints every row through ObjectDetailValue's own toString, so a long list gives a long
        // string.
        return "PDFDocumentDetailsInput{" +
                "elements=" + elements +
                ", operationNumber='" + operationNumber + '\'' +
                ", title='" + title + '\'' +
                ", printId='" + printId + '\'' +
                '}';
    }
}
