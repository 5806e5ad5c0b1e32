/*
 * Holds the filters, paging and ordering of a pending operations query as a mutable bean. The
 * constructor fills only six fields (own-operation flag, external id, page number, date window and
 * status ids); the other eleven, such as customer id, channel and transaction ids, account
 * filters, value range, page size and ordering, stay null until their setters are called. Nothing
 * is validated or copied, so each list field is the very list the caller passed and later changes
 * to it show through.
 */
package com.obledor.android.core.model.input.operation.pendingOperations;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.operations.pendingOperations.AccountFilter;

import java.util.List;

/**
 * Filters of the pending operations list and count. Both requests are built from the same input,
 * so the count always matches the list.
 */
public class GetOperationsInput extends BaseInput {

    private String customerId;
    /**
     * Stored as given, so a null list and an empty list remain different values.
     */
    private List<Integer> channelIds;
    private List<Integer> transactionIds;
    private List<AccountFilter> accountFilters;
    private List<Integer> statusIds;
    /**
     * Doubles, unlike the BigDecimal amounts of the history filter, so a bound such as 0.1 is held
     * only as the nearest binary value.
     */
    private Double minTransactionValue;
    private Double maxTransactionValue;
    private String externalId;
    private Boolean ownOperation;
    /**
     * Dates travel as strings and are not parsed, so their format is whatever the caller used and
     * a begin date after the end date is kept.
     */
    private String beginDate;
    private String endDate;
    /**
     * Not taken by the constructor, so it is null unless setPageSize is called; only pageNumber
     * comes from the constructor.
     */
    private Integer pageSize;
    private Integer pageNumber;
    /**
     * Free text with no check against any known field name; orderDescending is a separate boxed
     * flag and is null until set.
     */
    private String orderBy;
    private Boolean orderDescending;
    /**
     * Set only through its setter, as is extendedPropertyValue; both print as null in toString
     * until then.
     */
    private Integer extendedPropertyId;
    private String extendedPropertyValue;

    /**
     * The parameter order differs from the field order: ownOperation comes before externalId,
     * pageNumber before the dates, and statusIds last, so swapping the String arguments
     * externalId, beginDate and endDate still compiles.
     */
    public GetOperationsInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, Boolean ownOperation, String externalId, Integer pageNumber, String beginDate, String endDate, List<Integer> statusIds) {
        super(componentTag, extendedProperties);
        this.ownOperation = ownOperation;
        this.externalId = externalId;
        this.pageNumber = pageNumber;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.statusIds = statusIds;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public List<Integer> getChannelIds() {
        return channelIds;
    }

    public void setChannelIds(List<Integer> channelIds) {
        this.channelIds = channelIds;
    }

    public List<Integer> getTransactionIds() {
        return transactionIds;
    }

    public void setTransactionIds(List<Integer> transactionIds) {
        this.transactionIds = transactionIds;
    }

    public List<AccountFilter> getAccountFilters() {
        return accountFilters;
    }

    public void setAccountFilters(List<AccountFilter> accountFilters) {
        this.accountFilters = accountFilters;
    }

    public List<Integer> getStatusIds() {
        return statusIds;
    }

    public void setStatusIds(List<Integer> statusIds) {
        this.statusIds = statusIds;
    }

    public Double getMinTransactionValue() {
        return minTransactionValue;
    }

    public void setMinTransactionValue(Double minTransactionValue) {
        this.minTransactionValue = minTransactionValue;
    }

    public Double getMaxTransactionValue() {
        return maxTransactionValue;
    }

    public void setMaxTransactionValue(Double maxTransactionValue) {
        this.maxTransactionValue = maxTransactionValue;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public Boolean getOwnOperation() {
        return ownOperation;
    }

    public void setOwnOperation(Boolean ownOperation) {
        this.ownOperation = ownOperation;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public Boolean getOrderDescending() {
        return orderDescending;
    }

    public void setOrderDescending(Boolean orderDescending) {
        this.orderDescending = orderDescending;
    }

    public Integer getExtendedPropertyId() {
        return extendedPropertyId;
    }

    public void setExtendedPropertyId(Integer extendedPropertyId) {
        this.extendedPropertyId = extendedPropertyId;
    }

    public String getExtendedPropertyValue() {
        return extendedPropertyValue;
    }

    public void setExtendedPropertyValue(String extendedPropertyValue) {
        this.extendedPropertyValue = extendedPropertyValue;
    }

    @Override
    public String toString() {
        // Lists every field declared here, null ones included, and relies on each list element's
        // own toString for the account filters.
        return "GetOperationsInput{" +
                "customerId='" + customerId + '\'' +
                ", channelIds=" + channelIds +
                ", transactionIds=" + transactionIds +
                ", accountFilters=" + accountFilters +
                ", statusIds=" + statusIds +
                ", minTransactionValue=" + minTransactionValue +
                ", maxTransactionValue=" + maxTransactionValue +
                ", externalId='" + externalId + '\'' +
                ", ownOperation=" + ownOperation +
                ", beginDate='" + beginDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", pageSize=" + pageSize +
                ", pageNumber=" + pageNumber +
                ", orderBy='" + orderBy + '\'' +
                ", orderDescending=" + orderDescending +
                ", extendedPropertyId=" + extendedPropertyId +
                ", extendedPropertyValue='" + extendedPropertyValue + '\'' +
                '}';
    }
}
