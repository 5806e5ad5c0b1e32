/*
 * Holds the body of an international bank transfer request, which Gson writes as JSON using the
 * key each field names in @SerializedName. It can be built in two ways: from a long positional
 * argument list, or from an InternationalBankTransferInput, whose values are copied field by
 * field. The input-based path also builds the nested Schedule and passes on the favourite draft
 * when they are present. Extended properties always go to the RequestFavoritDraftObject superclass
 * first. Values are stored exactly as given, with no parsing or validation, so amounts and rates
 * travel in whatever text form the caller supplied.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.scheduled.Schedule;
import com.obledor.android.dfcumobile.customNetwork.inputs.InternationalBankTransferInput;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * Plain data holder: every getter and setter reads or writes one field directly, so the only logic
 * is in the two constructors.
 */
public class RequestInternationalBankTransfer extends RequestFavoritDraftObject {
    /**
     * Version tag Java serialization uses for this class; keep it fixed if serialized instances
     * must stay readable after fields change.
     */
    private static final long serialVersionUID = -5155187113236225268L;

    private static final String accountNumberKey = "AccountNumber";
    private static final String amountKey = "Amount";
    private static final String currencyDefaultKey = "CurrencyDefault";
    private static final String beneficiaryNameKey = "BeneficiaryName";
    private static final String beneficiaryNumberKey = "BeneficiaryNumber";
    private static final String beneficiaryAddressKey = "BeneficiaryAddress";
    private static final String beneficiaryBankNameKey = "BeneficiaryBankName";
    private static final String exchangeRateKey = "ExchangeRate";
    private static final String amountDefaultCurrencyKey = "AmountDefaultCurrency";
    private static final String currencyKey = "Currency";
    private static final String branchIdKey = "BranchId";
    private static final String destinAccountNumberKey = "DestinAccountNumber";
    private static final String descriptionKey = "Description";
    private static final String destinationSwiftKey = "DestinationSwift";
    private static final String exchangeRateDisplayKey = "ExchangeRateDisplay";
    private static final String transferDateKey = "TransferDate";
    private static final String countryKey = "Country";
    private static final String countryCodeKey = "CountryCode";
    private static final String transferTypeKey = "TransferType";
    /**
     * The wire key differs from the field it labels: customerEmail is sent as EmailToNotify, so
     * search by the key string when matching server payloads.
     */
    private static final String receiptEmailKey = "EmailToNotify";
    /**
     * Labels a nested Schedule object, not a scalar, so its JSON value is an object built from
     * Schedule's own fields.
     */
    private static final String scheduleDetailKey = "ScheduleDetail";
    private static final String senderAddress1Key = "SenderAddress1";
    private static final String senderAddress2Key = "SenderAddress2";
    private static final String senderAddress3Key = "SenderAddress3";

    /**
     * Charge bearer code and its readable description are sent as two separate keys; nothing here
     * keeps them consistent with each other.
     */
    private static final String chargeBearerKey = "ChargeBearer";
    private static final String chargeBearerDescriptionKey = "ChargeBearerDescription";

    /**
     * Keys for the negotiated-rate group; the matching fields are typed boolean and BigDecimal,
     * unlike the String-typed standard exchangeRate fields.
     */
    private static final String HAS_NEGOTIATED_RATE_KEY = "HasNegotiatedRate";
    private static final String NEGOTIATED_RATE_KEY = "NegotiatedRate";
    private static final String REFERENCE_NEGOTIATED_NUMBER_KEY = "ReferenceNegotiatedNumber";
    private static final String AMOUNT_NEGOTIATED_RATE_KEY = "AmountNegotiatedRate";
    private static final String IS_SELLING_RATE_KEY = "IsSellingRate";

    /**
     * Account numbers, amounts and rates in this block are Strings, so Gson emits them as JSON
     * strings exactly as held, for example "1500.00" rather than the number 1500.
     */
    @SerializedName(accountNumberKey)
    private String accountNumber;
    @SerializedName(amountKey)
    private String amount;
    @SerializedName(amountDefaultCurrencyKey)
    private String amountDefaultCurrency;
    @SerializedName(beneficiaryAddressKey)
    private String beneficiaryAddress;
    @SerializedName(beneficiaryBankNameKey)
    private String beneficiaryBankName;
    @SerializedName(beneficiaryNameKey)
    private String beneficiaryName;
    @SerializedName(beneficiaryNumberKey)
    private String beneficiaryNumber;
    @SerializedName(branchIdKey)
    private String branchId;
    @SerializedName(countryKey)
    private String country;
    @SerializedName(countryCodeKey)
    private String countryCode;
    @SerializedName(currencyKey)
    private String currency;
    @SerializedName(currencyDefaultKey)
    private String currencyDefault;
    @SerializedName(descriptionKey)
    private String description;
    @SerializedName(destinAccountNumberKey)
    private String destinAccountNumber;
    @SerializedName(destinationSwiftKey)
    private String destinationSwift;
    @SerializedName(exchangeRateKey)
    private String exchangeRate;
    @SerializedName(exchangeRateDisplayKey)
    private String exchangeRateDisplay;
    /**
     * These two keys are written inline instead of through constants like the others; editing them
     * means editing the annotation itself.
     */
    @SerializedName("IsInternalTransfer")
    private Boolean isInternalTransfer;
    @SerializedName("IsOwnAccount")
    private Boolean isOwnAccount;
    @SerializedName(transferDateKey)
    private String transferDate;
    @SerializedName(transferTypeKey)
    private String transferType;
    @SerializedName(senderAddress1Key)
    private String senderAddress1;
    @SerializedName(senderAddress2Key)
    private String senderAddress2;
    @SerializedName(senderAddress3Key)
    private String senderAddress3;
    /**
     * Not a parameter of the positional constructor, so it is null there unless setCustomerEmail
     * is called; only the input-based constructor fills it.
     */
    @SerializedName(receiptEmailKey)
    private String customerEmail;

    @SerializedName(chargeBearerKey)
    private String chargeBearer;
    @SerializedName(chargeBearerDescriptionKey)
    private String chargeBearerDescription;

    /**
     * Only the input-based constructor creates this, and only when a schedule input exists;
     * otherwise it stays null until setSchedule is called.
     */
    @SerializedName(scheduleDetailKey)
    private Schedule schedule;

    /**
     * Primitive boolean, so it defaults to false and is always written as true or false, unlike
     * the nullable Boolean fields above.
     */
    @SerializedName(HAS_NEGOTIATED_RATE_KEY)
    private boolean hasNegotiatedRate;

    /**
     * BigDecimal keeps the negotiated rate's exact decimal digits, so Gson writes it as a JSON
     * number without binary rounding, for example 3700.25 stays 3700.25.
     */
    @SerializedName(NEGOTIATED_RATE_KEY)
    private BigDecimal negotiatedRate;

    @SerializedName(REFERENCE_NEGOTIATED_NUMBER_KEY)
    private String referenceNegotiatedNumber;

    @SerializedName(AMOUNT_NEGOTIATED_RATE_KEY)
    private BigDecimal amountNegotiatedRate;

    /**
     * Primitive flag sent alongside the negotiated rate; like hasNegotiatedRate it cannot be null
     * and is false unless set.
     */
    @SerializedName(IS_SELLING_RATE_KEY)
    private boolean isSellingRate;

    /**
     * Assigns every argument to the field of the same name; customerEmail and schedule have no
     * parameter here, so both start as null and need their setters afterward.
     */
    public RequestInternationalBankTransfer(List<ExtendedPropertie> extendedProperties, String accountNumber, String amount, String amountDefaultCurrency, String beneficiaryAddress, String beneficiaryBankName, String beneficiaryName, String beneficiaryNumber, String branchId, String country, String countryCode, String currency, String currencyDefault, String description, String destinAccountNumber, String destinationSwift, String exchangeRate, String exchangeRateDisplay, Boolean isInternalTransfer, Boolean isOwnAccount, String transferDate, String transferType, String senderAddress1, String senderAddress2, String senderAddress3, boolean hasNegotiatedRate, BigDecimal negotiatedRate, String referenceNegotiatedNumber, BigDecimal amountNegotiatedRate, boolean isSellingRate, String chargeBearer, String chargeBearerDescription) {
        // The superclass must be initialised before any field assignment, as Java requires; it
        // receives the extended properties list unchanged.
        super(extendedProperties);
        this.accountNumber = accountNumber;
        this.amount = amount;
        this.amountDefaultCurrency = amountDefaultCurrency;
        this.beneficiaryAddress = beneficiaryAddress;
        this.beneficiaryBankName = beneficiaryBankName;
        this.beneficiaryName = beneficiaryName;
        this.beneficiaryNumber = beneficiaryNumber;
        this.branchId = branchId;
        this.country = country;
        this.countryCode = countryCode;
        this.currency = currency;
        this.currencyDefault = currencyDefault;
        this.description = description;
        this.destinAccountNumber = destinAccountNumber;
        this.destinationSwift = destinationSwift;
        this.exchangeRate = exchangeRate;
        this.exchangeRateDisplay = exchangeRateDisplay;
        // Wrapper Booleans are stored as passed, so a null argument stays null and, under Gson's
        // default settings, the key is left out of the JSON.
        this.isInternalTransfer = isInternalTransfer;
        this.isOwnAccount = isOwnAccount;
        this.transferDate = transferDate;
        this.transferType = transferType;
        this.senderAddress1 = senderAddress1;
        this.senderAddress2 = senderAddress2;
        this.senderAddress3 = senderAddress3;
        // Primitive arguments cannot be null, so callers must choose true or false for both rate
        // flags.
        this.hasNegotiatedRate = hasNegotiatedRate;
        this.negotiatedRate = negotiatedRate;
        this.referenceNegotiatedNumber = referenceNegotiatedNumber;
        this.amountNegotiatedRate = amountNegotiatedRate;
        this.isSellingRate = isSellingRate;

        // Assigned last, after the rate group; the order has no effect because each assignment is
        // independent.
        this.chargeBearer = chargeBearer;
        this.chargeBearerDescription = chargeBearerDescription;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmountDefaultCurrency() {
        return amountDefaultCurrency;
    }

    public BigDecimal getAmountNegotiatedRate() {
        return amountNegotiatedRate;
    }

    public String getBeneficiaryAddress() {
        return beneficiaryAddress;
    }

    public String getBeneficiaryBankName() {
        return beneficiaryBankName;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getBeneficiaryNumber() {
        return beneficiaryNumber;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getChargeBearer() {
        return chargeBearer;
    }

    public String getChargeBearerDescription() {
        return chargeBearerDescription;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyDefault() {
        return currencyDefault;
    }

    /**
     * Returns null for instances built with the positional constructor unless setCustomerEmail was
     * called.
     */
    public String getCustomerEmail() {
        return customerEmail;
    }

    public String getDescription() {
        return description;
    }

    public String getDestinAccountNumber() {
        return destinAccountNumber;
    }

    public String getDestinationSwift() {
        return destinationSwift;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public String getExchangeRateDisplay() {
        return exchangeRateDisplay;
    }

    /**
     * Gson reads fields, not getters, so these getter names, which drop the "is" prefix, do not
     * change the JSON key IsInternalTransfer.
     */
    public Boolean getInternalTransfer() {
        return isInternalTransfer;
    }

    public BigDecimal getNegotiatedRate() {
        return negotiatedRate;
    }

    public Boolean getOwnAccount() {
        return isOwnAccount;
    }

    public String getReferenceNegotiatedNumber() {
        return referenceNegotiatedNumber;
    }

    /**
     * May return null: see the schedule field for when it is filled.
     */
    public Schedule getSchedule() {
        return schedule;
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

    public String getTransferDate() {
        return transferDate;
    }

    public String getTransferType() {
        return transferType;
    }

    /**
     * Accessor name repeats the field's "has" prefix after "is"; Gson uses the field and its
     * annotation, so the JSON key remains HasNegotiatedRate.
     */
    public boolean isHasNegotiatedRate() {
        return hasNegotiatedRate;
    }

    public boolean isSellingRate() {
        return isSellingRate;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountDefaultCurrency(String amountDefaultCurrency) {
        this.amountDefaultCurrency = amountDefaultCurrency;
    }

    public void setAmountNegotiatedRate(BigDecimal amountNegotiatedRate) {
        this.amountNegotiatedRate = amountNegotiatedRate;
    }

    public void setBeneficiaryAddress(String beneficiaryAddress) {
        this.beneficiaryAddress = beneficiaryAddress;
    }

    public void setBeneficiaryBankName(String beneficiaryBankName) {
        this.beneficiaryBankName = beneficiaryBankName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public void setBeneficiaryNumber(String beneficiaryNumber) {
        this.beneficiaryNumber = beneficiaryNumber;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setChargeBearer(String chargeBearer) {
        this.chargeBearer = chargeBearer;
    }

    public void setChargeBearerDescription(String chargeBearerDescription) {
        this.chargeBearerDescription = chargeBearerDescription;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyDefault(String currencyDefault) {
        this.currencyDefault = currencyDefault;
    }

    /**
     * Needed after the positional constructor, which leaves customerEmail unset; the value is
     * serialized under EmailToNotify.
     */
    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDestinAccountNumber(String destinAccountNumber) {
        this.destinAccountNumber = destinAccountNumber;
    }

    public void setDestinationSwift(String destinationSwift) {
        this.destinationSwift = destinationSwift;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setExchangeRateDisplay(String exchangeRateDisplay) {
        this.exchangeRateDisplay = exchangeRateDisplay;
    }

    public void setHasNegotiatedRate(boolean hasNegotiatedRate) {
        this.hasNegotiatedRate = hasNegotiatedRate;
    }

    /**
     * Accepts null, which clears the flag back to the unset state, unlike the primitive setters
     * such as setSellingRate.
     */
    public void setInternalTransfer(Boolean internalTransfer) {
        isInternalTransfer = internalTransfer;
    }

    public void setNegotiatedRate(BigDecimal negotiatedRate) {
        this.negotiatedRate = negotiatedRate;
    }

    public void setOwnAccount(Boolean ownAccount) {
        isOwnAccount = ownAccount;
    }

    public void setReferenceNegotiatedNumber(String referenceNegotiatedNumber) {
        this.referenceNegotiatedNumber = referenceNegotiatedNumber;
    }

    /**
     * The only way to attach a schedule to an instance built with the positional constructor;
     * passing null removes it.
     */
    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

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

    public void setTransferDate(String transferDate) {
        this.transferDate = transferDate;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    /**
     * Copies each value from the input object; a null input throws NullPointerException at the
     * first getter call, before any field is set.
     */
    public RequestInternationalBankTransfer(InternationalBankTransferInput internationalBankTransferInput) {
        // Extended properties come from the input rather than a separate argument, so the
        // superclass state matches the input.
        super(internationalBankTransferInput.getExtendedProperties());
        this.accountNumber = internationalBankTransferInput.getAccountNumber();
        this.amount = internationalBankTransferInput.getAmount();
        this.amountDefaultCurrency = internationalBankTransferInput.getAmountDefaultCurrency();
        this.beneficiaryAddress = internationalBankTransferInput.getBeneficiaryAddress();
        this.beneficiaryBankName = internationalBankTransferInput.getBeneficiaryBankName();
        this.beneficiaryName = internationalBankTransferInput.getBeneficiaryName();
        this.beneficiaryNumber = internationalBankTransferInput.getBeneficiaryNumber();
        this.branchId = internationalBankTransferInput.getBranchId();
        this.country = internationalBankTransferInput.getCountry();
        this.countryCode = internationalBankTransferInput.getCountryCode();
        this.currency = internationalBankTransferInput.getCurrency();
        this.currencyDefault = internationalBankTransferInput.getCurrencyDefault();
        this.description = internationalBankTransferInput.getDescription();
        this.destinAccountNumber = internationalBankTransferInput.getDestinAccountNumber();
        this.destinationSwift = internationalBankTransferInput.getDestinationSwift();
        this.exchangeRate = internationalBankTransferInput.getExchangeRate();
        this.exchangeRateDisplay = internationalBankTransferInput.getExchangeRateDisplay();
        this.isInternalTransfer = internationalBankTransferInput.getInternalTransfer();
        this.isOwnAccount = internationalBankTransferInput.getOwnAccount();
        this.transferDate = internationalBankTransferInput.getTransferDate();
        this.transferType = internationalBankTransferInput.getTransferType();
        this.senderAddress1 = internationalBankTransferInput.getSenderAddress1();
        this.senderAddress2 = internationalBankTransferInput.getSenderAddress2();
        this.senderAddress3 = internationalBankTransferInput.getSenderAddress3();
        // Unlike the positional constructor, this path does fill customerEmail, taken from the
        // input's getCustomerEmail.
        this.customerEmail = internationalBankTransferInput.getCustomerEmail();

        this.chargeBearer = internationalBankTransferInput.getChargeBearer();
        this.chargeBearerDescription = internationalBankTransferInput.getChargeBearerDescription();
        // A Schedule is built only when schedule input exists, so a one-off transfer keeps
        // schedule null and, under Gson's default settings, sends no ScheduleDetail key.
        if (internationalBankTransferInput.getScheduleInput() != null) {
            this.schedule = new Schedule(internationalBankTransferInput.getScheduleInput());
        }
        // Calls the inherited setter only for a non-null draft, so whatever the superclass holds
        // by default is left untouched when the input has none.
        if (internationalBankTransferInput.getFavouriteDraft() != null) {
            setFavouriteDraft(internationalBankTransferInput.getFavouriteDraft());
        }

        // Negotiated-rate values are copied after the schedule and draft steps; they do not depend
        // on them, so this order can change freely.
        this.hasNegotiatedRate = internationalBankTransferInput.isHasNegotiatedRate();
        this.negotiatedRate = internationalBankTransferInput.getNegotiatedRate();
        this.referenceNegotiatedNumber = internationalBankTransferInput.getReferenceNegotiatedNumber();
        this.amountNegotiatedRate = internationalBankTransferInput.getAmountNegotiatedRate();
        // The flag is copied even when hasNegotiatedRate is false, so both flags reach the JSON
        // whatever their combination.
        this.isSellingRate = internationalBankTransferInput.isSellingRate();
    }

    /**
     * Static accessor that returns the serialization version constant above; it reads no instance
     * state.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
