/*
 * Gathers every criterion of one history query into a mutable holder: the constructor fills nine
 * fields, and the two extended property fields stay null until their setters are called. No field
 * is checked or normalised here, so dates stay strings in whatever format the caller built, and
 * amounts and paging values keep whatever the caller passed, null included. toString lists all
 * eleven fields but nothing from BaseInput.
 */
package com.obledor.android.core.model.input.operation;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.math.BigDecimal;
import java.util.List;

/**
 * Filters of the operations history: status, date window, page, amount range and account.
 * noLogin asks for the operations made without a login (quick operations) as well.
 */
public class OperationHistoricFilterInput extends BaseInput {

    private String status;
    /**
     * Dates travel as plain strings; no parsing or ordering check happens here, so an initial date
     * after the final date is kept as given.
     */
    private String initialDate;
    private String finalDate;
    private Integer page;
    private Integer pageSize;
    /**
     * BigDecimal keeps the amount bounds exact, so a bound such as 10.10 is not turned into the
     * nearest binary value the way a double would be.
     */
    private BigDecimal initialAmount;
    private BigDecimal finalAmount;
    private String accountNumber;
    /**
     * Boxed, so it can be null when the caller does not decide either way.
     */
    private Boolean noLogin;
    /**
     * Not taken by the constructor: set it with its setter, together with extendedPropertyValue,
     * after construction.
     */
    private Integer extendedPropertyId;
    private String extendedPropertyValue;

    public OperationHistoricFilterInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String status, String initialDate, String finalDate, Integer page, Integer pageSize, BigDecimal initialAmount, BigDecimal finalAmount, String accountNumber, Boolean noLogin) {
        super(componentTag, extendedProperties);
        this.status = status;
        this.initialDate = initialDate;
        this.finalDate = finalDate;
        this.page = page;
        this.pageSize = pageSize;
        this.initialAmount = initialAmount;
        this.finalAmount = finalAmount;
        this.accountNumber = accountNumber;
        this.noLogin = noLogin;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInitialDate() {
        return initialDate;
    }

    public void setInitialDate(String initialDate) {
        this.initialDate = initialDate;
    }

    public String getFinalDate() {
        return finalDate;
    }

    public void setFinalDate(String finalDate) {
        this.finalDate = finalDate;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public BigDecimal getInitialAmount() {
        return initialAmount;
    }

    public void setInitialAmount(BigDecimal initialAmount) {
        this.initialAmount = initialAmount;
    }

    public BigDecimal getFinalAmount() {
        return finalAmount;
    }

    public void setFinalAmount(BigDecimal finalAmount) {
        this.finalAmount = finalAmount;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    /**
     * Returns the boxed value, which is null when noLogin was passed as null; assigning that to a
     * primitive boolean throws a NullPointerException.
     */
    public Boolean isNoLogin() {
        return noLogin;
    }

    public void setNoLogin(Boolean noLogin) {
        this.noLogin = noLogin;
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
        // Includes the two extended property fields even when they were never set, printing them
        // as null.
        return "OperationHistoricFilterInput{" +
                "status='" + status + '\'' +
                ", initialDate='" + initialDate + '\'' +
                ", finalDate='" + finalDate + '\'' +
                ", page=" + page +
                ", pageSize=" + pageSize +
                ", initialAmount=" + initialAmount +
                ", finalAmount=" + finalAmount +
                ", accountNumber='" + accountNumber + '\'' +
                ", noLogin=" + noLogin +
                ", extendedPropertyId=" + extendedPropertyId +
                ", extendedPropertyValue='" + extendedPropertyValue + '\'' +
                '}';
    }
}
