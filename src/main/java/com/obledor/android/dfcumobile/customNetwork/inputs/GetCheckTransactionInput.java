/*
 * Describes a paged request for check transactions on one account, filtered by a date range and a
 * state id. The constructor fills every field except requestFromWS, which stays null until
 * setRequestFromWS is called. Each field can be replaced later through its setter, and the dates
 * travel as plain strings in whatever format the caller supplies.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

public class GetCheckTransactionInput extends BaseTransactionInput {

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

    public String getIdState() {
        return idState;
    }

    public void setIdState(String idState) {
        this.idState = idState;
    }

    /**
     * Stored as given; nothing checks that initialDate comes before finalDate or that either value
     * is non-null.
     */
    private String initialDate;
    private String finalDate;
    private String idState;
    private String accountNumber;

    public Boolean getRequestFromWS() {
        return requestFromWS;
    }

    public void setRequestFromWS(Boolean requestFromWS) {
        this.requestFromWS = requestFromWS;
    }

    /**
     * A boxed Boolean that the constructor leaves null, so a caller that unboxes it before the
     * setter runs gets a NullPointerException.
     */
    private Boolean requestFromWS;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * Both paging values are plain ints with no range check. The constructor takes pageIndex
     * before pageNumber, so swapping them at a call site still compiles.
     */
    private int pageIndex;
    private int pageNumber;

    public GetCheckTransactionInput(List<ExtendedPropertie> extendedProperties, String initialDate, String finalDate, String idState, String accountNumber, int pageIndex, int pageNumber) {
        super();
        setExtendedProperties(extendedProperties);
        this.initialDate = initialDate;
        this.finalDate = finalDate;
        this.idState = idState;
        this.accountNumber = accountNumber;
        this.pageIndex = pageIndex;
        this.pageNumber = pageNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }
}
