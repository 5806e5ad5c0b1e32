package com.obledor.android.dfcumobile.objects;

import java.io.Serializable;

public class BalanceObject implements Serializable {

    /**
     * These are the values for balanceObjectType. They are plain ints, not an enum, so nothing
     * stops other numbers being stored.
     */
    public static final int TYPE_NIB_IBAN = 0;
    public static final int TYPE_CHECKING_ACCOUNT = 1;
    public static final int TYPE_CREDIT_ACCOUNT = 2;
    public static final int TYPE_CREDIT_CARD = 3;
    public static final int TYPE_TERM_ACCOUNT = 4;

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 8273011286801656860L;

    /**
     * IBAN, Nib, Checking account..
     */
    private String type; // | IBAN | ,| Nib |, | limite de crédito | etc
    /**
     * value will be only numerical
     */
    private String value; // | 1000.00 |
    /**
     * value will be a currency code: | EUR |
     */
    private String currency;
    
    /**
     * The constructor and setter store this without checking it against the TYPE_ constants; 7,
     * for example, is accepted as is.
     */
    private int balanceObjectType;

    /**
     * Initialize a balance object used to get available information.
     * @param type the type of the balance (IBAN, Nib, Checking account..)
     * @param value the balance value..
     * @param currency the balance currency..
     * @param balanceObjectType one of the TYPE_ constants
     */
    public BalanceObject(String type, String value, String currency, int balanceObjectType) {
        super();
        this.type = type;
        // Stored as given. "1000.00" stays text and must be parsed before any arithmetic.
        this.value = value;
        this.currency = currency;
        this.balanceObjectType = balanceObjectType;
    }

    public int getBalanceObjectType() {
        return balanceObjectType;
    }

    /**
     * Get the balance currency.
     * @return the currency initials, like | EUR |
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * Get the balance type.
     * @return the type IBAN, account number, Nib etc.
     */
    public String getType() {
        return type;
    }

    /**
     * Gets the balance object value i.e. balance, limit, debit..
     * @return Returns the value i.e. balance, limit, debit..
     */
    public String getValue() {
        return value;
    }

    /**
     * @param balanceObjectType the balanceObjectType to set
     */
    public void setBalanceObjectType(int balanceObjectType) {
        this.balanceObjectType = balanceObjectType;
    }

    /**
     * @param currency the currency to set
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * @param type the type to set
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @param value the value to set
     */
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "BalanceObject{" +
                "type='" + type + '\'' +
                ", value='" + value + '\'' +
                ", currency='" + currency + '\'' +
                ", balanceObjectType=" + balanceObjectType +
                '}';
    }
}
