/*
 * Holds a currency code and paging values, a page number and a page size, sent by Gson as
 * CurrencyCode, PageNumber and PageSize; it is built from those three values directly or copied
 * from a SavingAccountProductsInput.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.dfcumobile.customNetwork.inputs.SavingAccountProductsInput;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RequestSavingAccountProducts implements Serializable {

    @SerializedName("CurrencyCode")
    private String CurrencyCode;
    /**
     * Primitive ints, so they are always written as JSON numbers and never null; neither
     * constructor checks the range, so zero or negative values are sent as given.
     */
    @SerializedName("PageNumber")
    private int PageNumber;
    @SerializedName("PageSize")
    private int PageSize;

    public RequestSavingAccountProducts(String currencyCode, int pageNumber, int pageSize) {
        CurrencyCode = currencyCode;
        PageNumber = pageNumber;
        PageSize = pageSize;
    }

    public RequestSavingAccountProducts(SavingAccountProductsInput payload) {
        this.CurrencyCode = payload.getCurrencyCode();
        this.PageNumber = payload.getPageNumber();
        this.PageSize = payload.getPageSize();
    }
}
