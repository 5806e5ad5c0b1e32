/*
 * Carries the fields of a transfer request: source and destination accounts, amounts and rates,
 * beneficiary and bank details, negotiated-rate data, sender address lines, charge bearer and
 * schedule codes. An instance is built in one of two ways. The list constructor routes each saved
 * contact detail value, by its id, to one field or to an inherited schedule helper. The four
 * positional constructors each fill a different subset of fields. Fields a constructor does not
 * touch keep Java defaults (null, 0 or false), and every field can still be set afterwards through
 * its setter.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;

import java.math.BigDecimal;
import java.util.List;

/**
 * Silences the duplicated-code inspection for this class; the annotation is kept only in source
 * and has no effect at runtime.
 */
@SuppressWarnings("Duplicates")
public class ExecuteTransferInput extends CustomDfcuBaseTransactionInput {

    private String accountNumber;
    /**
     * The list constructor parses this from text after removing commas, so "1,250.50" becomes
     * 1250.50 with scale 2; that constructor never fills amountDefaultCurrency, exchangeRate or
     * exchangeRateDisplay, which stay null there.
     */
    private BigDecimal amount;
    private BigDecimal amountDefaultCurrency;
    private String currencyDefault;
    /**
     * The plain and display rates are set separately; nothing in this class derives one from the
     * other or checks that they agree.
     */
    private BigDecimal exchangeRate;
    private BigDecimal exchangeRateDisplay;
    private String currency;
    /**
     * Filled from id 5003 by the list constructor, while the source account comes from id 5001.
     */
    private String destinAccountNumber;
    private String beneficiaryName;
    private String beneficiaryNumber;
    private String beneficiaryBankName;
    private String beneficiaryBranchName;
    private String description;
    /**
     * A primitive, so it reads 0 when nothing assigns it; the list constructor parses it with
     * Integer.parseInt, which throws NumberFormatException on text such as "2.0" or an empty
     * label.
     */
    private int transferType;
    private String transferTypeDescription;

    private String swift;

    /**
     * Three free-text lines filled from ids 5023 to 5025; only the two positional constructors
     * that list senderAddress1 to senderAddress3 among their parameters set them, and the others
     * leave them null.
     */
    private String senderAddress1;
    private String senderAddress2;
    private String senderAddress3;

    /**
     * The list constructor sets hasNegotiatedRate independently of negotiatedRate,
     * referenceNegotiatedNumber and amountNegotiatedRate, so it can be true while those stay null
     * if their ids are absent.
     */
    private boolean hasNegotiatedRate;
    private BigDecimal negotiatedRate;
    private String referenceNegotiatedNumber;
    private BigDecimal amountNegotiatedRate;
    /**
     * No contact detail id maps to this flag, so objects built from the list constructor always
     * have it false; its accessors are isSellingRate() and setSellingRate().
     */
    private boolean isSellingRate;


    /**
     * Filled from id 5017 by the list constructor; beneficiaryBankName has no id there and stays
     * null.
     */
    private String beneficiaryBankCode;
    private String beneficiaryAddress;

    /**
     * Set from id 5039 through setChargeBearer, or by the two positional constructors that end
     * with chargeBearer and chargeBearerDescription; the description is never filled from contact
     * detail values.
     */
    private String chargeBearer;
    private String chargeBearerDescription;

    /**
     * Only the positional constructor that also takes beneficiaryBranchName and swift assigns
     * this; otherwise only the setter does.
     */
    private String beneficiaryBranchCode;

    /**
     * Set only by the list constructor, from the value that the inherited setSchedulePeriodicity
     * returns for id 5034; the positional constructors leave it null.
     */
    private String scheduleFrequencyCode;
    /**
     * Filled only from id 5011 and kept apart from currency, which comes from id 5012; none of the
     * positional constructors take it.
     */
    private String selectedCurrency;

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

    public String getScheduleFrequencyCode() {
        return scheduleFrequencyCode;
    }

    public String getSelectedCurrency() {
        return selectedCurrency;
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

    public boolean isHasNegotiatedRate() {
        return hasNegotiatedRate;
    }

    public boolean isSellingRate() {
        return isSellingRate;
    }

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

    public void setScheduleFrequencyCode(String scheduleFrequencyCode) {
        this.scheduleFrequencyCode = scheduleFrequencyCode;
    }

    public void setSelectedCurrency(String selectedCurrency) {
        this.selectedCurrency = selectedCurrency;
    }

    public void setSellingRate(boolean isSellingRate) {
        this.isSellingRate = isSellingRate;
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

    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }

    public void setTransferTypeDescription(String transferTypeDescription) {
        this.transferTypeDescription = transferTypeDescription;
    }

    /* Builds the input from saved contact detail values, keyed by their contact detail value id */
    public ExecuteTransferInput(List<ContactDetailValue> contactDetailValueList) {
        // Values are applied in list order, so a repeated id overwrites the earlier one and the
        // last occurrence wins. A null list throws NullPointerException at the loop.
        for (ContactDetailValue contactDetailValue : contactDetailValueList) {
            switch (contactDetailValue.getContactDetailValueId()) {
                // Listing default first changes nothing: the switch jumps to a matching case
                // wherever it appears, so ids without a case are ignored.
                default:
                    break;
                case 5001:
                    this.accountNumber = contactDetailValue.getLabelValue();
                    break;
                case 5003:
                    this.destinAccountNumber = contactDetailValue.getLabelValue();
                    break;
                case 5004:
                    // Removes only commas before parsing, so "10,000" gives 10000. A null label
                    // throws NullPointerException, and text that is not numeric, including an
                    // empty string, throws NumberFormatException, which aborts the whole
                    // constructor.
                    this.amount = new BigDecimal(contactDetailValue.getLabelValue().replace(",", ""));
                    break;
                case 5007:
                    this.description = contactDetailValue.getLabelValue();
                    break;
                case 5008:
                    this.beneficiaryName = contactDetailValue.getLabelValue();
                    break;
                // Both ids fall through to the same assignment, so when both are present the one
                // later in the list decides beneficiaryAddress.
                case 5009:
                case 5015:
                    this.beneficiaryAddress = contactDetailValue.getLabelValue();
                    break;
                case 5011:
                    this.selectedCurrency = contactDetailValue.getLabelValue();
                    break;
                case 5012:
                    this.currency = contactDetailValue.getLabelValue();
                    break;
                case 5013:
                    this.swift = contactDetailValue.getLabelValue();
                    break;
                case 5016:
                    this.beneficiaryNumber = contactDetailValue.getLabelValue();
                    break;
                case 5017:
                    this.beneficiaryBankCode = contactDetailValue.getLabelValue();
                    break;
                case 5018:
                    this.beneficiaryBranchName = contactDetailValue.getLabelValue();
                    break;
                case 5022:
                    // Must be a plain integer string such as "3"; surrounding spaces or a decimal
                    // part make parseInt throw.
                    this.transferType = Integer.parseInt(contactDetailValue.getLabelValue());
                    break;
                case 5023:
                    this.senderAddress1 = contactDetailValue.getLabelValue();
                    break;
                case 5024:
                    this.senderAddress2 = contactDetailValue.getLabelValue();
                    break;
                case 5025:
                    this.senderAddress3 = contactDetailValue.getLabelValue();
                    break;
                case 5026:
                    // Boolean.valueOf gives true only for "true" in any letter case; "yes", "1" or
                    // a null label all give false, and nothing throws.
                    this.hasNegotiatedRate = Boolean.valueOf(contactDetailValue.getLabelValue());
                    break;
                case 5027:
                    // Parsed like amount. The decimal point must be a period, since "3,5" would
                    // lose its comma and be read as 35.
                    this.negotiatedRate = new BigDecimal(contactDetailValue.getLabelValue().replace(",", ""));
                    break;
                case 5028:
                    this.referenceNegotiatedNumber = contactDetailValue.getLabelValue();
                    break;
                case 5029:
                    // Commas are stripped as for 5004 and 5027.
                    this.amountNegotiatedRate = new BigDecimal(contactDetailValue.getLabelValue().replace(",", ""));
                    break;
                // The schedule ids are passed whole to the inherited helpers, which read the value
                // themselves; only id 5034 stores a returned result in this class.
                case 5031:
                    setSchedulePermanent(contactDetailValue);
                    break;
                // Ids 5032 and 5033 both go to setScheduleStartDate, so when both appear the later
                // one in the list is applied last.
                case 5032:
                    setScheduleStartDate(contactDetailValue);
                    break;
                case 5033:
                    setScheduleStartDate(contactDetailValue);
                    break;
                case 5034:
                    this.scheduleFrequencyCode = setSchedulePeriodicity(contactDetailValue);
                    break;
                case 5035:
                    setScheduleType(contactDetailValue);
                    break;
                case 5036:
                    setScheduleNumberOfTimes(contactDetailValue);
                    break;
                case 5037:
                    setScheduleEndDate(contactDetailValue);
                    break;
                // Uses the public setter rather than direct assignment; the stored result is the
                // same label value.
                case 5039:
                    setChargeBearer(contactDetailValue.getLabelValue());
                    break;

            }
        }
    }

    /**
     * Takes bank name, bank code, address, branch name and the charge bearer pair, but no sender
     * lines, swift or branch code, which stay null. Many parameters are adjacent Strings, so
     * swapping two still compiles and stores values in the wrong fields.
     */
    public ExecuteTransferInput(String accountNumber, BigDecimal amount, BigDecimal amountDefaultCurrency, String currencyDefault, BigDecimal exchangeRate, BigDecimal exchangeRateDisplay, String currency, String destinAccountNumber, String beneficiaryName, String beneficiaryNumber, String beneficiaryBankName, String beneficiaryBankCode, String beneficiaryAddress, String beneficiaryBranchName, String description, int transferType, String transferTypeDescription, boolean hasNegotiatedRate, BigDecimal negotiatedRate, String referenceNegotiatedNumber, BigDecimal amountNegotiatedRate, boolean isSellingRate, String chargeBearer, String chargeBearerDescription) {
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
        this.beneficiaryBranchName = beneficiaryBranchName;
        this.description = description;
        this.transferType = transferType;
        this.transferTypeDescription = transferTypeDescription;
        this.hasNegotiatedRate = hasNegotiatedRate;
        this.negotiatedRate = negotiatedRate;
        this.referenceNegotiatedNumber = referenceNegotiatedNumber;
        this.amountNegotiatedRate = amountNegotiatedRate;
        this.isSellingRate = isSellingRate;
        this.chargeBearer = chargeBearer;
        this.chargeBearerDescription = chargeBearerDescription;
    }

    /**
     * Adds the three sender address lines after transferTypeDescription and drops the branch name;
     * swift and branch code stay null.
     */
    public ExecuteTransferInput(String accountNumber, BigDecimal amount, BigDecimal amountDefaultCurrency, String currencyDefault, BigDecimal exchangeRate, BigDecimal exchangeRateDisplay, String currency, String destinAccountNumber, String beneficiaryName, String beneficiaryNumber, String beneficiaryBankName, String beneficiaryBankCode, String beneficiaryAddress, String description, int transferType, String transferTypeDescription, String senderAddress1, String senderAddress2, String senderAddress3, boolean hasNegotiatedRate, BigDecimal negotiatedRate, String referenceNegotiatedNumber, BigDecimal amountNegotiatedRate, boolean isSellingRate, String chargeBearer, String chargeBearerDescription) {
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
     * Takes branch name, the sender lines and then swift, all before the rate arguments, but no
     * bank code, address or charge bearer, which stay null.
     */
    public ExecuteTransferInput(String accountNumber, BigDecimal amount, BigDecimal amountDefaultCurrency, String currencyDefault, BigDecimal exchangeRate, BigDecimal exchangeRateDisplay, String currency, String destinAccountNumber, String beneficiaryName, String beneficiaryNumber, String beneficiaryBankName, String beneficiaryBranchName, String description, int transferType, String transferTypeDescription, String senderAddress1, String senderAddress2, String senderAddress3, String swift, boolean hasNegotiatedRate, BigDecimal negotiatedRate, String referenceNegotiatedNumber, BigDecimal amountNegotiatedRate, boolean isSellingRate) {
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
     * The only constructor that sets beneficiaryBranchCode. It also takes bank code, branch name,
     * address and swift, while the sender lines and the charge bearer pair stay null.
     */
    public ExecuteTransferInput(String accountNumber, BigDecimal amount, BigDecimal amountDefaultCurrency, String currencyDefault, BigDecimal exchangeRate, BigDecimal exchangeRateDisplay, String currency, String destinAccountNumber, String beneficiaryName, String beneficiaryNumber, String beneficiaryBankName, String beneficiaryBankCode, String beneficiaryBranchName, String beneficiaryBranchCode, String beneficiaryAddress, String description, int transferType, String transferTypeDescription, String swift, boolean hasNegotiatedRate, BigDecimal negotiatedRate, String referenceNegotiatedNumber, BigDecimal amountNegotiatedRate, boolean isSellingRate) {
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

}
