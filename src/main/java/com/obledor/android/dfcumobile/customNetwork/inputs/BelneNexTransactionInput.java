/*
 * Carries identity, address and contact strings on a CustomDfcuBaseTransactionInput, eighteen of
 * them with explicit JSON keys and two, otpToken and reference, without. It can be built from
 * positional arguments, empty, or from a BelneNexPersonalInformationValidationInput. The last path
 * copies only the eighteen annotated values, so otpToken and reference are left null and can then
 * be given only through their setters. Getters and setters expose all twenty fields.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.google.gson.annotations.SerializedName;

public class BelneNexTransactionInput extends CustomDfcuBaseTransactionInput {


    @SerializedName("Name")
    private String name;
    /**
     * The JSON key is SurName with a capital N; renaming the Java field leaves the key unchanged.
     */
    @SerializedName("SurName")
    private String surname;
    @SerializedName("NIN")
    private String nin;
    @SerializedName("CardNumber")
    private String cardNumber;
    @SerializedName("BirthDate")
    private String birthDate;
    @SerializedName("Gender")
    private String gender;
    @SerializedName("Nationality")
    private String nationality;
    /**
     * Serialized as ExpiryCardDate, a different word order from the Java name; anything reading
     * the JSON must use the annotated key.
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
     * Sent under BranchID, although this field and its source in
     * BelneNexPersonalInformationValidationInput are both called branch.
     */
    @SerializedName("BranchID")
    private String branch;

    private String otpToken;
    private String reference;


    /**
     * Assigns the eighteen annotated fields, otpToken and reference from the arguments of the same names.
     */
    public BelneNexTransactionInput(String reference, String otpToken, String name, String surname, String nin, String cardNumber, String birthDate, String gender, String nationality, String expiryDateCard, String district, String county, String subCounty, String parish, String village, String phoneNumber, String email, String maritalStatus, String occupation, String branch, String username, String referralCode) {
        // Arguments arrive with reference and otpToken first, ahead of the other fields, so the
        // parameter order differs from the field order; as all are Strings, a misplaced argument
        // compiles without error.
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
        this.otpToken = otpToken;
        this.reference = reference;

    }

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

    public String getPhoneNumber() {
        return phoneNumber;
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

    /**
     * After the copy constructor this setter is the only way to give otpToken a value, since that
     * constructor never assigns it.
     */
    public void setOtpToken(String otpToken) {
        this.otpToken = otpToken;
    }

    public void setParish(String parish) {
        this.parish = parish;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Likewise the only way to set reference after the copy constructor, which reads no reference
     * from its source.
     */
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
     * Starts with all twenty fields null, to be filled through the setters.
     */
    public BelneNexTransactionInput() {

    }

    /**
     * Copies the eighteen annotated values by reading info's getters once; a null info throws
     * NullPointerException at the first read. Later changes to info are not reflected here.
     */
    public BelneNexTransactionInput(BelneNexPersonalInformationValidationInput info) {
        this.name = info.getName();
        this.surname = info.getSurname();
        this.nin = info.getNin();
        this.cardNumber = info.getCardNumber();
        this.birthDate = info.getBirthDate();
        this.gender = info.getGender();
        this.nationality = info.getNationality();
        this.expiryDateCard = info.getExpiryDateCard();
        this.district = info.getDistrict();
        this.county = info.getCounty();
        this.subCounty = info.getSubCounty();
        this.parish = info.getParish();
        this.village = info.getVillage();
        this.phoneNumber = info.getPhoneNumber();
        this.email = info.getEmail();
        this.maritalStatus = info.getMaritalStatus();
        this.occupation = info.getOccupation();
        this.branch = info.getBranch();
    }
}
