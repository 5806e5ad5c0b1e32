/*
 * Holds three paging counters read by Gson from TotalRecords, PageNumber and PageSize, with
 * getters only.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Meta information block of a server response: paging data of list results.
 */
public class MetaInfoObj implements Serializable {

    private static final long serialVersionUID = 321535541175481488L;

    /**
     * Boxed Integers: a response without these keys leaves them null, so unboxing one into int
     * arithmetic throws a NullPointerException unless it is checked first.
     */
    @SerializedName("TotalRecords")
    private Integer totalRecords;
    @SerializedName("PageNumber")
    private Integer pageNumber;
    @SerializedName("PageSize")
    private Integer pageSize;

    public MetaInfoObj() {
    }

    public Integer getTotalRecords() {
        return totalRecords;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    @Override
    public String toString() {
        return "MetaInfoObj{" +
                "totalRecords=" + totalRecords +
                ", pageNumber=" + pageNumber +
                ", pageSize=" + pageSize +
                '}';
    }
}
