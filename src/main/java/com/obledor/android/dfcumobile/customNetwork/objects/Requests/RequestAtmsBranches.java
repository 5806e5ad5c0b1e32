/*
 * Describes a paged query for branch and ATM locations, holding two inclusion flags and paging
 * values that Gson writes as includeBranches, includeATMs, PageSize and PageIndex. Values are set
 * through the constructor, setters or chainable with-methods, and none are validated.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.google.gson.annotations.SerializedName;

public class RequestAtmsBranches extends RequestObject {

    /**
     * Boxed types let each value stay null. A default Gson instance omits null fields, so an unset
     * flag or page value is left out of the JSON rather than sent as false or 0.
     */
    @SerializedName("includeBranches")
    private Boolean includeBranches;
    @SerializedName("includeATMs")
    private Boolean includeATMs;
    @SerializedName("PageSize")
    private Integer pageSize;
    @SerializedName("PageIndex")
    private Integer pageIndex;

    /**
     * Leaves all four fields null, to be filled in afterwards through setters or with-methods.
     */
    public RequestAtmsBranches() {

    }

    /**
     * new RequestAtmsBranches(true, false, 20, 0) yields includeBranches true, includeATMs false,
     * PageSize 20 and PageIndex 0.
     */
    public RequestAtmsBranches(Boolean includeBranches, Boolean includeATMs, Integer pageSize, Integer pageIndex) {
        this.includeBranches = includeBranches;
        this.includeATMs = includeATMs;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }

    public Boolean getIncludeATMs() {
        return includeATMs;
    }

    public Boolean getIncludeBranches() {
        return includeBranches;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setIncludeATMs(Boolean includeATMs) {
        this.includeATMs = includeATMs;
    }

    public void setIncludeBranches(Boolean includeBranches) {
        this.includeBranches = includeBranches;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Each with-method returns this, so several values can be set in one chained expression on the
     * same instance.
     */
    public RequestAtmsBranches withIncludeATMs(Boolean includeATMs) {
        this.includeATMs = includeATMs;
        return this;
    }

    public RequestAtmsBranches withIncludeBranches(Boolean includeBranches) {
        this.includeBranches = includeBranches;
        return this;
    }

    public RequestAtmsBranches withPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public RequestAtmsBranches withPageSize(Integer pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
