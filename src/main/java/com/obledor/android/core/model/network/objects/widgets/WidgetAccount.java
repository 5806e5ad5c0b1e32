/*
 * Holds the account figures attached to a widget, decoded by Gson from the keys named in
 * @SerializedName. The only constructor takes all seven values, the setters then change them one
 * at a time, and toString prints all of them.
 */
package com.obledor.android.core.model.network.objects.widgets;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WidgetAccount implements Serializable {

    private static final long serialVersionUID = 633864313004826490L;

    @SerializedName("AccountName")
    private String accountName;
    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("IsPercentage")
    private Boolean isPercentage;
    @SerializedName("ValueForPercentage")
    private Double valueForPercentage;
    @SerializedName("Balance")
    private Double balance;
    /**
     * This amount is separate from the isPercentage flag. It has no getter, so outside toString it
     * is only written, either by the constructor or by the Double overload of setPercentage.
     */
    @SerializedName("Percentage")
    private Double percentage;
    @SerializedName("Currency")
    private String currency;

    /**
     * setPercentage is overloaded: the Boolean form sets the isPercentage flag and the Double form
     * sets the percentage amount. A bare null argument therefore does not compile and must be cast
     * to pick one of them.
     */
    public void setPercentage(Boolean percentage) {
        isPercentage = percentage;
    }

    public void setPercentage(Double percentage) {
        this.percentage = percentage;
    }

    public WidgetAccount(String accountName, String accountNumber,
                         Boolean isPercentage, Double valueForPercentage,
                         Double balance, Double percentage, String currency) {
        this.accountName = accountName;
        this.accountNumber = accountNumber;
        this.isPercentage = isPercentage;
        this.valueForPercentage = valueForPercentage;
        this.balance = balance;
        this.percentage = percentage;
        this.currency = currency;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public Double getBalance() {
        return balance;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Returns the Boolean isPercentage flag, not the percentage amount.
     */
    public Boolean getPercentage() {
        return isPercentage;
    }

    public Double getValueForPercentage() {
        return valueForPercentage;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setValueForPercentage(Double valueForPercentage) {
        this.valueForPercentage = valueForPercentage;
    }

    /**
     * String fields are wrapped in single quotes, and null values print as the text null.
     */
    @Override
    public String toString() {
        return "WidgetAccount{" +
                "accountName='" + accountName + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                ", isPercentage=" + isPercentage +
                ", valueForPercentage=" + valueForPercentage +
                ", balance=" + balance +
                ", percentage=" + percentage +
                ", currency='" + currency + '\'' +
                '}';
    }
}
