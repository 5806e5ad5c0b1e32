/*
 * Value holder for one current-account movement, filled by Gson from a JSON object. Each private
 * field takes the value of the JSON key named in its @SerializedName, and the class offers only
 * getters, so an instance is not changed after parsing. Implementing Serializable lets the whole
 * object be passed between screens or stored.
 */
package com.obledor.android.core.model.network.objects.accounts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Movement of a current account. Amounts and balances stay the strings the server sent, a debit
 * carrying a leading minus sign; dates are ISO date-time strings.
 */
public class AccountTransaction implements Serializable {

    /**
     * Fixed id for Java serialization; changing it makes previously serialized instances fail to
     * read back with InvalidClassException.
     */
    private static final long serialVersionUID = 426419958964567322L;

    @SerializedName("AccountTransactionId")
    private String accountTransactionId;
    @SerializedName("TransactionalAccountNumber")
    private String transactionalAccountNumber;
    @SerializedName("Description")
    private String description;
    /**
     * Kept as text, so the sign and the exact decimals the server sent survive; callers parse it
     * themselves.
     */
    @SerializedName("Value")
    private String value;
    @SerializedName("Balance")
    private String balance;
    @SerializedName("Currency")
    private String currency;
    @SerializedName("DateTime")
    private String dateTime;
    @SerializedName("ValueDateTime")
    private String valueDateTime;

    /**
     * Gson calls this constructor and then sets only the fields whose keys are present, so a
     * missing key leaves its field null.
     */
    public AccountTransaction() {
    }

    public String getAccountTransactionId() {
        return accountTransactionId;
    }

    public String getTransactionalAccountNumber() {
        return transactionalAccountNumber;
    }

    public String getDescription() {
        return description;
    }

    public String getValue() {
        return value;
    }

    public String getBalance() {
        return balance;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getValueDateTime() {
        return valueDateTime;
    }

    /**
     * Prints every field, which makes it handy when logging a parsed response.
     */
    @Override
    public String toString() {
        return "AccountTransaction{" +
                "accountTransactionId='" + accountTransactionId + '\'' +
                ", transactionalAccountNumber='" + transactionalAccountNumber + '\'' +
                ", description='" + description + '\'' +
                ", value='" + value + '\'' +
                ", balance='" + balance + '\'' +
                ", currency='" + currency + '\'' +
                ", dateTime='" + dateTime + '\'' +
                ", valueDateTime='" + valueDateTime + '\'' +
                '}';
    }
}
