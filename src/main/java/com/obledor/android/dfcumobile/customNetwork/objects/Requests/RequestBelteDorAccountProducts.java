/*
 * Carries the currency and paging values of a BelteDorAccountProductsInput into the JSON body of
 * the products request; the presenter builds it and passes it to the products call.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.BelteDorAccountProductsInput;

/**
 * Asks for a page of the smart-plan products offered in a currency.
 */
public class RequestBelteDorAccountProducts extends RequestObject {

    @SerializedName("CurrencyCode")
    private String currencyCode;

    @SerializedName("PageNumber")
    private int pageNumber;

    @SerializedName("PageSize")
    private int pageSize;

    /**
     * Extended properties go to RequestObject; the three other values are copied once here, so
     * later changes to the input do not reach this request.
     */
    public RequestBelteDorAccountProducts(BelteDorAccountProductsInput input) {
        super(input.getExtendedProperties());
        this.currencyCode = input.getCurrencyCode();
        this.pageNumber = input.getPageNumber();
        this.pageSize = input.getPageSize();
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
