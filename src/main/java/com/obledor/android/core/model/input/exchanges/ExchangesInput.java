/*
 * Holds the filters for an exchange rate query, all as strings: a currency, a second currency
 * named currencyTo, a date and a rate type. The component tag and extended properties are handed
 * to BaseInput.
 */
package com.obledor.android.core.model.input.exchanges;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * Loads the exchange rates of one currency (or all, when null) on a date.
 */
public class ExchangesInput extends BaseInput {

    private String currency;
    /**
     * The date is a string in whatever format the caller chose; nothing here parses or checks it.
     */
    private String date;
    private String currencyTo;
    private String rateType;

    /**
     * The arguments run currency, date, currencyTo, rateType, with the date between the two
     * currencies; all are Strings, so a misplaced one still compiles.
     */
    public ExchangesInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String currency, String date, String currencyTo, String rateType) {
        super(componentTag, extendedProperties);
        this.currency = currency;
        this.date = date;
        this.currencyTo = currencyTo;
        this.rateType = rateType;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCurrencyTo() {
        return currencyTo;
    }

    public void setCurrencyTo(String currencyTo) {
        this.currencyTo = currencyTo;
    }

    public String getRateType() {
        return rateType;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    @Override
    public String toString() {
        return "ExchangesInput{" +
                "currency='" + currency + '\'' +
                ", date='" + date + '\'' +
                ", currencyTo='" + currencyTo + '\'' +
                ", rateType='" + rateType + '\'' +
                '}';
    }
}
