/*
 * Gathers the fields of a payment transaction input, each mapped to a JSON key by Gson's
 * SerializedName: amounts, currencies, the debiting account, customer details, exchange rates and
 * negotiated rate data. It can be filled in two ways. One constructor takes every value by
 * position. The other walks a list of ContactDetailValue entries, picks fields out by numeric id
 * and passes schedule ids to inherited helpers. getSchedule rebuilds the stored schedule from
 * getScheduleInput() whenever that returns non-null.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.scheduled.Schedule;
import com.obledor.android.dfcumobile.objects.CustomerDetails;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class UmemePaymentInput extends CustomDfcuBaseTransactionInput {

    /**
     * Gson reads and writes the annotation strings as JSON keys, so renaming a Java field alone is
     * harmless, while editing an annotation string changes the JSON key.
     */
    @SerializedName("Amount")
    public BigDecimal Amount;

    @SerializedName("Currency")
    public String Currency;

    @SerializedName("PaymentType")
    public String PaymentType;

    @SerializedName("PaymentTypeId")
    public String PaymentTypeId;

    @SerializedName("CustomerDetails")
    public CustomerDetails CustomerDetails;

    @SerializedName("TranNarration")
    public String TranNarration;

    @SerializedName("CustomerAccountBranch")
    public String CustomerAccountBranch;

    @SerializedName("CustomerAccountNumber")
    public String CustomerAccountNumber;

    @SerializedName("PaymentOptionId")
    public String PaymentOptionId;

    @SerializedName("PaymentOption")
    public String PaymentOption;

    @SerializedName("ExchangeRate")
    public BigDecimal ExchangeRate;

    /**
     * The Java field is lower camel case, unlike its neighbours, but the annotation still maps it
     * to the key ExchangeRateDisplay.
     */
    @SerializedName("ExchangeRateDisplay")
    public BigDecimal exchangeRateDisplay;

    @SerializedName("AmountDefaultCurrency")
    public BigDecimal AmountDefaultCurrency;

    @SerializedName("CurrencyDefault")
    public String CurrencyDefault;

    @SerializedName("DebitAmount")
    public BigDecimal DebitAmount;

    /**
     * The negotiated rate fields are private, yet Gson reads and writes fields by reflection
     * regardless of access, so they still appear in the JSON.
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


    /**
     * Every argument is positional and many share a type: three BigDecimal amounts lead, followed
     * by runs of Strings. Swapping amount and debitAmount, or branch and account number, compiles
     * without warning. The schedule and frequency code are not set here and stay null until
     * setSchedule, setScheduleFrequencyCode or getSchedule fills them.
     */
    public UmemePaymentInput(BigDecimal amount, BigDecimal amountDefaultCurrency, BigDecimal debitAmount,
                               String currency, String currencyDefault, String paymentType, String paymentTypeId, CustomerDetails customerDetails,
                               String tranNarration, String customerAccountBranch, String customerAccountNumber, String paymentOptionId,
                               String paymentOption, BigDecimal exchangeRate, BigDecimal exchangeRateDisplay, boolean hasNegotiatedRate, BigDecimal negotiatedRate, String referenceNegotiatedNumber, BigDecimal amountNegotiatedRate, boolean isSellingRate) {

        Amount = amount;
        Currency = currency;
        PaymentType = paymentType;
        PaymentTypeId = paymentTypeId;
        CustomerDetails = customerDetails;
        TranNarration = tranNarration;
        CustomerAccountBranch = customerAccountBranch;
        CustomerAccountNumber = customerAccountNumber;
        PaymentOptionId = paymentOptionId;
        PaymentOption = paymentOption;
        ExchangeRate = exchangeRate;
        // The parameter shares the lower-case field name, so this. is needed; without it the
        // parameter would be assigned to itself.
        this.exchangeRateDisplay = exchangeRateDisplay;
        AmountDefaultCurrency = amountDefaultCurrency;
        CurrencyDefault = currencyDefault;
        DebitAmount = debitAmount;
        this.hasNegotiatedRate = hasNegotiatedRate;
        this.negotiatedRate = negotiatedRate;
        this.referenceNegotiatedNumber = referenceNegotiatedNumber;
        this.amountNegotiatedRate = amountNegotiatedRate;
        this.isSellingRate = isSellingRate;
    }

    public BigDecimal getAmount() {
        return Amount;
    }

    public BigDecimal getAmountDefaultCurrency() {
        return AmountDefaultCurrency;
    }

    public BigDecimal getAmountNegotiatedRate() {
        return amountNegotiatedRate;
    }

    public String getCurrency() {
        return Currency;
    }

    public String getCurrencyDefault() {
        return CurrencyDefault;
    }

    public String getCustomerAccountBranch() {
        return CustomerAccountBranch;
    }

    public String getCustomerAccountNumber() {
        return CustomerAccountNumber;
    }

    public com.obledor.android.dfcumobile.objects.CustomerDetails getCustomerDetails() {
        return CustomerDetails;
    }

    public BigDecimal getDebitAmount() {
        return DebitAmount;
    }

    public BigDecimal getExchangeRate() {
        return ExchangeRate;
    }

    public BigDecimal getExchangeRateDisplay() {
        return exchangeRateDisplay;
    }

    public BigDecimal getNegotiatedRate() {
        return negotiatedRate;
    }

    public String getPaymentOption() {
        return PaymentOption;
    }

    public String getPaymentOptionId() {
        return PaymentOptionId;
    }

    public String getPaymentType() {
        return PaymentType;
    }

    public String getPaymentTypeId() {
        return PaymentTypeId;
    }

    public String getReferenceNegotiatedNumber() {
        return referenceNegotiatedNumber;
    }

    /**
     * When the inherited getScheduleInput() returns non-null, each call builds a new Schedule from
     * it and overwrites the field, including any value given to setSchedule. When it returns null,
     * the stored field, which may itself be null, is returned unchanged.
     */
    public  Schedule getSchedule() {
        if(getScheduleInput()!=null)
            schedule = new Schedule(getScheduleInput());
        return schedule;
    }

    public String getScheduleFrequencyCode() {
        return scheduleFrequencyCode;
    }

    public String getTranNarration() {
        return TranNarration;
    }

    public boolean isHasNegotiatedRate() {
        return hasNegotiatedRate;
    }

    public boolean isSellingRate() {
        return isSellingRate;
    }

    public void setAmount(BigDecimal amount) {
        Amount = amount;
    }

    public void setAmountDefaultCurrency(BigDecimal amountDefaultCurrency) {
        AmountDefaultCurrency = amountDefaultCurrency;
    }

    public void setAmountNegotiatedRate(BigDecimal amountNegotiatedRate) {
        this.amountNegotiatedRate = amountNegotiatedRate;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public void setCurrencyDefault(String currencyDefault) {
        CurrencyDefault = currencyDefault;
    }

    public void setCustomerAccountBranch(String customerAccountBranch) {
        CustomerAccountBranch = customerAccountBranch;
    }

    public void setCustomerAccountNumber(String customerAccountNumber) {
        CustomerAccountNumber = customerAccountNumber;
    }

    public void setCustomerDetails(CustomerDetails customerDetails) {
        CustomerDetails = customerDetails;
    }

    public void setDebitAmount(BigDecimal debitAmount) {
        DebitAmount = debitAmount;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        ExchangeRate = exchangeRate;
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

    public void setPaymentOption(String paymentOption) {
        PaymentOption = paymentOption;
    }

    public void setPaymentOptionId(String paymentOptionId) {
        PaymentOptionId = paymentOptionId;
    }

    public void setPaymentType(String paymentType) {
        PaymentType = paymentType;
    }

    public void setPaymentTypeId(String paymentTypeId) {
        PaymentTypeId = paymentTypeId;
    }

    public void setReferenceNegotiatedNumber(String referenceNegotiatedNumber) {
        this.referenceNegotiatedNumber = referenceNegotiatedNumber;
    }

    /**
     * A schedule set here lasts only while getScheduleInput() returns null, because getSchedule
     * otherwise replaces it.
     */
    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public void setScheduleFrequencyCode(String scheduleFrequencyCode) {
        this.scheduleFrequencyCode = scheduleFrequencyCode;
    }

    public void setSellingRate(boolean sellingRate) {
        isSellingRate = sellingRate;
    }

    public void setTranNarration(String tranNarration) {
        TranNarration = tranNarration;
    }

    /**
     * Fills the object from labelled values: each entry's id selects one field, ids with no case
     * are skipped, and if an id repeats the later entry wins. Fields with no matching entry keep
     * Java defaults, null for objects and false for the flags. Currency, PaymentType, DebitAmount,
     * the exchange rate fields and isSellingRate are never set here. A null list or a null element
     * throws NullPointerException.
     */
    public UmemePaymentInput(List<ContactDetailValue> contactDetailList) {
        // CustomerDetails starts with zero amounts and placeholder strings so that ids 5006 and
        // 5008 can call setters on it without a null check.
        CustomerDetails = new  com.obledor.android.dfcumobile.objects.CustomerDetails(new BigDecimal(0) , new BigDecimal(0) , "",  "",  "",  "");

        for(ContactDetailValue contactDetailValue : contactDetailList) {
            switch(contactDetailValue.getContactDetailValueId()) {
                case 5001:
                    CustomerAccountNumber = contactDetailValue.getLabelValue();
                    break;
                case 5003:
                    // new BigDecimal(String) keeps the exact scale of the text, so "150.50"
                    // becomes 150.50 with scale 2. Text such as "150,50" throws
                    // NumberFormatException and aborts the whole constructor.
                    Amount = new BigDecimal(contactDetailValue.getLabelValue());
                    break;
                case 5011:
                    PaymentTypeId = contactDetailValue.getLabelValue();
                    break;
                case 5006:
                    CustomerDetails.setRef(contactDetailValue.getLabelValue());
                    break;
                case 5008:
                    CustomerDetails.setTelephone(contactDetailValue.getLabelValue());
                    break;
                case 5018:
                    // Boolean.parseBoolean returns true only for "true" in any letter case, so
                    // "TRUE" gives true while "yes", "1" or a null label give false, with no
                    // exception.
                    hasNegotiatedRate =  Boolean.parseBoolean(contactDetailValue.getLabelValue()) ;
                    break;
                case 5019:
                    // Parsed the same way as the amount: "1.5" becomes exactly 1.5, and
                    // non-numeric text throws NumberFormatException.
                    negotiatedRate =  new BigDecimal(contactDetailValue.getLabelValue());
                    break;
                case 5020:
                    referenceNegotiatedNumber =  contactDetailValue.getLabelValue();
                    break;
                case 5021:
                    amountNegotiatedRate =  new BigDecimal(contactDetailValue.getLabelValue());
                    break;

                case 5022:
                    // Ids 5022 to 5028 pass the whole entry to inherited schedule helpers. Only id
                    // 5025 keeps a result: the frequency code returned by setSchedulePeriodicity.
                    setSchedulePermanent(contactDetailValue);
                    break;

                case 5023:
                    setScheduleStartDate(contactDetailValue);
                    break;

                case 5024:
                    setScheduleStartDate(contactDetailValue);
                    break;

                case 5025:
                    scheduleFrequencyCode  = setSchedulePeriodicity(contactDetailValue);
                    break;

                case 5026:
                    setScheduleType(contactDetailValue);
                    break;

                case 5027:
                    setScheduleNumberOfTimes(contactDetailValue);
                    break;

                case 5028:
                    setScheduleEndDate(contactDetailValue);
                    break;
            }
        }
    }

    /**
     * Serialized under the key ScheduleDetail. Declaring the field after the constructors has no
     * effect here, because neither trailing field has an initialiser.
     */
    @SerializedName("ScheduleDetail")
    private Schedule schedule;
    /**
     * Unlike the other fields, it has no SerializedName, so any JSON key Gson gives it comes from
     * Gson's field naming policy rather than a fixed string.
     */
    private String  scheduleFrequencyCode;
}
