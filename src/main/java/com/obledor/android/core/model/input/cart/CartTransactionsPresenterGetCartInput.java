/*
 * Collects the filter and ordering values for fetching cart transactions: a date range,
 * transaction type, channel, account and sort key. It also carries the call id, extended
 * properties and optional headers passed to BaseInput. Two constructors fill every field at once,
 * while the no-argument one leaves them all null so callers can fill them in through setters. No
 * rule ties the fields to each other.
 */
package com.obledor.android.core.model.input.cart;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CartTransactionsPresenterGetCartInput extends BaseInput {

    /**
     * The two Date fields keep the caller's objects by reference, so changing a Date after passing
     * it in also changes what this input reports. Nothing checks that from comes before until.
     */
    private Date from;
    private Date until;
    /**
     * All string filters are free text with no check against allowed values.
     */
    private String transactionType;
    private String channel;
    private String account;
    private String sortBy;

    public CartTransactionsPresenterGetCartInput(Integer privateCallId,
                                                 List<ExtendedPropertie> extendedProperties,
                                                 Date from,
                                                 Date until,
                                                 String transactionType,
                                                 String channel,
                                                 String account,
                                                 String sortBy) {
        super(privateCallId, extendedProperties);
        this.from = from;
        this.until = until;
        this.transactionType = transactionType;
        this.channel = channel;
        this.account = account;
        this.sortBy = sortBy;
    }

    public CartTransactionsPresenterGetCartInput(Integer privateCallId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> headers, Date from, Date until, String transactionType, String channel, String account, String sortBy){
        super(privateCallId, extendedProperties, headers);
        this.from = from;
        this.until = until;
        this.transactionType = transactionType;
        this.channel = channel;
        this.account = account;
        this.sortBy = sortBy;
    }

    /**
     * Leaves every field null and implicitly uses BaseInput's no-argument constructor.
     */
    public CartTransactionsPresenterGetCartInput() {
    }

    public String getAccount() {
        return account;
    }

    public String getChannel() {
        return channel;
    }

    public Date getFrom() {
        return from;
    }

    public String getSortBy() {
        return sortBy;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public Date getUntil() {
        return until;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setFrom(Date from) {
        this.from = from;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setUntil(Date until) {
        this.until = until;
    }

    /**
     * Dates print through Date.toString in the default time zone and strings appear in single
     * quotes; with only account set to "A1", the tail reads account='A1', sortBy='null'.
     */
    @Override
    public String toString() {
        return "CartTransactionsPresenterGetCartInput{" +
                "from=" + from +
                ", until=" + until +
                ", transactionType='" + transactionType + '\'' +
                ", channel='" + channel + '\'' +
                ", account='" + account + '\'' +
                ", sortBy='" + sortBy + '\'' +
                '}';
    }
}
