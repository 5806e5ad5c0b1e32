/*
 * Holds the request body for executing a transfer, which Gson turns into JSON under the keys named
 * in each @SerializedName annotation, while the favourite draft and extended properties sit in the
 * parent classes. Four positional constructors each fill a different subset of fields. A fifth
 * constructor copies every field from an ExecuteTransferInput and also builds the schedule and
 * attaches a favourite draft when the input has them. After construction the getters and setters
 * read and replace single fields, and no method here computes or checks one value from another.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.scheduled.Schedule;
import com.obledor.android.dfcumobile.customNetwork.inputs.ExecuteTransferInput;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * Every constructor sets the same core: account number, amounts, currencies, exchange rates,
 * destination account, beneficiary name, number and bank name, description, transfer type and the
 * negotiated-rate fields. They differ in which beneficiary bank code, branch, address, SWIFT,
 * sender-address and charge-bearer fields they fill, plus the schedule and favourite draft. Any
 * field a constructor skips keeps its Java default: null for objects, 0 for transferType and false
 * for the booleans.
 */
public class RequestExecuteTransfer extends RequestFavoritDraftObject {

    @SerializedName("AccountNumber")
    private String accountNumber;

    /**
     * The amount, exchangeRate, exchangeRateDisplay and amountDefaultCurrency values are stored
     * exactly as passed, and nothing in this class multiplies, rounds or compares them, so any
     * agreement between them depends on whoever builds the request; Gson writes BigDecimal values
     * as JSON numbers.
     */
    @SerializedName("Amount")
    private BigDecimal amount;

    @SerializedName("AmountDefaultCurrency")
    private BigDecimal amountDefaultCurrency;

    @SerializedName("CurrencyDefault")
    private String currencyDefault;

    @SerializedName("ExchangeRate")
    private BigDecimal exchangeRate;

    @SerializedName("ExchangeRateDisplay")
    private BigDecimal exchangeRateDisplay;

    @SerializedName("Currency")
    private String currency;

    @SerializedName("DestinAccountNumber")
    private String destinAccountNumber;

    @SerializedName("BeneficiaryName")
    private String beneficiaryName;

    @SerializedName("BeneficiaryNumber")
    private String beneficiaryNumber;

    @SerializedName("BeneficiaryBankName")
    private String beneficiaryBankName;

    @SerializedName("BeneficiaryBankCode")
    private String beneficiaryBankCode;

    @SerializedName("BeneficiaryBranchName")
    private String beneficiaryBranchName;

    @SerializedName("BeneficiaryBranchCode")
    private String beneficiaryBranchCode;

    @SerializedName("BeneficiaryAddress")
    private String beneficiaryAddress;

    @SerializedName("Description")
    private String description;

    /**
     * This is a primitive, so it is never null: left unset it holds 0 and Gson still writes
     * TransferType as 0, whereas unset object fields stay null and Gson's default settings leave
     * them out of the JSON.
     */
    @SerializedName("TransferType")
    private int transferType;

    @SerializedName("TransferTypeDescription")
    private String transferTypeDescription;

    @SerializedName("Swift")
    private String swift;

    @SerializedName("SenderAddress1")
    private String senderAddress1;

    @SerializedName("SenderAddress2")
    private String senderAddress2;

    @SerializedName("SenderAddress3")
    private String senderAddress3;

    @SerializedName("ChargeBearer")
    private String chargeBearer;

    @SerializedName("ChargeBearerDescription")
    private String chargeBearerDescription;

    /**
     * Sent under the key ScheduleDetail rather than the field name; among the constructors and
     * setters in this class only the ExecuteTransferInput constructor assigns it, and the class
     * has no getter or setter for it.
     */
    @SerializedName("ScheduleDetail")
    private Schedule schedule;

    /**
     * Each constructor assigns hasNegotiatedRate, negotiatedRate, referenceNegotiatedNumber,
     * amountNegotiatedRate and isSellingRate from its arguments or input, and the two booleans are
     * always written to the JSON even when false.
     */
    @SerializedName("HasNegotiatedRate")
    private boolean hasNegotiatedRate;

    @SerializedName("NegotiatedRate")
    private BigDecimal negotiatedRate;

    @SerializedName("ReferenceNegotiatedNumber")
    private String referenceNegotiatedNumber;

    @SerializedName("AmountNegotiatedRate")
    private BigDecimal amountNegotiatedRate;

    @SerializedName("IsSellingRate")
    private boolean isSellingRate;

    // beneficiaryBranchName and beneficiaryBranchCode are accepted here but not stored
    public RequestExecuteTransfer(List<ExtendedPropertie> extendedProperties, String accountNumber, BigDecimal amount, BigDecimal amountDefaultCurrency, String currencyDefault, BigDecimal exchangeRate, BigDecimal exchangeRateDisplay, String currency, String destinAccountNumber, String beneficiaryName, String beneficiaryNumber, String beneficiaryBankName, String beneficiaryBankCode, String beneficiaryBranchName, String beneficiaryBranchCode, String description, int transferType, String transferTypeDescription, boolean hasNegotiatedRate, BigDecimal negotiatedRate, String referenceNegotiatedNumber, BigDecimal amountNegotiatedRate, boolean isSellingRate) {
        // Also leaves beneficiaryAddress, swift, the three sender addresses, chargeBearer,
        // chargeBearerDescription and schedule unset, so under Gson's default settings those keys
        // are absent from the request; it is the only overload taking 23 arguments.
        super(extendedProperties);
        this.accountNumber = accountNumber;
        this.amount = amount;
        this.amountDefaultCurrency = amountDefaultCurrency;
        this.currencyDefault = currencyDefault;
        this.exchangeRate = exchangeRate;
        this.exchangeRateDisplay = exchangeRateDisplay;
        this.currency = currency;
        this.destinAccountNumber = destinAccountNumber;
        this.beneficiaryName = beneficiaryName;
        this.beneficiaryNumber = beneficiaryNumber;
        this.beneficiaryBankName = beneficiaryBankName;
        this.beneficiaryBankCode = beneficiaryBankCode;
        this.description = description;
        this.transferType = transferType;
        this.transferTypeDescription = transferTypeDescription;
        this.hasNegotiatedRate = hasNegotiatedRate;
        this.negotiatedRate = negotiatedRate;
        this.referenceNegotiatedNumber = referenceNegotiatedNumber;
        this.amountNegotiatedRate = amountNegotiatedRate;
        this.isSellingRate = isSellingRate;
    }

    /**
     * Fills beneficiary bank code, branch name and code, address and SWIFT, but not the sender
     * addresses or charge bearer. This overload and the next both take 25 arguments and are told
     * apart only by argument types: here the int transferType is the 18th argument, there it is
     * the 15th. Because almost every argument is a String, a misordered call still compiles and
     * stores values in the wrong fields.
     */
    public RequestExecuteTransfer(List<ExtendedPropertie> extendedProperties, String accountNumber, BigDecimal amount, BigDecimal amountDefaultCurrency, String currencyDefault, BigDecimal exchangeRate, BigDecimal exchangeRateDisplay, String currency, String destinAccountNumber, String beneficiaryName, String beneficiaryNumber, String beneficiaryBankName, String beneficiaryBankCode, String beneficiaryBranchName, String beneficiaryBranchCode, String beneficiaryAddress, String description, int transferType, String transferTypeDescription, String swift, boolean hasNegotiatedRate, BigDecimal negotiatedRate, String referenceNegotiatedNumber, BigDecimal amountNegotiatedRate, boolean isSellingRate) {
        super(extendedProperties);
        this.accountNumber = accountNumber;
        this.amount = amount;
        this.amountDefaultCurrency = amountDefaultCurrency;
        this.currencyDefault = currencyDefault;
        this.exchangeRate = exchangeRate;
        this.exchangeRateDisplay = exchangeRateDisplay;
        this.currency = currency;
        this.destinAccountNumber = destinAccountNumber;
        this.beneficiaryName = beneficiaryName;
        this.beneficiaryNumber = beneficiaryNumber;
        this.beneficiaryBankName = beneficiaryBankName;
        this.beneficiaryBankCode = beneficiaryBankCode;
        this.beneficiaryBranchName = beneficiaryBranchName;
        this.beneficiaryBranchCode = beneficiaryBranchCode;
        this.beneficiaryAddress = beneficiaryAddress;
        this.description = description;
        this.transferType = transferType;
        this.transferTypeDescription = transferTypeDescription;
        this.swift = swift;
        this.hasNegotiatedRate = hasNegotiatedRate;
        this.negotiatedRate = negotiatedRate;
        this.referenceNegotiatedNumber = referenceNegotiatedNumber;
        this.amountNegotiatedRate = amountNegotiatedRate;
        this.isSellingRate = isSellingRate;
    }

    /**
     * Sets beneficiary branch name, SWIFT and the three sender addresses but leaves beneficiary
     * bank code, branch code, address and charge bearer unset; its 13th argument is the branch
     * name, where the other three positional overloads take the bank code in that slot.
     */
    public RequestExecuteTransfer(List<ExtendedPropertie> extendedProperties, String accountNumber, BigDecimal amount, BigDecimal amountDefaultCurrency, String currencyDefault, BigDecimal exchangeRate, BigDecimal exchangeRateDisplay, String currency, String destinAccountNumber, String beneficiaryName, String beneficiaryNumber, String beneficiaryBankName, String beneficiaryBranchName, String description, int transferType, String transferTypeDescription, String senderAddress1, String senderAddress2, String senderAddress3, String swift, boolean hasNegotiatedRate, BigDecimal negotiatedRate, String referenceNegotiatedNumber, BigDecimal amountNegotiatedRate, boolean isSellingRate) {
        super(extendedProperties);
        this.accountNumber = accountNumber;
        this.amount = amount;
        this.amountDefaultCurrency = amountDefaultCurrency;
        this.currencyDefault = currencyDefault;
        this.exchangeRate = exchangeRate;
        this.exchangeRateDisplay = exchangeRateDisplay;
        this.currency = currency;
        this.destinAccountNumber = destinAccountNumber;
        this.beneficiaryName = beneficiaryName;
        this.beneficiaryNumber = beneficiaryNumber;
        this.beneficiaryBankName = beneficiaryBankName;
        this.beneficiaryBranchName = beneficiaryBranchName;
        this.description = description;
        this.transferType = transferType;
        this.transferTypeDescription = transferTypeDescription;
        this.swift = swift;
        this.senderAddress1 = senderAddress1;
        this.senderAddress2 = senderAddress2;
        this.senderAddress3 = senderAddress3;
        this.hasNegotiatedRate = hasNegotiatedRate;
        this.negotiatedRate = negotiatedRate;
        this.referenceNegotiatedNumber = referenceNegotiatedNumber;
        this.amountNegotiatedRate = amountNegotiatedRate;
        this.isSellingRate = isSellingRate;
    }

    /**
     * The 27-argument overload is the only positional one that sets chargeBearer and
     * chargeBearerDescription, which come last after isSellingRate; it also sets bank code,
     * beneficiary address and sender addresses but leaves SWIFT and the beneficiary branch fields
     * unset.
     */
    public RequestExecuteTransfer(List<ExtendedPropertie> extendedProperties, String accountNumber, BigDecimal amount, BigDecimal amountDefaultCurrency, String currencyDefault, BigDecimal exchangeRate, BigDecimal exchangeRateDisplay, String currency, String destinAccountNumber, String beneficiaryName, String beneficiaryNumber, String beneficiaryBankName, String beneficiaryBankCode, String beneficiaryAddress, String description, int transferType, String transferTypeDescription, String senderAddress1, String senderAddress2, String senderAddress3, boolean hasNegotiatedRate, BigDecimal negotiatedRate, String referenceNegotiatedNumber, BigDecimal amountNegotiatedRate, boolean isSellingRate, String chargeBearer, String chargeBearerDescription) {
        super(extendedProperties);
        this.accountNumber = accountNumber;
        this.amount = amount;
        this.amountDefaultCurrency = amountDefaultCurrency;
        this.currencyDefault = currencyDefault;
        this.exchangeRate = exchangeRate;
        this.exchangeRateDisplay = exchangeRateDisplay;
        this.currency = currency;
        this.destinAccountNumber = destinAccountNumber;
        this.beneficiaryName = beneficiaryName;
        this.beneficiaryNumber = beneficiaryNumber;
        this.beneficiaryBankName = beneficiaryBankName;
        this.beneficiaryBankCode = beneficiaryBankCode;
        this.beneficiaryAddress = beneficiaryAddress;
        this.description = description;
        this.transferType = transferType;
        this.transferTypeDescription = transferTypeDescription;
        this.senderAddress1 = senderAddress1;
        this.senderAddress2 = senderAddress2;
        this.senderAddress3 = senderAddress3;
        this.hasNegotiatedRate = hasNegotiatedRate;
        this.negotiatedRate = negotiatedRate;
        this.referenceNegotiatedNumber = referenceNegotiatedNumber;
        this.amountNegotiatedRate = amountNegotiatedRate;
        this.isSellingRate = isSellingRate;
        this.chargeBearer = chargeBearer;
        this.chargeBearerDescription = chargeBearerDescription;
    }

    /**
     * Copies every field from the input, including the schedule and favourite draft that no
     * positional constructor sets; a null input throws NullPointerException as soon as
     * getExtendedProperties is called for the super call.
     */
    public RequestExecuteTransfer(ExecuteTransferInput executeTransferInput) {
        // Java runs the parent constructor first, so the extended properties reach
        // RequestFavoritDraftObject before any field of this class is assigned.
        super(executeTransferInput.getExtendedProperties());
        this.accountNumber = executeTransferInput.getAccountNumber();
        this.amount = executeTransferInput.getAmount();
        this.amountDefaultCurrency = executeTransferInput.getAmountDefaultCurrency();
        this.currencyDefault = executeTransferInput.getCurrencyDefault();
        this.exchangeRate = executeTransferInput.getExchangeRate();
        this.exchangeRateDisplay = executeTransferInput.getExchangeRateDisplay();
        this.currency = executeTransferInput.getCurrency();
        this.destinAccountNumber = executeTransferInput.getDestinAccountNumber();
        this.beneficiaryName = executeTransferInput.getBeneficiaryName();
        this.beneficiaryNumber = executeTransferInput.getBeneficiaryNumber();
        this.beneficiaryBankName = executeTransferInput.getBeneficiaryBankName();
        this.beneficiaryBankCode = executeTransferInput.getBeneficiaryBankCode();
        this.beneficiaryBranchName = executeTransferInput.getBeneficiaryBranchName();
        this.beneficiaryBranchCode = executeTransferInput.getBeneficiaryBranchCode();
        this.beneficiaryAddress = executeTransferInput.getBeneficiaryAddress();
        this.description = executeTransferInput.getDescription();
        this.transferType = executeTransferInput.getTransferType();
        this.transferTypeDescription = executeTransferInput.getTransferTypeDescription();
        this.swift = executeTransferInput.getSwift();
        this.senderAddress1 = executeTransferInput.getSenderAddress1();
        this.senderAddress2 = executeTransferInput.getSenderAddress2();
        this.senderAddress3 = executeTransferInput.getSenderAddress3();
        this.chargeBearer = executeTransferInput.getChargeBearer();
        this.chargeBearerDescription = executeTransferInput.getChargeBearerDescription();
        // A Schedule is built only when the input carries schedule data; otherwise schedule stays
        // null and, under Gson's default settings, ScheduleDetail is omitted.
        if(executeTransferInput.getScheduleInput() != null)
            this.schedule = new Schedule(executeTransferInput.getScheduleInput());

        // The draft goes through the inherited setter because favouriteDraft is private to
        // RequestFavoritDraftObject; when the input has none, that field keeps its initial null.
        if (executeTransferInput.getFavouriteDraft() != null)
            setFavouriteDraft(executeTransferInput.getFavouriteDraft());

        this.hasNegotiatedRate = executeTransferInput.isHasNegotiatedRate();
        this.negotiatedRate = executeTransferInput.getNegotiatedRate();
        this.referenceNegotiatedNumber = executeTransferInput.getReferenceNegotiatedNumber();
        this.amountNegotiatedRate = executeTransferInput.getAmountNegotiatedRate();
        this.isSellingRate = executeTransferInput.isSellingRate();
    }

    /**
     * Getters return the stored references directly; String and BigDecimal are immutable, so
     * callers cannot alter the request through the returned values.
     */
    public String getAccountNumber() {
        return accountNumber;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getAmountDefaultCurrency() {
        return amountDefaultCurrency;
    }

    public BigDecimal getAmountNegotiatedRate() {
        return amountNegotiatedRate;
    }

    public String getBeneficiaryAddress() {
        return beneficiaryAddress;
    }

    public String getBeneficiaryBankCode() {
        return beneficiaryBankCode;
    }

    public String getBeneficiaryBankName() {
        return beneficiaryBankName;
    }

    public String getBeneficiaryBranchCode() {
        return beneficiaryBranchCode;
    }

    public String getBeneficiaryBranchName() {
        return beneficiaryBranchName;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getBeneficiaryNumber() {
        return beneficiaryNumber;
    }

    public String getChargeBearer() {
        return chargeBearer;
    }

    public String getChargeBearerDescription() {
        return chargeBearerDescription;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyDefault() {
        return currencyDefault;
    }

    public String getDescription() {
        return description;
    }

    public String getDestinAccountNumber() {
        return destinAccountNumber;
    }

    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public BigDecimal getExchangeRateDisplay() {
        return exchangeRateDisplay;
    }

    public BigDecimal getNegotiatedRate() {
        return negotiatedRate;
    }

    public String getReferenceNegotiatedNumber() {
        return referenceNegotiatedNumber;
    }

    public String getSenderAddress1() {
        return senderAddress1;
    }

    public String getSenderAddress2() {
        return senderAddress2;
    }

    public String getSenderAddress3() {
        return senderAddress3;
    }

    public String getSwift() {
        return swift;
    }

    public int getTransferType() {
        return transferType;
    }

    public String getTransferTypeDescription() {
        return transferTypeDescription;
    }

    /**
     * Boolean getters use the is prefix, giving isHasNegotiatedRate and isSellingRate; Gson reads
     * the fields themselves, so the JSON keys come from the annotations and not from these
     * accessor names.
     */
    public boolean isHasNegotiatedRate() {
        return hasNegotiatedRate;
    }

    public boolean isSellingRate() {
        return isSellingRate;
    }

    /**
     * Setters replace one field with no validation, so null, zero or negative values are stored as
     * given, and any change made before serialization is what Gson sends.
     */
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setAmountDefaultCurrency(BigDecimal amountDefaultCurrency) {
        this.amountDefaultCurrency = amountDefaultCurrency;
    }

    public void setAmountNegotiatedRate(BigDecimal amountNegotiatedRate) {
        this.amountNegotiatedRate = amountNegotiatedRate;
    }

    public void setBeneficiaryAddress(String beneficiaryAddress) {
        this.beneficiaryAddress = beneficiaryAddress;
    }

    public void setBeneficiaryBankCode(String beneficiaryBankCode) {
        this.beneficiaryBankCode = beneficiaryBankCode;
    }

    public void setBeneficiaryBankName(String beneficiaryBankName) {
        this.beneficiaryBankName = beneficiaryBankName;
    }

    public void setBeneficiaryBranchCode(String beneficiaryBranchCode) {
        this.beneficiaryBranchCode = beneficiaryBranchCode;
    }

    public void setBeneficiaryBranchName(String beneficiaryBranchName) {
        this.beneficiaryBranchName = beneficiaryBranchName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public void setBeneficiaryNumber(String beneficiaryNumber) {
        this.beneficiaryNumber = beneficiaryNumber;
    }

    public void setChargeBearer(String chargeBearer) {
        this.chargeBearer = chargeBearer;
    }

    public void setChargeBearerDescription(String chargeBearerDescription) {
        this.chargeBearerDescription = chargeBearerDescription;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyDefault(String currencyDefault) {
        this.currencyDefault = currencyDefault;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDestinAccountNumber(String destinAccountNumber) {
        this.destinAccountNumber = destinAccountNumber;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setExchangeRateDisplay(BigDecimal exchangeRateDisplay) {
        this.exchangeRateDisplay = exchangeRateDisplay;
    }

    public void setHasNegotiatedRate(boolean hasNegotiatedRate) {
        this.hasNegotiatedRate = hasNegotiatedRate;
    }

    public void setNegotiatedRate(BigDecimal negotiatedRate) {
        this.negotiatedRate = negotiatedRate;
    }

    public void setReferenceNegotiatedNumber(String referenceNegotiatedNumber) {
        this.referenceNegotiatedNumber = referenceNegotiatedNumber;
    }

    /**
     * The parameter is named sellingRate, so the field can be assigned without this; renaming the
     * parameter to isSellingRate would need this.isSellingRate to avoid assigning the parameter to
     * itself.
     */
    public void setSellingRate(boolean sellingRate) {
        isSellingRate = sellingRate;
    }

    public void setSenderAddress1(String senderAddress1) {
        this.senderAddress1 = senderAddress1;
    }

    public void setSenderAddress2(String senderAddress2) {
        this.senderAddress2 = senderAddress2;
    }

    public void setSenderAddress3(String senderAddress3) {
        this.senderAddress3 = senderAddress3;
    }

    public void setSwift(String swift) {
        this.swift = swift;
    }

    /**
     * Any int is accepted; nothing here restricts transferType to particular codes or keeps
     * transferTypeDescription in step with it.
     */
    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }

    public void setTransferTypeDescription(String transferTypeDescription) {
        this.transferTypeDescription = transferTypeDescription;
    }
}
