/*
 * Holds a currency code and paging values for a current-account products query, written to JSON
 * under CurrencyCode, PageNumber and PageSize. Unlike the other request classes here, it
 * implements Serializable directly instead of extending RequestObject, so it carries no extended
 * properties.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.dfcumobile.customNetwork.inputs.CurrentAccountProductsInput;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RequestCurrentAccountProducts implements Serializable {
    @SerializedName("CurrencyCode")
    private String currencyCode;
    @SerializedName("PageNumber")
    private int pageNumber;
    @SerializedName("PageSize")
    private int pageSize;

    public RequestCurrentAccountProducts(String currencyCode, int pageNumber, int pageSize) {
        this.currencyCode = currencyCode;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    /**
     * Builds the same request from a CurrentAccountProductsInput by copying its three values; a
     * null input throws NullPointerException.
     */
    public RequestCurrentAccountProducts(CurrentAccountProductsInput input) {
        this.currencyCode = input.getCurrencyCode();
        this.pageNumber = input.getPageNumber();
        this.pageSize = input.getPageSize();
    }
}
