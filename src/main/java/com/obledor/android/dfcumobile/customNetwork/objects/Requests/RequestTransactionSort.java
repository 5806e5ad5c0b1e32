/*
 * Builds a paged, date-bounded account history request from six constructor arguments, each sent
 * under its own JSON key; the class sets no defaults and checks no ranges.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.request.generic.RequestObject;

/**
 * Asks for a page of an account's latest movements between two dates, in the given order (1 =
 * newest first).
 */
public class RequestTransactionSort extends RequestObject {

    @SerializedName("AccountNumber")
    private String accountNumber;

    /**
     * Dates are plain strings sent as given, so their format is whatever the caller produces;
     * nothing here checks that dateFrom is not after dateTo.
     */
    @SerializedName("DateFrom")
    private String dateFrom;

    @SerializedName("DateTo")
    private String dateTo;

    /**
     * Page index and size are primitive ints, so they always have a value in the body; which
     * number the first page has is set by the caller, not here.
     */
    @SerializedName("PageIndex")
    private int pageIndex;

    @SerializedName("PageSize")
    private int pageSize;

    /**
     * Any int is accepted and sent unchanged.
     */
    @SerializedName("SortType")
    private int sortType;

    /**
     * Argument order matters: dateFrom and dateTo are both Strings, and pageIndex, pageSize and
     * sortType are all ints, so swapped arguments compile and go out under the wrong keys.
     */
    public RequestTransactionSort(String accountNumber, String dateFrom, String dateTo, int pageIndex, int pageSize, int sortType) {
        this.accountNumber = accountNumber;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.sortType = sortType;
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

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }
}
