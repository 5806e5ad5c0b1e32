/*
 * Wraps a CoreAccountTransactionsInput, the query whose movements are printed, with a title and a
 * numeric type, and passes the tag and extended properties to BaseInput. The wrapped query is held
 * by reference, so changes made to it through other references also change what this input
 * describes.
 */
package com.obledor.android.core.model.input.pdf;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.CoreAccountTransactionsInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * An account statement document: its title, the document type, and the movements filter it prints.
 */
public class PDFDocumentTransactionsInput extends BaseInput {

    private String title;
    /**
     * A bare Integer with no check or constants here; null is accepted.
     */
    private Integer type;
    private CoreAccountTransactionsInput input;

    public PDFDocumentTransactionsInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String title, Integer type, CoreAccountTransactionsInput input) {
        super(componentTag, extendedProperties);
        this.title = title;
        this.type = type;
        this.input = input;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public CoreAccountTransactionsInput getInput() {
        return input;
    }

    public void setInput(CoreAccountTransactionsInput input) {
        this.input = input;
    }

    @Override
    public String toString() {
        // Nests the wrapped query's own toString.
        return "PDFDocumentTransactionsInput{" +
                "title='" + title + '\'' +
                ", type=" + type +
                ", input=" + input +
                '}';
    }
}
