/*
 * Describes a cardless payment entry with account, beneficiary, description, amount and currency
 * details, plus a currency swift code and exchange amount, rate and currency. Gson serializes each
 * value under a capitalised key together with the extended properties handed to the parent. It is
 * built only through the full-argument constructor and then read or changed through plain getters
 * and setters.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestCardlessPaymentList extends RequestObject {

    /**
     * Every field is a public String, so amounts and rates travel as text exactly as given, and
     * callers may also write the fields directly.
     */
    @SerializedName("AccountNumber")
    public String accountNumber;
    @SerializedName("BeneficiaryPhoneNumber")
    public String beneficiaryPhoneNumber;
    @SerializedName("BeneficiaryName")
    public String beneficiaryName;
    @SerializedName("Description")
    public String description;
    /**
     * Amount and Currency describe the payment itself, while the Exchange fields hold converted
     * values. None of them is derived from another here, so the caller must supply matching
     * figures.
     */
    @SerializedName("Amount")
    public String amount;
    @SerializedName("Currency")
    public String currency;
    /**
     * CurrencySwiftCode is kept apart from Currency, and nothing checks that the two refer to the
     * same currency.
     */
    @SerializedName("CurrencySwiftCode")
    public String currencySwiftCode;
    @SerializedName("ExchangeAmountValue")
    public String exchangeAmountValue;
    @SerializedName("ExchangeRate")
    public String exchangeRate;
    @SerializedName("ExchangeCurrency")
    public String exchangeCurrency;

    /**
     * Passes the extended properties to the parent and copies all ten strings in declaration
     * order. Any argument may be null and is stored as null.
     */
    public RequestCardlessPaymentList(List<ExtendedPropertie> extendedProperties, String accountNumber, String beneficiaryPhoneNumber, String beneficiaryName, String description, String amount, String currency, String currencySwiftCode, String exchangeAmountValue, String exchangeRate, String exchangeCurrency) {
        super(extendedProperties);
        this.accountNumber = accountNumber;
        this.beneficiaryPhoneNumber = beneficiaryPhoneNumber;
        this.beneficiaryName = beneficiaryName;
        this.description = description;
        this.amount = amount;
        this.currency = currency;
        this.currencySwiftCode = currencySwiftCode;
        this.exchangeAmountValue = exchangeAmountValue;
        this.exchangeRate = exchangeRate;
        this.exchangeCurrency = exchangeCurrency;
    }

    /**
     * Getters return the stored strings unchanged, and no value is formatted or trimmed.
     */
    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getBeneficiaryPhoneNumber() {
        return beneficiaryPhoneNumber;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencySwiftCode() {
        return currencySwiftCode;
    }

    public String getDescription() {
        return description;
    }

    public String getExchangeAmountValue() {
        return exchangeAmountValue;
    }

    public String getExchangeCurrency() {
        return exchangeCurrency;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    /**
     * Setters overwrite one field each on this instance and return nothing, so, unlike the other
     * request classes, there is no chaining.
     */
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public void setBeneficiaryPhoneNumber(String beneficiaryPhoneNumber) {
        this.beneficiaryPhoneNumber = beneficiaryPhoneNumber;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencySwiftCode(String currencySwiftCode) {
        this.currencySwiftCode = currencySwiftCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExchangeAmountValue(String exchangeAmountValue) {
        this.exchangeAmountValue = exchangeAmountValue;
    }

    public void setExchangeCurrency(String exchangeCurrency) {
        this.exchangeCurrency = exchangeCurrency;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

}
