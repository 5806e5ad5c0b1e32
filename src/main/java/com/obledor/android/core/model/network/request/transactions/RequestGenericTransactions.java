/*
 * Gson request body for reading movements page by page. It names the account by product type and
 * number, bounds the period with two date strings, and picks the page with an index and a size.
 * Every field has a setter, so one instance can be reused for the next page by changing only
 * pageIndex.
 */
package com.obledor.android.core.model.network.request.transactions;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

/**
 * One page of an account's movements between two dates.
 */
public class RequestGenericTransactions extends RequestObject {

    @SerializedName("ProductType")
    private String productType;
    @SerializedName("AccountNumber")
    private String accountNumber;
    /**
     * Both dates are plain strings that nothing here parses or compares, so their format, and
     * dateFrom not being after dateTo, are up to the caller.
     */
    @SerializedName("DateFrom")
    private String dateFrom;
    @SerializedName("DateTo")
    private String dateTo;
    /**
     * These are boxed Integers, so the paging values may be null, and no range check is done here.
     */
    @SerializedName("PageIndex")
    private Integer pageIndex;
    @SerializedName("PageSize")
    private Integer pageSize;

    /**
     * Arguments are stored in the order given; productType comes before accountNumber, and since
     * both are strings a swap would not be caught by the compiler.
     */
    public RequestGenericTransactions(List<ExtendedPropertie> extendedProperties, String productType, String accountNumber, String dateFrom, String dateTo, Integer pageIndex, Integer pageSize) {
        super(extendedProperties);
        this.productType = productType;
        this.accountNumber = accountNumber;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        return "RequestGenericTransactions{" +
                "productType='" + productType + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                ", dateFrom='" + dateFrom + '\'' +
                ", dateTo='" + dateTo + '\'' +
                ", pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                '}';
    }
}
