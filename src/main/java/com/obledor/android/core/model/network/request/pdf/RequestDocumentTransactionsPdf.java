/*
 * Gson request body that pairs a title and a numeric type with a CoreAccountTransactionsInput
 * object, which is written as a nested JSON object under the key Input.
 */
package com.obledor.android.core.model.network.request.pdf;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.CoreAccountTransactionsInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

/**
 * Asks for an account statement document; input holds the account, dates and paging.
 */
public class RequestDocumentTransactionsPdf extends RequestObject {

    @SerializedName("Title")
    private String title;
    /**
     * Type is a boxed Integer, so it may be left null, which a primitive int could not be.
     */
    @SerializedName("Type")
    private Integer type;
    @SerializedName("Input")
    private CoreAccountTransactionsInput input;

    public RequestDocumentTransactionsPdf(List<ExtendedPropertie> extendedProperties, String title, Integer type, CoreAccountTransactionsInput input) {
        super(extendedProperties);
        this.title = title;
        this.type = type;
        // The input object is stored by reference, so changing it after construction changes the
        // request.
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
        // The nested input is printed through its own toString.
        return "RequestDocumentTransactionsPdf{" +
                "title='" + title + '\'' +
                ", type=" + type +
                ", input=" + input +
                '}';
    }
}
