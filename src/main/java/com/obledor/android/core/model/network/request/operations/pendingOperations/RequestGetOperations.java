/*
 * Request body carrying the filter, paging and sorting criteria for an operations query, each sent
 * under the JSON key in its @SerializedName next to RequestObject's extended properties. The class
 * only stores values: it checks no ranges or formats and copies no lists, so whatever the caller
 * builds is what gets serialized. Every field is a reference type, so any of them may be left
 * null, and with Gson's default settings null fields are left out of the JSON.
 */
package com.obledor.android.core.model.network.request.operations.pendingOperations;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.operations.pendingOperations.AccountFilter;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestGetOperations extends RequestObject {

    /**
     * customerId is a String, so it is sent as a JSON string even when it holds only digits.
     */
    @SerializedName("CustomerId")
    private String customerId;
    /**
     * The channel, transaction and status filters are lists of integer codes that the class does
     * not interpret. An empty list is serialized as an empty JSON array rather than omitted.
     */
    @SerializedName("ChannelIds")
    private List<Integer> channelIds;
    @SerializedName("TransactionIds")
    private List<Integer> transactionIds;
    /**
     * The Java name and the JSON key differ here: the field is accountFilters, but the key is
     * "Accounts".
     */
    @SerializedName("Accounts")
    private List<AccountFilter> accountFilters;
    @SerializedName("StatusIds")
    private List<Integer> statusIds;
    /**
     * The minimum and maximum are set independently; nothing here requires min to be at most max.
     */
    @SerializedName("MinTransactionValue")
    private Double minTransactionValue;
    @SerializedName("MaxTransactionValue")
    private Double maxTransactionValue;
    @SerializedName("ExternalId")
    private String externalId;
    @SerializedName("OwnOperation")
    private Boolean ownOperation;
    /**
     * Dates are plain strings sent as given, so the caller must already have formatted them the
     * way the server expects.
     */
    @SerializedName("BeginDate")
    private String beginDate;
    @SerializedName("EndDate")
    private String endDate;
    /**
     * Page size and page number are sent as given; nothing here checks that they are positive.
     */
    @SerializedName("PageSize")
    private Integer pageSize;
    @SerializedName("PageNumber")
    private Integer pageNumber;
    /**
     * orderBy is a free-form string and orderDescending a nullable flag; both pass through
     * unchecked.
     */
    @SerializedName("OrderBy")
    private String orderBy;
    @SerializedName("OrderDescending")
    private Boolean orderDescending;
    /**
     * The extended property id and value travel as a pair but are set independently, so one can be
     * sent without the other.
     */
    @SerializedName("ExtendedPropertyId")
    private Integer extendedPropertyId;
    @SerializedName("ExtendedPropertyValue")
    private String extendedPropertyValue;

    /**
     * There are eighteen positional parameters, and several adjacent ones share a type: the min
     * and max values are both Double, the begin and end dates both String, and page size and page
     * number both Integer. Swapping a pair therefore still compiles and silently changes the
     * query.
     */
    public RequestGetOperations(List<ExtendedPropertie> extendedProperties, String customerId, List<Integer> channelIds,
                                List<Integer> transactionIds, List<AccountFilter> accountFilters,
                                List<Integer> statusIds, Double minTransactionValue, Double maxTransactionValue,
                                String externalId, Boolean ownOperation, String beginDate, String endDate,
                                Integer pageSize, Integer pageNumber, String orderBy, Boolean orderDescending,
                                Integer extendedPropertyId, String extendedPropertyValue) {
        super(extendedProperties);
        this.customerId = customerId;
        this.channelIds = channelIds;
        this.transactionIds = transactionIds;
        this.accountFilters = accountFilters;
        this.statusIds = statusIds;
        this.minTransactionValue = minTransactionValue;
        this.maxTransactionValue = maxTransactionValue;
        this.externalId = externalId;
        this.ownOperation = ownOperation;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.orderBy = orderBy;
        this.orderDescending = orderDescending;
        this.extendedPropertyId = extendedPropertyId;
        this.extendedPropertyValue = extendedPropertyValue;
    }

    /**
     * Getters that return lists hand back the stored list itself, so changes made through them
     * alter this request.
     */
    public List<AccountFilter> getAccountFilters() {
        return accountFilters;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public List<Integer> getChannelIds() {
        return channelIds;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getEndDate() {
        return endDate;
    }

    public Integer getExtendedPropertyId() {
        return extendedPropertyId;
    }

    public String getExtendedPropertyValue() {
        return extendedPropertyValue;
    }

    public String getExternalId() {
        return externalId;
    }

    public Double getMaxTransactionValue() {
        return maxTransactionValue;
    }

    public Double getMinTransactionValue() {
        return minTransactionValue;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public Boolean getOrderDescending() {
        return orderDescending;
    }

    public Boolean getOwnOperation() {
        return ownOperation;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public List<Integer> getStatusIds() {
        return statusIds;
    }

    public List<Integer> getTransactionIds() {
        return transactionIds;
    }

    /**
     * Each setter replaces one field and keeps the given list or value as is.
     */
    public void setAccountFilters(List<AccountFilter> accountFilters) {
        this.accountFilters = accountFilters;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setChannelIds(List<Integer> channelIds) {
        this.channelIds = channelIds;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setExtendedPropertyId(Integer extendedPropertyId) {
        this.extendedPropertyId = extendedPropertyId;
    }

    public void setExtendedPropertyValue(String extendedPropertyValue) {
        this.extendedPropertyValue = extendedPropertyValue;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setMaxTransactionValue(Double maxTransactionValue) {
        this.maxTransactionValue = maxTransactionValue;
    }

    public void setMinTransactionValue(Double minTransactionValue) {
        this.minTransactionValue = minTransactionValue;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setOrderDescending(Boolean orderDescending) {
        this.orderDescending = orderDescending;
    }

    public void setOwnOperation(Boolean ownOperation) {
        this.ownOperation = ownOperation;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setStatusIds(List<Integer> statusIds) {
        this.statusIds = statusIds;
    }

    public void setTransactionIds(List<Integer> transactionIds) {
        this.transactionIds = transactionIds;
    }

    /**
     * Lists every field of this class but not the superclass's extended properties, since
     * super.toString() is not called.
     */
    @Override
    public String toString() {
        return "RequestGetOperations{" +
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
