/*
 * Branch or ATM record filled by Gson from JSON, with nested address, contact and coordinate
 * objects. Services and payments arrive as lists of integer codes. The type getter falls back to a
 * plain branch, so callers always get a non-null type.
 */
package com.obledor.android.core.model.network.objects.branches;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Branch or ATM of the bank with its address, contacts, coordinates and opening period.
 */
public class Branch implements Serializable {

    /**
     * Fixed id for Java serialization of this class.
     */
    private static final long serialVersionUID = 1503278569890820629L;

    @SerializedName("BranchId")
    private String branchID;
    @SerializedName("BankId")
    private String branchBankId;
    @SerializedName("Code")
    private String branchCode;
    @SerializedName("Description")
    private String branchDescription;
    @SerializedName("Address")
    private BranchAddress address;
    @SerializedName("Contacts")
    private BranchContact contacts;
    @SerializedName("Coordinates")
    private BranchGPS coordinates;
    @SerializedName("WorkingPeriod")
    private String workingPeriod;
    @SerializedName("WorkingHours")
    private String workingHours;
    @SerializedName("Services")
    private List<Integer> services;
    @SerializedName("Payments")
    private List<Integer> payments;
    /**
     * Gson maps the JSON names "BRANCH" and "ATM" to the enum constants; any other name gives
     * null, which getBranchType turns into BRANCH.
     */
    @SerializedName("BranchType")
    private BranchType branchType;

    /**
     * Does not set branchType, so a branch built here reports BRANCH. Gson finds no no-arg
     * constructor and builds instances without calling this one.
     */
    public Branch(String branchID, String branchBankId, String branchCode, String branchDescription, BranchAddress address, BranchContact contacts, BranchGPS coordinates, String workingPeriod, String workingHours, List<Integer> services, List<Integer> payments) {
        this.branchID = branchID;
        this.branchBankId = branchBankId;
        this.branchCode = branchCode;
        this.branchDescription = branchDescription;
        this.address = address;
        this.contacts = contacts;
        this.coordinates = coordinates;
        this.workingPeriod = workingPeriod;
        this.workingHours = workingHours;
        this.services = services;
        this.payments = payments;
    }

    public String getBranchID() {
        return branchID;
    }

    public String getDescription() {
        return branchDescription;
    }

    /**
     * Also changes what getName and getDescription return, since both read this field.
     */
    public void setBranchDescription(String branchDescription) {
        this.branchDescription = branchDescription;
    }

    public BranchAddress getAddress() {
        return address;
    }

    public BranchContact getContacts() {
        return contacts;
    }

    public BranchGPS getCoordinates() {
        return coordinates;
    }

    public String getWorkingPeriod() {
        return workingPeriod;
    }

    /**
     * A branch is named by its description.
     */
    public String getName() {
        return branchDescription;
    }

    /**
     * Branches sent without a type are plain branches.
     */
    public BranchType getBranchType() {
        return branchType != null ? branchType : BranchType.BRANCH;
    }

    public enum BranchType {
        BRANCH,
        ATM
    }

    /**
     * Leaves out the nested objects, the code lists and the type.
     */
    @Override
    public String toString() {
        return "Branch{" +
                "branchID='" + branchID + '\'' +
                ", branchBankId='" + branchBankId + '\'' +
                ", branchCode='" + branchCode + '\'' +
                ", branchDescription='" + branchDescription + '\'' +
                ", workingPeriod='" + workingPeriod + '\'' +
                ", workingHours='" + workingHours + '\'' +
                '}';
    }
}
