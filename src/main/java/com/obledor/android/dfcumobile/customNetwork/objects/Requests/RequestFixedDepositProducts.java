/*
 * Describes one page of a fixed deposit product listing for a currency, which Gson sends as
 * CurrencyCode, PageNumber and PageSize. The values come either straight from the caller or from a
 * FixedDepositProductsInput.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.dfcumobile.customNetwork.inputs.FixedDepositProductsInput;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RequestFixedDepositProducts implements Serializable {

    @SerializedName("CurrencyCode")
    private String currencyCode;
    /**
     * Page number and size are primitives with no bounds check, so zero or negative values are
     * sent unchanged. Whether numbering starts at 0 or 1 is left to the caller.
     */
    @SerializedName("PageNumber")
    private int pageNumber;
    @SerializedName("PageSize")
    private int pageSize;

    public RequestFixedDepositProducts(String currencyCode, int pageNumber, int pageSize) {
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

    /**
     * Copies the three paging values from the input without defaulting or clamping them.
     */
    public RequestFixedDepositProducts(FixedDepositProductsInput input){
        this.currencyCode = input.getCurrencyCode();
        this.pageNumber = input.getPageNumber();
        this.pageSize = input.getPageSize();
    }
}
