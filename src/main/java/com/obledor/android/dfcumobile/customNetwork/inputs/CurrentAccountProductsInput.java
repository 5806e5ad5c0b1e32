/*
 * Holds the query for current-account products: a currency code plus a page number and page size
 * for paging. There are no @SerializedName annotations, so Gson's JSON keys come from the field
 * names.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

public class CurrentAccountProductsInput extends BaseTransactionInput {

    private String currencyCode;
    /**
     * The page number and page size are primitive ints, so they default to 0 rather than null. No
     * range check is done here.
     */
    private int pageNumber;
    private int pageSize;


    public CurrentAccountProductsInput(String currencyCode, int pageNumber, int pageSize) {
        super();
        this.currencyCode = currencyCode;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
