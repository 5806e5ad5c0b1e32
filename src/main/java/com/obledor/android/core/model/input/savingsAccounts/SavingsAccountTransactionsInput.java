/*
 * Describes a paged request for the movements of one savings account between two dates, with the
 * tag, extended properties and extra headers handed to BaseInput. All values are stored as given,
 * and each has a getter and setter.
 */
package com.obledor.android.core.model.input.savingsAccounts;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * One page of a savings account's movements within a date window.
 */
public class SavingsAccountTransactionsInput extends BaseInput {

    private String accountNumber;
    /**
     * The dates are plain strings; neither their format nor whether dateFrom comes before dateTo
     * is checked here.
     */
    private String dateFrom;
    private String dateTo;
    /**
     * Named pageIndex here, not pageNumber as in ProductPendingProcessesInput and
     * ScheduledOrdersInput, and this class sets no base, zero or one.
     */
    private Integer pageIndex;
    private Integer pageSize;

    /**
     * The three BaseInput arguments come first; the two date strings and the two paging Integers
     * are easy to swap, since each pair shares a type.
     */
    public SavingsAccountTransactionsInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders, String accountNumber, String dateFrom, String dateTo, Integer pageIndex, Integer pageSize) {
        super(componentTag, extendedProperties, customExtraHeaders);
        this.accountNumber = accountNumber;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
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

    public Integer getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        return "SavingsAccountTransactionsInput{" +
                "accountNumber='" + accountNumber + '\'' +
                ", dateFrom='" + dateFrom + '\'' +
                ", dateTo='" + dateTo + '\'' +
                ", pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                '}';
    }
}
