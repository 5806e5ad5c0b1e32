/*
 * Copies a NewTermDepositInput into a Gson request body, with one field per JSON key given by the
 * annotations. The constructor is the only place where values are set, since there are no setters,
 * and only five of the sixteen values can be read back through getters; the rest leave the object
 * only through serialization. The extended properties come from the same input and are passed up
 * to RequestObject.
 */
package com.obledor.android.core.model.network.request.savingConstitution;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.input.savingConstitution.NewTermDepositInput;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.Date;

/**
 * Constitutes a term deposit: the product, the account it is funded from, amount, length and
 * start, renewal and maturity options. A scheduled constitution carries the operation id and the
 * date it is to run on.
 */
public class RequestNewTermDeposit extends RequestObject {

    @SerializedName("TermDepositProductId")
    private String termDepositProductId;
    @SerializedName("ProductDescription")
    private String productDescription;
    @SerializedName("CurrentAccountNumber")
    private String currentAccountNumber;
    @SerializedName("Amount")
    private String amount;
    @SerializedName("Currency")
    private String currency;
    @SerializedName("Length")
    private Integer length;
    @SerializedName("LengthUnit")
    private String lengthUnit;
    @SerializedName("RenewalOption")
    private String renewalOption;
    /**
     * A primitive boolean always holds a value, false by default, so this key is never null in the
     * output.
     */
    @SerializedName("AutomaticRenewal")
    private boolean automaticRenewal;
    @SerializedName("StartDate")
    private String startDate;
    @SerializedName("CapitalizeInterest")
    private boolean capitalizeInterest;
    @SerializedName("InterestRate")
    private String interestRate;
    @SerializedName("MaturityOption")
    private String maturityOption;
    @SerializedName("MaturityAccountNumber")
    private String maturityAccountNumber;
    @SerializedName("OperationId")
    private String operationId;
    /**
     * A java.util.Date; how it appears in the JSON depends on the date settings of the Gson
     * instance that serializes it.
     */
    @SerializedName("StoreAndForwardDate")
    private Date storeAndForwardDate;

    /**
     * input must not be null, because its first use, in the super call, would throw a
     * NullPointerException.
     */
    public RequestNewTermDeposit(NewTermDepositInput input) {
        super(input.getExtendedProperties());
        this.termDepositProductId = input.getTermDepositProductId();
        this.productDescription = input.getProductDescription();
        this.currentAccountNumber = input.getCurrentAccountNumber();
        this.amount = input.getAmount();
        this.currency = input.getCurrency();
        // The length and its unit are read from the input's getLenght and getLenghtUnit.
        this.length = input.getLenght();
        this.lengthUnit = input.getLenghtUnit();
        this.renewalOption = input.getRenewalOption();
        this.automaticRenewal = input.isAutomaticRenewal();
        this.startDate = input.getStartDate();
        this.capitalizeInterest = input.isCapitalizeInterest();
        this.interestRate = input.getInterestRate();
        this.maturityOption = input.getMaturityOption();
        this.maturityAccountNumber = input.getMaturityAccountNumber();
        // Both scheduling values are copied even when they are null.
        this.operationId = input.getOperationId();
        this.storeAndForwardDate = input.getStoreAndForwardDate();
    }

    public String getTermDepositProductId() {
        return termDepositProductId;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getOperationId() {
        return operationId;
    }

    public Date getStoreAndForwardDate() {
        return storeAndForwardDate;
    }
}
