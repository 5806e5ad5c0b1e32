/*
 * Mutable carrier for twenty-four String values and one List<Image>, with an id and extended
 * properties held by BaseInput. It is filled either all at once through the long constructor or
 * piecemeal through the no-arg constructor and setters. The BelneNexSendSmsTokenInput and
 * BelneNexTransactionInput constructors that take this class read its getters once, at
 * construction, so any field they need must be set before those objects are built. Unlike those
 * two classes, no field here carries @SerializedName.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.dfcumobile.objects.Image;

import java.util.List;

/**
 * Holds every value gathered during digital onboarding. BelneNexSendSmsTokenInput and
 * BelneNexTransactionInput are both built from an instance of this class by copying a
 * subset of these fields.
 */
public class BelneNexPersonalInformationValidationInput extends BaseInput {
    /**
     * Read by the BelneNexSendSmsTokenInput copy constructor; the BelneNexTransactionInput copy
     * constructor does not read it, so that object's reference stays null until set there.
     */
    private String reference;
    private String name;
    private String surname;
    private String nin;
    private String cardNumber;
    private String birthDate;
    private String gender;
    private String nationality;
    private String expiryDateCard;
    private String district;
    private String county;
    private String subCounty;
    private String parish;
    private String village;
    private String phoneNumber;
    private String email;
    private String maritalStatus;
    private String occupation;
    private String branch;
    /**
     * productCode, currency, otpToken and workflowDocuments are read by neither copy constructor;
     * being private, they reach other code only through their getters.
     */
    private String productCode;
    private String currency;
    private String username;
    private String otpToken;
    /**
     * Holds whatever list the caller passes; neither the constructor nor the setter makes a copy,
     * and getWorkflowDocuments returns this same list, so a change made through any reference is
     * seen through all of them.
     */
    private List<Image> workflowDocuments;
    private String referralCode;

    /**
     * id and extendedProperties go to BaseInput and the remaining arguments are assigned in field
     * order. Because twenty-four of them are Strings, swapping two arguments still compiles and
     * stores values in the wrong fields, so match this parameter list exactly. Null arguments are
     * stored as null.
     */
    public BelneNexPersonalInformationValidationInput(Integer id, List<ExtendedPropertie> extendedProperties, String reference, String name, String surname, String nin, String cardNumber, String birthDate, String gender, String nationality, String expiryDateCard, String district, String county, String subCounty, String parish, String village, String phoneNumber, String email, String maritalStatus, String occupation, String branch, String productCode, String currency, String username, String otpToken, List<Image> workflowDocuments, String referralCode) {
        super(id, extendedProperties);
        this.reference = reference;
        this.name = name;
        this.surname = surname;
        this.nin = nin;
        this.cardNumber = cardNumber;
        this.birthDate = birthDate;
        this.gender = gender;
        this.nationality = nationality;
        this.expiryDateCard = expiryDateCard;
        this.district = district;
        this.county = county;
        this.subCounty = subCounty;
        this.parish = parish;
        this.village = village;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.maritalStatus = maritalStatus;
        this.occupation = occupation;
        this.branch = branch;
        this.productCode = productCode;
        this.currency = currency;
        this.username = username;
        this.otpToken = otpToken;
        this.workflowDocuments = workflowDocuments;
        this.referralCode = referralCode;
    }

    public String getBirthDate() {
        return birthDate;
    }

    /**
     * Copied into both derived inputs; BelneNexTransactionInput serializes it under the key
     * BranchID.
     */
    public String getBranch() {
        return branch;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCounty() {
        return county;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDistrict() {
        return district;
    }

    public String getEmail() {
        return email;
    }

    public String getExpiryDateCard() {
        return expiryDateCard;
    }

    public String getGender() {
        return gender;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    public String getNin() {
        return nin;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getOtpToken() {
        return otpToken;
    }

    public String getParish() {
        return parish;
    }

    /**
     * Read by both copy constructors, so a phone number set here appears under PhoneNumber in each
     * derived input.
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getReference() {
        return reference;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getSubCounty() {
        return subCounty;
    }

    public String getSurname() {
        return surname;
    }

    public String getUsername() {
        return username;
    }

    public String getVillage() {
        return village;
    }

    /**
     * Returns the stored list itself, not a copy; it is null after the no-arg constructor until
     * setWorkflowDocuments runs.
     */
    public List<Image> getWorkflowDocuments() {
        return workflowDocuments;
    }

    /**
     * Each setter replaces only this object's field; inputs already built from this instance keep
     * the values they copied earlier.
     */
    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpiryDateCard(String expiryDateCard) {
        this.expiryDateCard = expiryDateCard;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNin(String nin) {
        this.nin = nin;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setOtpToken(String otpToken) {
        this.otpToken = otpToken;
    }

    public void setParish(String parish) {
        this.parish = parish;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setSubCounty(String subCounty) {
        this.subCounty = subCounty;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public void setWorkflowDocuments(List<Image> workflowDocuments) {
        this.workflowDocuments = workflowDocuments;
    }

    /**
     * Every field of this class starts null; until a setter runs, the matching getter returns null
     * and the copy constructors copy that null.
     */
    public BelneNexPersonalInformationValidationInput() {
    }
}
