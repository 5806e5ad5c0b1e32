/*
 * Query body for the message list: an integer type filter, start and end dates as Strings, and two
 * paging values. Every field is a String or a boxed Integer, so each can be null. Nothing here
 * checks that the dates are in order or that currentPage lies within numberOfPages; Gson receives
 * the values as given.
 */
package com.obledor.android.core.model.network.request.messages;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

/**
 * One page of the message list, filtered by type and date range.
 */
public class RequestMessages extends RequestObject {

    @SerializedName("MessageType")
    private Integer messageType;
    /**
     * The dates are plain Strings, so their format is whatever the caller passes; this class
     * parses nothing.
     */
    @SerializedName("StartDate")
    private String startDate;
    @SerializedName("EndDate")
    private String endDate;
    @SerializedName("CurrentPage")
    private Integer currentPage;
    @SerializedName("NumberOfPages")
    private Integer numberOfPages;

    /**
     * Argument order is type, start, end, current page, page count. The two Strings and the two
     * Integers next to each other can be swapped without a compile error.
     */
    public RequestMessages(List<ExtendedPropertie> extendedProperties, Integer messageType, String startDate, String endDate, Integer currentPage, Integer numberOfPages) {
        super(extendedProperties);
        this.messageType = messageType;
        this.startDate = startDate;
        this.endDate = endDate;
        this.currentPage = currentPage;
        this.numberOfPages = numberOfPages;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getNumberOfPages() {
        return numberOfPages;
    }

    public void setNumberOfPages(Integer numberOfPages) {
        this.numberOfPages = numberOfPages;
    }

    @Override
    public String toString() {
        // Prints every filter but not the extended properties. Integers print bare and Strings
        // quoted.
        return "RequestMessages{" +
                "messageType=" + messageType +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", currentPage=" + currentPage +
                ", numberOfPages=" + numberOfPages +
                '}';
    }
}
