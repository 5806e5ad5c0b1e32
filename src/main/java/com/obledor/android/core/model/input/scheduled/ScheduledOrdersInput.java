/*
 * Collects the filters, paging and sort key for listing scheduled orders, passing only the tag and
 * extended properties to BaseInput. Every filter is a boxed value or a reference, so any of them
 * can be null; nothing here checks or combines them. The date window uses java.util.Date objects
 * rather than the strings used by SavingsAccountTransactionsInput.
 */
package com.obledor.android.core.model.input.scheduled;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.Date;
import java.util.List;

/**
 * Filters of the scheduled (standing) orders list: page size, account, periodicity,
 * status, transfer type and a date window.
 */
public class ScheduledOrdersInput extends BaseInput {

    private Integer pageSize;
    private String accountNumber;
    /**
     * In the constructor this comes after accountNumber, not beside pageSize.
     */
    private Integer pageNumber;
    /**
     * Three Integer filters in a row, periodicityFilter, statusFilter and typeFilter, share a
     * type, so swapped arguments still compile.
     */
    private Integer periodicityFilter;
    private Integer statusFilter;
    private Integer typeFilter;
    /**
     * A string id next to the Integer periodicityFilter; the two are stored independently, and
     * neither is derived from the other.
     */
    private String periodicityId;
    /**
     * Boxed Boolean, so null is possible beside true and false.
     */
    private Boolean active;
    /**
     * Stored by reference; Date is mutable, so a caller who changes the object after construction
     * also changes this filter, and the same holds for dateTo.
     */
    private Date dateFrom;
    private Date dateTo;
    /**
     * Free text, with no allowed values enforced here.
     */
    private String orderBy;

    /**
     * Takes eleven values after the two BaseInput arguments, and assigns each exactly as received.
     */
    public ScheduledOrdersInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, Integer pageSize, String accountNumber, Integer pageNumber, Integer periodicityFilter, Integer statusFilter, Integer typeFilter, String periodicityId, Boolean active, Date dateFrom, Date dateTo, String orderBy) {
        super(componentTag, extendedProperties);
        this.pageSize = pageSize;
        this.accountNumber = accountNumber;
        this.pageNumber = pageNumber;
        this.periodicityFilter = periodicityFilter;
        this.statusFilter = statusFilter;
        this.typeFilter = typeFilter;
        this.periodicityId = periodicityId;
        this.active = active;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.orderBy = orderBy;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public Integer getPeriodicityFilter() {
        return periodicityFilter;
    }

    public void setPeriodicityFilter(Integer periodicityFilter) {
        this.periodicityFilter = periodicityFilter;
    }

    public Integer getStatusFilter() {
        return statusFilter;
    }

    public void setStatusFilter(Integer statusFilter) {
        this.statusFilter = statusFilter;
    }

    public String getPeriodicityId() {
        return periodicityId;
    }

    public void setPeriodicityId(String periodicityId) {
        this.periodicityId = periodicityId;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Date getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(Date dateFrom) {
        this.dateFrom = dateFrom;
    }

    public Date getDateTo() {
        return dateTo;
    }

    public void setDateTo(Date dateTo) {
        this.dateTo = dateTo;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    @Override
    public String toString() {
        // Dates print through Date.toString, which uses the device's default time zone.
        return "ScheduledOrdersInput{" +
                "pageSize=" + pageSize +
                ", accountNumber='" + accountNumber + '\'' +
                ", pageNumber=" + pageNumber +
                ", periodicityFilter=" + periodicityFilter +
                ", statusFilter=" + statusFilter +
                ", typeFilter=" + typeFilter +
                ", periodicityId='" + periodicityId + '\'' +
                ", active=" + active +
                ", dateFrom=" + dateFrom +
                ", dateTo=" + dateTo +
                ", orderBy='" + orderBy + '\'' +
                '}';
    }
}
