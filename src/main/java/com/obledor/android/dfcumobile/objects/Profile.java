/*
 * Holds a customer profile read through Gson, where each field is filled from the JSON key named
 * in its annotation, and implements Serializable so a whole profile can be passed along as one
 * object. The account status is stored as the raw integer code but read back as a name:
 * getAccountStatus hands the code to the nested enum, which scans its constants for a matching
 * value. The balance is a BigDecimal, so it keeps its exact decimal digits.
 */
package com.obledor.android.dfcumobile.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class Profile implements Serializable {

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("initial")
    private String initial;

    /**
     * Boxed types let a key that is absent from the JSON stay null instead of defaulting to zero
     * or false.
     */
    @SerializedName("accountNumber")
    private Integer accountNumber;

    @SerializedName("customerNumber")
    private Integer customerNumber;

    @SerializedName("accountStatus")
    private Integer accountStatus;

    @SerializedName("accountStatusDescription")
    private String accountStatusDescription;

    @SerializedName("hasBoxOffice")
    private Boolean hasBoxOffice;

    @SerializedName("invoicePeriod")
    private Integer invoicePeriod;

    @SerializedName("totalBalance")
    private BigDecimal totalBalance;

    /**
     * Arguments are assigned by position, so callers must keep this exact order; swapping two
     * Integer or two String arguments still compiles.
     */
    public Profile(String firstName, String lastName, String initial, Integer accountNumber, Integer customerNumber, Integer accountStatus, String accountStatusDescription, Boolean hasBoxOffice, Integer invoicePeriod, BigDecimal totalBalance) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.initial = initial;
        this.accountNumber = accountNumber;
        this.customerNumber = customerNumber;
        this.accountStatus = accountStatus;
        this.accountStatusDescription = accountStatusDescription;
        this.hasBoxOffice = hasBoxOffice;
        this.invoicePeriod = invoicePeriod;
        this.totalBalance = totalBalance;
    }

    public Integer getAccountNumber() {
        return accountNumber;
    }

    /**
     * Returns the enum constant's name for the stored code, not the code itself, so
     * setAccountStatus takes an Integer while this returns a String: code 3 gives "Suspended", and
     * an unmatched code such as 9 gives null. The stored Integer is unboxed to int for the lookup,
     * so it must not be null when this is called.
     */
    public String getAccountStatus() {
        return AccountStatusNum.getNameByCode(accountStatus);
    }

    public String getAccountStatusDescription() {
        return accountStatusDescription;
    }

    public Integer getCustomerNumber() {
        return customerNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public Boolean getHasBoxOffice() {
        return hasBoxOffice;
    }

    public String getInitial() {
        return initial;
    }

    public Integer getInvoicePeriod() {
        return invoicePeriod;
    }

    public String getLastName() {
        return lastName;
    }

    public BigDecimal getTotalBalance() {
        return totalBalance;
    }

    public void setAccountNumber(Integer accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountStatus(Integer accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setAccountStatusDescription(String accountStatusDescription) {
        this.accountStatusDescription = accountStatusDescription;
    }

    public void setCustomerNumber(Integer customerNumber) {
        this.customerNumber = customerNumber;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setHasBoxOffice(Boolean hasBoxOffice) {
        this.hasBoxOffice = hasBoxOffice;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setInvoicePeriod(Integer invoicePeriod) {
        this.invoicePeriod = invoicePeriod;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setTotalBalance(BigDecimal totalBalance) {
        this.totalBalance = totalBalance;
    }

    /**
     * Pairs each status name with its numeric code; the constant names are the text
     * getAccountStatus returns, so renaming a constant changes what callers receive.
     */
    public enum AccountStatusNum {
        UnKnown(0),
        Open(1),
        Closed(2),
        Suspended(3),
        NewAccount(4),
        BadDebtWriteOff(5),
        Fraudulent(6);
        private int value;

        AccountStatusNum(int value) {
            this.value = value;
        }

        /**
         * Compares the code against each constant in declaration order and returns the first
         * match's name, or null when none matches.
         */
        public static String getNameByCode(int code) {
            for (AccountStatusNum e : AccountStatusNum.values()) {
                if (code == e.getValue()) {
                    return e.name();
                }
            }
            return null;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

}
