/*
 * Holds a currency code plus a page number and page size for a paged products request built on
 * BaseTransactionInput; the constructor sets all three, and getters and setters expose them.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

public class BelteDorAccountProductsInput extends BaseTransactionInput {

    private String currencyCode;
    private int pageNumber;
    private int pageSize;

    /**
     * Paging values are stored unchecked, so zero or negative numbers are kept as given.
     */
    public BelteDorAccountProductsInput(String currencyCode, int pageNumber, int pageSize) {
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
