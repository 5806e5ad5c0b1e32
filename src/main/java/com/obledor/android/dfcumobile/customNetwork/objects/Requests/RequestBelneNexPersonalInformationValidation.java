/*
 * Holds the personal, address, contact and product data sent for a personal-information
 * validation, each field serialized by Gson under the JSON key in its @SerializedName annotation.
 * An instance is filled either from twenty separate strings or from a
 * BelneNexPersonalInformationValidationInput, and every field can then be read or replaced through
 * a matching getter and setter. The two constructors differ in one field: only the input-based one
 * copies currency, so an object made from strings carries no currency until setCurrency is called.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.BelneNexPersonalInformationValidationInput;
import com.google.gson.annotations.SerializedName;

/**
 * Neither constructor calls a superclass constructor explicitly, so the no-argument constructor of
 * RequestObject runs before any field here is assigned.
 */
public class RequestBelneNexPersonalInformationValidation extends RequestObject {


    /**
     * Sent under the key Reference, the same key the image, SMS-token and OTP-validation requests
     * use.
     */
    @SerializedName("Reference")
    private String reference;

    @SerializedName("Name")
    private String name;

    /**
     * The Java name is surname but the JSON key is SurName with a capital N; renaming the field
     * leaves the key unchanged, while editing the annotation changes what the server receives.
     */
    @SerializedName("SurName")
    private String surname;

    @SerializedName("NIN")
    private String nin;

    @SerializedName("CardNumber")
    private String cardNumber;

    /**
     * Dates are plain strings, so no format is checked or converted here and the text supplied by
     * the caller is sent as it is.
     */
    @SerializedName("Birthdate")
    private String birthDate;

    @SerializedName("Gender")
    private String gender;

    @SerializedName("Nationality")
    private String nationality;

    /**
     * Field expiryDateCard maps to the key ExpiryCardDate, with the words in a different order in
     * Java and JSON.
     */
    @SerializedName("ExpiryCardDate")
    private String expiryDateCard;

    @SerializedName("District")
    private String district;

    @SerializedName("County")
    private String county;

    @SerializedName("SubCounty")
    private String subCounty;

    @SerializedName("Parish")
    private String parish;

    @SerializedName("Village")
    private String village;

    @SerializedName("PhoneNumber")
    private String phoneNumber;

    @SerializedName("Email")
    private String email;

    @SerializedName("MaritalStatus")
    private String maritalStatus;

    @SerializedName("Occupation")
    private String occupation;

    /**
     * Field branch is sent as BranchID, while the SMS-token request sends its branch under the key
     * Branch.
     */
    @SerializedName("BranchID")
    private String branch;

    @SerializedName("ProductCode")
    private String productCode;

    /**
     * Set only by the input-based constructor or setCurrency; the twenty-argument constructor has
     * no currency parameter, so there it stays null.
     */
    @SerializedName("Currency")
    private String currency;

    /**
     * Stores each argument in its field in the order given; with twenty adjacent String
     * parameters, swapping two arguments still compiles, so callers must match the parameter order
     * exactly.
     */
    public RequestBelneNexPersonalInformationValidation(String reference, String name,
                                                                 String surname, String nin, String cardNumber, String birthDate, String gender,
                                                                 String nationality, String expiryDateCard, String district, String county,
                                                                 String subCounty, String parish, String village, String phoneNumber, String email,
                                                                 String maritalStatus, String occupation, String branch, String productCode) {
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
    }

    /**
     * The getters and setters below only read or replace a single field; none validates, trims or
     * converts its value.
     */
    public String getBirthDate() {
        return birthDate;
    }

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

    public String getParish() {
        return parish;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getReference() {
        return reference;
    }

    public String getSubCounty() {
        return subCounty;
    }

    public String getSurname() {
        return surname;
    }

    public String getVillage() {
        return village;
    }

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

    public void setSubCounty(String subCounty) {
        this.subCounty = subCounty;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    /**
     * Copies all twenty-one fields, currency included, from the input; a null input throws
     * NullPointerException at the first getter call.
     */
    public RequestBelneNexPersonalInformationValidation(BelneNexPersonalInformationValidationInput input) {


        this.reference = input.getReference();
        this.name = input.getName();
        this.surname = input.getSurname();
        this.nin = input.getNin();
        this.cardNumber = input.getCardNumber();
        this.birthDate = input.getBirthDate();
        this.gender = input.getGender();
        this.nationality = input.getNationality();
        this.expiryDateCard = input.getExpiryDateCard();
        this.district = input.getDistrict();
        this.county = input.getCounty();
        this.subCounty = input.getSubCounty();
        this.parish = input.getParish();
        this.village = input.getVillage();
        this.phoneNumber = input.getPhoneNumber();
        this.email = input.getEmail();
        this.maritalStatus = input.getMaritalStatus();
        this.occupation = input.getOccupation();
        this.branch = input.getBranch();
        this.productCode = input.getProductCode();
        this.currency = input.getCurrency();
    }

}
