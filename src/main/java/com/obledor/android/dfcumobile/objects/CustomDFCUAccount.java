/*
 * Holds one account record that Gson reads from JSON with lower camel case keys, every field kept
 * as a String, including balances, amounts and ids. Nothing is parsed or checked. A value sent as
 * a JSON number is stored as its text, and a missing key leaves null. The constructor takes all
 * twenty values in order, and the getters and setters pass them through unchanged.
 */
package com.obledor.android.dfcumobile.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a member changes it, and earlier serialized copies then no longer load.
 */
public class CustomDFCUAccount implements Serializable {

    @SerializedName("accountHolderTypeId")
    private String accountHolderTypeId;

    @SerializedName("accountName")
    private String accountName;

    @SerializedName("accountStatus")
    private String accountStatus;

    @SerializedName("accountSubTypeId")
    private String accountSubTypeId;

    @SerializedName("accountType")
    private String accountType;

    @SerializedName("accountTypeId")
    private String accountTypeId;

    /**
     * availableBalance and balance are separate strings with no relation enforced. Each must be
     * parsed before any arithmetic. Comparing them as strings orders by characters, so "9" sorts
     * after "10".
     */
    @SerializedName("availableBalance")
    private String availableBalance;

    @SerializedName("balance")
    private String balance;

    @SerializedName("branchId")
    private String branchId;

    @SerializedName("branchName")
    private String branchName;

    @SerializedName("currency")
    private String currency;

    /**
     * displayAccountNumber, securityCenterAccountNumber and transactionalAccountNumber are
     * independent strings; no member converts between them.
     */
    @SerializedName("displayAccountNumber")
    private String displayAccountNumber;

    /**
     * drawingPowerAmount, lienAmount, sanctionLimitAmount, systemReservedAmount and
     * unclearBalanceAmount are also text, and the class never combines them with balance or
     * availableBalance.
     */
    @SerializedName("drawingPowerAmount")
    private String drawingPowerAmount;

    @SerializedName("lienAmount")
    private String lienAmount;

    /**
     * returnMessage is stored like any other field and nothing here inspects it. A record carrying
     * it still has every other field set or null as the JSON gave them.
     */
    @SerializedName("returnMessage")
    private String returnMessage;

    @SerializedName("sanctionLimitAmount")
    private String sanctionLimitAmount;

    @SerializedName("securityCenterAccountNumber")
    private String securityCenterAccountNumber;

    @SerializedName("systemReservedAmount")
    private String systemReservedAmount;

    @SerializedName("transactionalAccountNumber")
    private String transactionalAccountNumber;

    @SerializedName("unclearBalanceAmount")
    private String unclearBalanceAmount;


    /**
     * All twenty parameters are String and positional, so a swapped pair compiles and stores
     * values under the wrong fields. Gson builds instances without calling this constructor.
     */
    public CustomDFCUAccount(String accountHolderTypeId, String accountName, String accountStatus, String accountSubTypeId, String accountType, String accountTypeId, String availableBalance, String balance, String branchId, String branchName, String currency, String displayAccountNumber, String drawingPowerAmount, String lienAmount, String returnMessage, String sanctionLimitAmount, String securityCenterAccountNumber, String systemReservedAmount, String transactionalAccountNumber, String unclearBalanceAmount) {
        this.accountHolderTypeId = accountHolderTypeId;
        this.accountName = accountName;
        this.accountStatus = accountStatus;
        this.accountSubTypeId = accountSubTypeId;
        this.accountType = accountType;
        this.accountTypeId = accountTypeId;
        this.availableBalance = availableBalance;
        this.balance = balance;
        this.branchId = branchId;
        this.branchName = branchName;
        this.currency = currency;
        this.displayAccountNumber = displayAccountNumber;
        this.drawingPowerAmount = drawingPowerAmount;
        this.lienAmount = lienAmount;
        this.returnMessage = returnMessage;
        this.sanctionLimitAmount = sanctionLimitAmount;
        this.securityCenterAccountNumber = securityCenterAccountNumber;
        this.systemReservedAmount = systemReservedAmount;
        this.transactionalAccountNumber = transactionalAccountNumber;
        this.unclearBalanceAmount = unclearBalanceAmount;
    }

    /**
     * Getters return the stored reference, which is null for any key absent from the JSON.
     */
    public String getAccountHolderTypeId() {
        return accountHolderTypeId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public String getAccountSubTypeId() {
        return accountSubTypeId;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAccountTypeId() {
        return accountTypeId;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getBalance() {
        return balance;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDisplayAccountNumber() {
        return displayAccountNumber;
    }

    public String getDrawingPowerAmount() {
        return drawingPowerAmount;
    }

    public String getLienAmount() {
        return lienAmount;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public String getSanctionLimitAmount() {
        return sanctionLimitAmount;
    }

    public String getSecurityCenterAccountNumber() {
        return securityCenterAccountNumber;
    }

    public String getSystemReservedAmount() {
        return systemReservedAmount;
    }

    public String getTransactionalAccountNumber() {
        return transactionalAccountNumber;
    }

    public String getUnclearBalanceAmount() {
        return unclearBalanceAmount;
    }

    /**
     * Setters accept any string, including null or empty, without checks.
     */
    public void setAccountHolderTypeId(String accountHolderTypeId) {
        this.accountHolderTypeId = accountHolderTypeId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setAccountSubTypeId(String accountSubTypeId) {
        this.accountSubTypeId = accountSubTypeId;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAccountTypeId(String accountTypeId) {
        this.accountTypeId = accountTypeId;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDisplayAccountNumber(String displayAccountNumber) {
        this.displayAccountNumber = displayAccountNumber;
    }

    public void setDrawingPowerAmount(String drawingPowerAmount) {
        this.drawingPowerAmount = drawingPowerAmount;
    }

    public void setLienAmount(String lienAmount) {
        this.lienAmount = lienAmount;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }

    public void setSanctionLimitAmount(String sanctionLimitAmount) {
        this.sanctionLimitAmount = sanctionLimitAmount;
    }

    public void setSecurityCenterAccountNumber(String securityCenterAccountNumber) {
        this.securityCenterAccountNumber = securityCenterAccountNumber;
    }

    public void setSystemReservedAmount(String systemReservedAmount) {
        this.systemReservedAmount = systemReservedAmount;
    }

    public void setTransactionalAccountNumber(String transactionalAccountNumber) {
        this.transactionalAccountNumber = transactionalAccountNumber;
    }

    public void setUnclearBalanceAmount(String unclearBalanceAmount) {
        this.unclearBalanceAmount = unclearBalanceAmount;
    }
}
