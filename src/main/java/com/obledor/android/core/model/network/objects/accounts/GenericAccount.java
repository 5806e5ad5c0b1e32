/*
 * Holds one account record as Gson reads or writes it as JSON, with each JSON key bound to a field
 * through @SerializedName. A single object can carry loan, saving and card detail blocks side by
 * side, next to identifiers, branch, balance, currency, status and display flags; nothing here
 * checks which of them are filled. Instances implement Serializable so they can be passed whole,
 * and Comparable so a list of accounts sorts by its order value. Apart from that ordering and
 * toString, every method only reads or replaces one field.
 */
package com.obledor.android.core.model.network.objects.accounts;

import com.obledor.android.core.model.network.objects.cards.CardAccountDetail;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.Filters;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GenericAccount implements Serializable, Comparable<GenericAccount> {

    /**
     * Fixed version id for Java serialization; changing it makes streams written with the old
     * value fail to read back with InvalidClassException.
     */
    private static final long serialVersionUID = -1714574377668542880L;
    @SerializedName("LoanAccountDetail")
    private LoanAccountDetail loanAccountDetail;
    @SerializedName("SavingAccountDetail")
    private SavingAccountDetail savingAccountDetail;
    /**
     * The JSON key is AccountDetail, not a card-specific name, so changing this annotation would
     * leave the card detail null after parsing.
     */
    @SerializedName("AccountDetail") //CardAccountDetail
    private CardAccountDetail cardAccountDetail;
    @SerializedName("SecurityCenterAccountNumber")
    private String securityCenterAccountNumber;
    @SerializedName("TransactionalAccountNumber")
    private String transactionalAccountNumber;
    @SerializedName("DisplayAccountNumber")
    private String displayAccountNumber;
    /**
     * AccountTypeId arrives as text while AccountType below arrives as a number; they are separate
     * JSON keys and nothing here keeps them in step.
     */
    @SerializedName("AccountTypeId")
    private String accountTypeId;
    @SerializedName("AccountSubTypeId")
    private String accountSubTypeId;
    @SerializedName("AccountType")
    private Integer accountType;
    @SerializedName("AccountName")
    private String accountName;
    @SerializedName("BranchId")
    private String branchId;
    @SerializedName("BranchName")
    private String branchName;
    /**
     * Both balances are kept as the text received, with no parsing or arithmetic in this class, so
     * any numeric use needs its own conversion; a value such as "1,250.00" stays exactly that
     * string.
     */
    @SerializedName("AvailableBalance")
    private String availableBalance;
    @SerializedName("Balance")
    private String balance;
    @SerializedName("Currency")
    private String currency;
    @SerializedName("AccountStatus")
    private String accountStatus;
    @SerializedName("RelatedAccountNumber")
    private String relatedAccountNumber;
    @SerializedName("AccountHolderTypeId")
    private String accountHolderTypeId;
    @SerializedName("Name")
    private String name;
    /**
     * These wrapper Booleans stay null when their key is missing, so unboxing getDefault() or
     * getVisible() into a boolean throws NullPointerException in that case.
     */
    @SerializedName("IsDefault")
    private Boolean isDefault;
    @SerializedName("IsVisible")
    private Boolean isVisible;
    /**
     * Sort key used by compareTo; it must be non-null on every account in a list that is sorted.
     */
    @SerializedName("Order")
    private Integer order;
    @SerializedName("Filters")
    private Filters filters;
    /**
     * The constructor overwrites this empty list with its argument, so an object built through
     * that constructor can still hold null here.
     */
    @SerializedName("ExtendedProperties")
    private List<ExtendedPropertie> extendedProperties = new ArrayList<>();


    /**
     * Copies every argument straight into its field with no checks or defensive copies; the
     * extendedProperties list is stored by reference, so later changes to the caller's list show
     * through getExtendedProperties().
     */
    public GenericAccount(LoanAccountDetail loanAccountDetail, SavingAccountDetail savingAccountDetail, CardAccountDetail cardAccountDetail,
                          String securityCenterAccountNumber, String transactionalAccountNumber, String displayAccountNumber, String accountTypeId,
                          String accountSubTypeId, Integer accountType, String accountName, String branchId, String branchName, String availableBalance,
                          String balance, String currency, String accountStatus, String relatedAccountNumber, String accountHolderTypeId,
                          String name, Boolean isDefault, Boolean isVisible, Integer order, Filters filters,
                          List<ExtendedPropertie> extendedProperties) {
        this.loanAccountDetail = loanAccountDetail;
        this.savingAccountDetail = savingAccountDetail;
        this.cardAccountDetail = cardAccountDetail;
        this.securityCenterAccountNumber = securityCenterAccountNumber;
        this.transactionalAccountNumber = transactionalAccountNumber;
        this.displayAccountNumber = displayAccountNumber;
        this.accountTypeId = accountTypeId;
        this.accountSubTypeId = accountSubTypeId;
        this.accountType = accountType;
        this.accountName = accountName;
        this.branchId = branchId;
        this.branchName = branchName;
        this.availableBalance = availableBalance;
        this.balance = balance;
        this.currency = currency;
        this.accountStatus = accountStatus;
        this.relatedAccountNumber = relatedAccountNumber;
        this.accountHolderTypeId = accountHolderTypeId;
        this.name = name;
        this.isDefault = isDefault;
        this.isVisible = isVisible;
        this.order = order;
        this.filters = filters;
        this.extendedProperties = extendedProperties;
    }

    /**
     * Orders accounts by ascending order value: an account with order 1 against one with order 3
     * gives 1.compareTo(3), a negative number, so it sorts first. Equal orders give 0, and
     * Collections.sort, being stable, then keeps those accounts in their input order. A null order
     * on either side throws NullPointerException.
     */
    @Override
    public int compareTo(GenericAccount account) {
        return this.order.compareTo(account.order);
    }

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

    public Integer getAccountType() {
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

    public CardAccountDetail getCardAccountDetail() {
        return cardAccountDetail;
    }

    public String getCurrency() {
        return currency;
    }

    public Boolean getDefault() {
        return isDefault;
    }

    public String getDisplayAccountNumber() {
        return displayAccountNumber;
    }

    /**
     * Returns the live list, not a copy, so adding or removing entries changes this account.
     */
    public List<ExtendedPropertie> getExtendedProperties() {
        return extendedProperties;
    }

    public Filters getFilters() {
        return filters;
    }

    /**
     * Loan, saving and card details are independent fields; more than one may be set, and each
     * getter returns null when its JSON key was absent.
     */
    public LoanAccountDetail getLoanAccountDetail() {
        return loanAccountDetail;
    }

    public String getName() {
        return name;
    }

    public Integer getOrder() {
        return order;
    }

    public String getRelatedAccountNumber() {
        return relatedAccountNumber;
    }

    public SavingAccountDetail getSavingAccountDetail() {
        return savingAccountDetail;
    }

    public String getSecurityCenterAccountNumber() {
        return securityCenterAccountNumber;
    }

    public String getTransactionalAccountNumber() {
        return transactionalAccountNumber;
    }

    public Boolean getVisible() {
        return isVisible;
    }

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

    public void setAccountType(Integer accountType) {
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

    public void setCardAccountDetail(CardAccountDetail cardAccountDetail) {
        this.cardAccountDetail = cardAccountDetail;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Assigns without this. because the parameter is named aDefault, which does not shadow the
     * field isDefault.
     */
    public void setDefault(Boolean aDefault) {
        isDefault = aDefault;
    }

    public void setDisplayAccountNumber(String displayAccountNumber) {
        this.displayAccountNumber = displayAccountNumber;
    }

    public void setExtendedProperties(List<ExtendedPropertie> extendedProperties) {
        this.extendedProperties = extendedProperties;
    }

    public void setFilters(Filters filters) {
        this.filters = filters;
    }

    public void setLoanAccountDetail(LoanAccountDetail loanAccountDetail) {
        this.loanAccountDetail = loanAccountDetail;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Changing the order after a list is sorted does not re-sort it; the list must be sorted again
     * for compareTo to reflect the new value.
     */
    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setRelatedAccountNumber(String relatedAccountNumber) {
        this.relatedAccountNumber = relatedAccountNumber;
    }

    public void setSavingAccountDetail(SavingAccountDetail savingAccountDetail) {
        this.savingAccountDetail = savingAccountDetail;
    }

    public void setSecurityCenterAccountNumber(String securityCenterAccountNumber) {
        this.securityCenterAccountNumber = securityCenterAccountNumber;
    }

    public void setTransactionalAccountNumber(String transactionalAccountNumber) {
        this.transactionalAccountNumber = transactionalAccountNumber;
    }

    public void setVisible(Boolean visible) {
        isVisible = visible;
    }

    @Override
    public String toString() {
        // Lists every field except extendedProperties; nested detail and filter objects are
        // printed through their own toString, and string values are wrapped in single quotes.
        return "GenericAccount{" +
                "loanAccountDetail=" + loanAccountDetail +
                ", savingAccountDetail=" + savingAccountDetail +
                ", cardAccountDetail=" + cardAccountDetail +
                ", securityCenterAccountNumber='" + securityCenterAccountNumber + '\'' +
                ", transactionalAccountNumber='" + transactionalAccountNumber + '\'' +
                ", displayAccountNumber='" + displayAccountNumber + '\'' +
                ", accountTypeId='" + accountTypeId + '\'' +
                ", accountSubTypeId='" + accountSubTypeId + '\'' +
                ", accountType=" + accountType +
                ", accountName='" + accountName + '\'' +
                ", branchId='" + branchId + '\'' +
                ", branchName='" + branchName + '\'' +
                ", availableBalance='" + availableBalance + '\'' +
                ", balance='" + balance + '\'' +
                ", currency='" + currency + '\'' +
                ", accountStatus='" + accountStatus + '\'' +
                ", relatedAccountNumber='" + relatedAccountNumber + '\'' +
                ", accountHolderTypeId='" + accountHolderTypeId + '\'' +
                ", name='" + name + '\'' +
                ", isDefault=" + isDefault +
                ", isVisible=" + isVisible +
                ", order=" + order +
                ", filters=" + filters +
                '}';
    }
}
