/*
 * Serializable bundle of a list of detail elements, an operation number and a title. All three are
 * fixed at construction and exposed through getters only.
 */
package app.payload;

import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;

import java.io.Serializable;
import java.util.ArrayList;

public class PdfAccountDetailsObject implements Serializable {

    private ArrayList<ObjectDetailValue> elements;
    private String operationNumber;
    private String title;

    /**
     * The elements list is kept as given, not copied, so the caller and this object share it.
     */
    public PdfAccountDetailsObject(ArrayList<ObjectDetailValue> elements, String operationNumber, String title) {
        this.elements = elements;
        this.operationNumber = operationNumber;
        this.title = title;
    }

    public ArrayList<ObjectDetailValue> getElements() {
        return elements;
    }

    public String getOperationNumber() {
        return operationNumber;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "PDFAccountDetailsObject{" +
                "elements=" + elements +
                ", operationNumber='" + operationNumber + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
