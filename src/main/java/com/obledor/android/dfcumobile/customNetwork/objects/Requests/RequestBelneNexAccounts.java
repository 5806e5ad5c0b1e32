/*
 * Carries the currency code and paging values of an accounts request, written by Gson under
 * CurrencyCode, PageNumber and PageSize, and built either from raw values or from a
 * CurrentAccountProductsInput.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.dfcumobile.customNetwork.inputs.CurrentAccountProductsInput;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RequestBelneNexAccounts implements Serializable {

    @SerializedName("CurrencyCode")
    private String currencyCode;

    @SerializedName("PageNumber")
    private int pageNumber;

    @SerializedName("PageSize")
    private int pageSize;

    public RequestBelneNexAccounts(String currencyCode, int pageNumber, int pageSize) {
        this.currencyCode = currencyCode;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    /**
     * Copies the three values from the input; a null input throws NullPointerException at the
     * first getter.
     */
    public RequestBelneNexAccounts(CurrentAccountProductsInput input) {
        this.currencyCode = input.getCurrencyCode();
        this.pageNumber = input.getPageNumber();
        this.pageSize = input.getPageSize();
    }
}
