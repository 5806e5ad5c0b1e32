/*
 * Builds the payload for a paged check transaction query over a date range, an IDState value and
 * an account number, on top of the extended properties kept by RequestObject. The full constructor
 * takes every value, including a RequestFromWS flag that may be null. The input constructor reads
 * from a GetCheckTransactionInput and always sets that flag to true.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.GetCheckTransactionInput;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestGetCheckTransaction  extends RequestObject {

    /**
     * A fixed serialVersionUID keeps Java serialization of this class stable across compatible
     * field changes. Changing the value makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = -4516279672982718865L;

    /**
     * Dates are plain strings with no format or order check here, so an initial date later than
     * the final date is passed on unchanged.
     */
    @SerializedName("InitialDate")
    private String initialDate;
    @SerializedName("FinalDate")
    private String finalDate;
    @SerializedName("IDState")
    private String idState;
    @SerializedName("AccountNumber")
    private String accountNumber;
    /**
     * pageIndex and pageNumber are sent as separate keys, and neither is checked against a range.
     */
    @SerializedName("PageIndex")
    private int pageIndex;
    @SerializedName("PageNumber")
    private int pageNumber;
    /**
     * A boxed Boolean, so the full constructor can leave it null, which Gson omits by default; the
     * input constructor always sets it to true instead.
     */
    @SerializedName("RequestFromWS")
    private Boolean requestFromWS;

    public RequestGetCheckTransaction(List<ExtendedPropertie> extendedPropeties, String initialDate, String finalDate, String idState, String accountNumber, int pageIndex, int pageNumber, Boolean requestFromWS) {
        super(extendedPropeties);
        this.initialDate = initialDate;
        this.finalDate = finalDate;
        this.idState = idState;
        this.accountNumber = accountNumber;
        this.pageIndex = pageIndex;
        this.pageNumber = pageNumber;
        this.requestFromWS = requestFromWS;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getFinalDate() {
        return finalDate;
    }

    public String getIdState() {
        return idState;
    }

    public String getInitialDate() {
        return initialDate;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public Boolean getRequestFromWS() {
        return requestFromWS;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setFinalDate(String finalDate) {
        this.finalDate = finalDate;
    }

    public void setIdState(String idState) {
        this.idState = idState;
    }

    public void setInitialDate(String initialDate) {
        this.initialDate = initialDate;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setRequestFromWS(Boolean requestFromWS) {
        this.requestFromWS = requestFromWS;
    }

    /**
     * The extended properties come from the input and go to the parent before any field is set,
     * because super must run first.
     */
    public RequestGetCheckTransaction(GetCheckTransactionInput input){
        super(input.getExtendedProperties());
        this.initialDate = input.getInitialDate();
        this.finalDate = input.getFinalDate();
        this.idState = input.getIdState();
        this.accountNumber = input.getAccountNumber();
        this.pageIndex = input.getPageIndex();
        this.pageNumber = input.getPageNumber();
        this.requestFromWS = true;
    }
}
