/*
 * Gathers the filters for an operations history query. These are a status, a date range, a page
 * and page size, an amount range as BigDecimal, an account number, a noLogin flag, and a single
 * extended property id and value pair. Every field is a reference type, so any filter can be null.
 * The class only carries values; it checks neither that InitialDate precedes FinalDate nor that
 * InitialAmount is at most FinalAmount.
 */
package com.obledor.android.core.model.network.request.operations;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.math.BigDecimal;
import java.util.List;

/**
 * Filters of the operations history. Null filters are left out of the JSON.
 */
public class RequestOperationsList extends RequestObject {

    @SerializedName("Status")
    private String status;
    @SerializedName("InitialDate")
    private String initialDate;
    @SerializedName("FinalDate")
    private String finalDate;
    @SerializedName("Page")
    private Integer page;
    @SerializedName("PageSize")
    private Integer pageSize;
    /**
     * BigDecimal keeps exact decimal digits, so an amount such as 10.50 is not turned into a
     * binary double approximation before Gson writes it as a JSON number.
     */
    @SerializedName("InitialAmount")
    private BigDecimal initialAmount;
    @SerializedName("FinalAmount")
    private BigDecimal finalAmount;
    @SerializedName("AccountNumber")
    private String accountNumber;
    /**
     * A Boolean rather than boolean, so the filter has three states: true, false and null.
     */
    @SerializedName("NoLogin")
    private Boolean noLogin;
    /**
     * These two travel as one id and value pair, separate from the extendedProperties list
     * inherited from RequestObject.
     */
    @SerializedName("ExtendedPropertyId")
    private Integer extendedPropertyId;
    @SerializedName("ExtendedPropertyValue")
    private String extendedPropertyValue;

    /**
     * Twelve arguments, with several of the same type next to each other: three Strings, two
     * Integers and two BigDecimals. A swap among them compiles and silently moves a filter to the
     * wrong key.
     */
    public RequestOperationsList(List<ExtendedPropertie> extendedProperties, String status, String initialDate, String finalDate, Integer page, Integer pageSize, BigDecimal initialAmount, BigDecimal finalAmount, String accountNumber, Boolean noLogin, Integer extendedPropertyId, String extendedPropertyValue) {
        super(extendedProperties);
        this.status = status;
        this.initialDate = initialDate;
        this.finalDate = finalDate;
        this.page = page;
        this.pageSize = pageSize;
        this.initialAmount = initialAmount;
        this.finalAmount = finalAmount;
        this.accountNumber = accountNumber;
        this.noLogin = noLogin;
        this.extendedPropertyId = extendedPropertyId;
        this.extendedPropertyValue = extendedPropertyValue;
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

    public Boolean getNoLogin() {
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
        // Prints every filter without masking, account number included, and omits the inherited
        // list. BigDecimal values use their own toString, so 10.50 prints as 10.50.
        return "RequestOperationsList{" +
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
