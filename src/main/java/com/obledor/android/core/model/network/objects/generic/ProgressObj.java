/*
 * Holds a progress count, its total and a description, read by Gson from Current, Total and
 * Description, with getters only.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Progress block of a server response for long running operations.
 */
public class ProgressObj implements Serializable {

    private static final long serialVersionUID = 2749698724948892376L;

    /**
     * Boxed Integers that stay null when absent, so callers computing a ratio must check both for
     * null and check total for zero.
     */
    @SerializedName("Current")
    private Integer current;
    @SerializedName("Total")
    private Integer total;
    @SerializedName("Description")
    private String description;

    public ProgressObj() {
    }

    public Integer getCurrent() {
        return current;
    }

    public Integer getTotal() {
        return total;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "ProgressObj{" +
                "current=" + current +
                ", total=" + total +
                ", description='" + description + '\'' +
                '}';
    }
}
