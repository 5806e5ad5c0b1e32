/*
 * Describes a paged, sorted query for unfinished product subscriptions, limited to a list of
 * product ids. The paging pair and the sort pair are stored as given, with no checks; the
 * component tag, extended properties and extra headers go to BaseInput.
 */
package com.obledor.android.core.model.input.productSubscription;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * One page of the product subscriptions the customer left unfinished, for the given products.
 */
public class ProductPendingProcessesInput extends BaseInput {

    /**
     * Kept by reference as passed; a null or empty list is stored unchanged.
     */
    private List<Integer> productIds;
    private Integer pageSize;
    /**
     * No base, zero or one, is fixed here, and nothing derives this value or checks it against
     * pageSize.
     */
    private Integer pageNumber;
    private String orderBy;
    /**
     * Boxed Boolean, so null is a third possible value next to true and false.
     */
    private Boolean orderDescending;

    /**
     * Unlike ProductCreateInput and ProductExecuteInput, the query values come first and the three
     * BaseInput arguments last, so callers must keep this order.
     */
    public ProductPendingProcessesInput(List<Integer> productIds, Integer pageSize, Integer pageNumber, String orderBy, Boolean orderDescending, Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders) {
        super(componentTag, extendedProperties, customExtraHeaders);
        this.productIds = productIds;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.orderBy = orderBy;
        this.orderDescending = orderDescending;
    }

    public List<Integer> getProductIds() {
        return productIds;
    }

    public void setProductIds(List<Integer> productIds) {
        this.productIds = productIds;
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

    @Override
    public String toString() {
        return "ProductPendingProcessesInput{" +
                "productIds=" + productIds +
                ", pageSize=" + pageSize +
                ", pageNumber=" + pageNumber +
                ", orderBy='" + orderBy + '\'' +
                ", orderDescending=" + orderDescending +
                '}';
    }
}
