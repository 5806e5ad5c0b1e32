/*
 * Holds the paging and filter values for one issued-cheques query: the account, a date window
 * given as two strings, the page size and the page number, next to the component tag and extended
 * properties handed to BaseInput. The constructor stores every value unchanged, so this class
 * makes no format or range check on the dates or page values.
 */
package com.obledor.android.core.model.input.cheques;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * One page of the cheques issued on an account within a date window.
 */
public class IssuedChequesInput extends BaseInput {

    /**
     * Both paging values are boxed Integers, so null can be passed and is kept as is.
     */
    private Integer pageSize;
    private Integer pageNumber;
    private String accountNumber;
    /**
     * The dates are kept as strings in whatever format the caller supplies; nothing here parses or
     * orders them, so dateFrom after dateTo is accepted.
     */
    private String dateFrom;
    private String dateTo;

    public IssuedChequesInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, Integer pageSize, Integer pageNumber, String accountNumber, String dateFrom, String dateTo) {
        super(componentTag, extendedProperties);
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.accountNumber = accountNumber;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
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

    @Override
    public String toString() {
        // Account number and dates are quoted in the text, the page values are not; a null field
        // prints as the word null.
        return "IssuedChequesInput{" +
                "pageSize=" + pageSize +
                ", pageNumber=" + pageNumber +
                ", accountNumber='" + accountNumber + '\'' +
                ", dateFrom='" + dateFrom + '\'' +
                ", dateTo='" + dateTo + '\'' +
                '}';
    }
}
