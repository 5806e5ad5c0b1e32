/*
 * Carries one statement entry that Gson fills from JSON, plus a hand-built constructor that takes
 * every field in order. Amounts, dates and formatted figures stay as text. Sign and option flags
 * are boxed Boolean and counts are boxed Integer, so any key missing from the JSON leaves null. No
 * member checks or derives one field from another: getters and setters only pass values through,
 * and toString prints every field.
 */
package com.obledor.android.dfcumobile.objects;

import com.obledor.android.core.model.network.objects.generic.DetailsLink;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreditAccountStatement implements Serializable {

    /**
     * A fixed id keeps Java-serialized copies readable after compatible edits to the fields.
     * Changing it makes earlier serialized data fail to load.
     */
    private static final long serialVersionUID = 2689129482603409900L;

    @SerializedName("Date")
    private String date;

    @SerializedName("ValueDate")
    private String valueDate;

    @SerializedName("Number")
    private String number;

    @SerializedName("OperationNumber")
    private String operationNumber;

    @SerializedName("DocumentNumber")
    private String documentNumber;

    @SerializedName("Description")
    private String description;

    /**
     * The raw value, its formatted text and its sign flag are separate fields. Setting one never
     * updates the others, so callers must keep them in step.
     */
    @SerializedName("Value")
    private String value;

    @SerializedName("FormatedValue")
    private String formatedValue;

    @SerializedName("FormatedValueAfterTransaction")
    private String formatedValueAfterTransaction;

    /**
     * Boxed rather than primitive, so a missing key gives null. Unboxing it in a condition such as
     * if (getValueIsPositive()) then throws NullPointerException.
     */
    @SerializedName("ValueIsPositive")
    private Boolean valueIsPositive;

    /**
     * balanceAfterTransaction, formatedValueAfterTransaction and balanceIsPositive are related
     * only by name; none is computed from another here.
     */
    @SerializedName("BalanceAfterTransaction")
    private String balanceAfterTransaction;

    @SerializedName("TransactionCurrency")
    private String transactionCurrency;

    /**
     * Like value and valueIsPositive, this pair is stored independently, with no check that the
     * text agrees with the flag.
     */
    @SerializedName("EfectiveValue")
    private String efectiveValue;

    @SerializedName("EfectiveValueIsPositive")
    private Boolean efectiveValueIsPositive;

    /**
     * "AssetCurreny" is read into a Boolean, not text, so a null result means the key was absent
     * or null in the JSON.
     */
    @SerializedName("AssetCurreny")
    private Boolean assetCurreny;

    @SerializedName("BalanceIsPositive")
    private Boolean balanceIsPositive;

    /**
     * extractDate and extractValue are not parsed here, so their format is whatever the JSON
     * supplies.
     */
    @SerializedName("ExtractDate")
    private String extractDate;

    @SerializedName("ExtractValue")
    private String extractValue;

    @SerializedName("AllowRecipientLookup")
    private Boolean allowRecipientLookup;

    /**
     * Counts and type codes parse from JSON numbers. A fractional or non-numeric value makes Gson
     * throw while reading the whole statement, and a missing key leaves null.
     */
    @SerializedName("NumberOfOperations")
    private Integer numberOfOperations;

    @SerializedName("OperationCode")
    private String operationCode;

    @SerializedName("Branch")
    private String branch;

    /**
     * type is a bare Integer code. Nothing in this class maps it to named cases, so any int or
     * null is accepted.
     */
    @SerializedName("Type")
    private Integer type;

    /**
     * Gson parses this from its own nested JSON object. A missing key leaves null, which toString
     * prints as the text null.
     */
    @SerializedName("DetailsLink")
    private DetailsLink detailsLink;


    /**
     * Arguments are positional and mostly String, so swapping two of them still compiles and
     * silently stores values in the wrong fields. Gson deserialization does not go through this
     * constructor, so logic added here would not run for parsed data.
     */
    public CreditAccountStatement(String date, String valueDate, String number, String operationNumber, String documentNumber, String description, String value, String formatedValue, String formatedValueAfterTransaction, Boolean valueIsPositive, String balanceAfterTransaction, String transactionCurrency, String efectiveValue, Boolean efectiveValueIsPositive, Boolean assetCurreny, Boolean balanceIsPositive, String extractDate, String extractValue, Boolean allowRecipientLookup, Integer numberOfOperations, String operationCode, String branch, Integer type, DetailsLink detailsLink) {
        this.date = date;
        this.valueDate = valueDate;
        this.number = number;
        this.operationNumber = operationNumber;
        this.documentNumber = documentNumber;
        this.description = description;
        this.value = value;
        this.formatedValue = formatedValue;
        this.formatedValueAfterTransaction = formatedValueAfterTransaction;
        this.valueIsPositive = valueIsPositive;
        this.balanceAfterTransaction = balanceAfterTransaction;
        this.transactionCurrency = transactionCurrency;
        this.efectiveValue = efectiveValue;
        this.efectiveValueIsPositive = efectiveValueIsPositive;
        this.assetCurreny = assetCurreny;
        this.balanceIsPositive = balanceIsPositive;
        this.extractDate = extractDate;
        this.extractValue = extractValue;
        this.allowRecipientLookup = allowRecipientLookup;
        this.numberOfOperations = numberOfOperations;
        this.operationCode = operationCode;
        this.branch = branch;
        this.type = type;
        this.detailsLink = detailsLink;
    }

    /**
     * Getters return the stored reference as is, and Boolean and Integer results may be null.
     */
    public Boolean getAllowRecipientLookup() {
        return allowRecipientLookup;
    }

    public Boolean getAssetCurreny() {
        return assetCurreny;
    }

    public String getBalanceAfterTransaction() {
        return balanceAfterTransaction;
    }

    public Boolean getBalanceIsPositive() {
        return balanceIsPositive;
    }

    public String getBranch() {
        return branch;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public DetailsLink getDetailsLink() {
        return detailsLink;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public String getEfectiveValue() {
        return efectiveValue;
    }

    public Boolean getEfectiveValueIsPositive() {
        return efectiveValueIsPositive;
    }

    public String getExtractDate() {
        return extractDate;
    }

    public String getExtractValue() {
        return extractValue;
    }

    public String getFormatedValue() {
        return formatedValue;
    }

    public String getFormatedValueAfterTransaction() {
        return formatedValueAfterTransaction;
    }

    public String getNumber() {
        return number;
    }

    public Integer getNumberOfOperations() {
        return numberOfOperations;
    }

    public String getOperationCode() {
        return operationCode;
    }

    public String getOperationNumber() {
        return operationNumber;
    }

    public String getTransactionCurrency() {
        return transactionCurrency;
    }

    public Integer getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getValueDate() {
        return valueDate;
    }

    public Boolean getValueIsPositive() {
        return valueIsPositive;
    }

    /**
     * Setters store the argument without validation. null is accepted and then prints as null in
     * toString.
     */
    public void setAllowRecipientLookup(Boolean allowRecipientLookup) {
        this.allowRecipientLookup = allowRecipientLookup;
    }

    public void setAssetCurreny(Boolean assetCurreny) {
        this.assetCurreny = assetCurreny;
    }

    public void setBalanceAfterTransaction(String balanceAfterTransaction) {
        this.balanceAfterTransaction = balanceAfterTransaction;
    }

    public void setBalanceIsPositive(Boolean balanceIsPositive) {
        this.balanceIsPositive = balanceIsPositive;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailsLink(DetailsLink detailsLink) {
        this.detailsLink = detailsLink;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public void setEfectiveValue(String efectiveValue) {
        this.efectiveValue = efectiveValue;
    }

    public void setEfectiveValueIsPositive(Boolean efectiveValueIsPositive) {
        this.efectiveValueIsPositive = efectiveValueIsPositive;
    }

    public void setExtractDate(String extractDate) {
        this.extractDate = extractDate;
    }

    public void setExtractValue(String extractValue) {
        this.extractValue = extractValue;
    }

    public void setFormatedValue(String formatedValue) {
        this.formatedValue = formatedValue;
    }

    public void setFormatedValueAfterTransaction(String formatedValueAfterTransaction) {
        this.formatedValueAfterTransaction = formatedValueAfterTransaction;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setNumberOfOperations(Integer numberOfOperations) {
        this.numberOfOperations = numberOfOperations;
    }

    public void setOperationCode(String operationCode) {
        this.operationCode = operationCode;
    }

    public void setOperationNumber(String operationNumber) {
        this.operationNumber = operationNumber;
    }

    public void setTransactionCurrency(String transactionCurrency) {
        this.transactionCurrency = transactionCurrency;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueDate(String valueDate) {
        this.valueDate = valueDate;
    }

    public void setValueIsPositive(Boolean valueIsPositive) {
        this.valueIsPositive = valueIsPositive;
    }

    /**
     * Strings are wrapped in single quotes while Boolean, Integer and detailsLink are not. A null
     * date prints as date='null', but a null type prints as type=null. detailsLink relies on its
     * own toString.
     */
    @Override
    public String toString() {
        return "CreditAccountStatement{" +
                "date='" + date + '\'' +
                ", valueDate='" + valueDate + '\'' +
                ", number='" + number + '\'' +
                ", operationNumber='" + operationNumber + '\'' +
                ", documentNumber='" + documentNumber + '\'' +
                ", description='" + description + '\'' +
                ", value='" + value + '\'' +
                ", formatedValue='" + formatedValue + '\'' +
                ", formatedValueAfterTransaction='" + formatedValueAfterTransaction + '\'' +
                ", valueIsPositive=" + valueIsPositive +
                ", balanceAfterTransaction='" + balanceAfterTransaction + '\'' +
                ", transactionCurrency='" + transactionCurrency + '\'' +
                ", efectiveValue='" + efectiveValue + '\'' +
                ", efectiveValueIsPositive=" + efectiveValueIsPositive +
                ", assetCurreny=" + assetCurreny +
                ", balanceIsPositive=" + balanceIsPositive +
                ", extractDate='" + extractDate + '\'' +
                ", extractValue='" + extractValue + '\'' +
                ", allowRecipientLookup=" + allowRecipientLookup +
                ", numberOfOperations=" + numberOfOperations +
                ", operationCode='" + operationCode + '\'' +
                ", branch='" + branch + '\'' +
                ", type=" + type +
                ", detailsLink=" + detailsLink +
                '}';
    }
}
