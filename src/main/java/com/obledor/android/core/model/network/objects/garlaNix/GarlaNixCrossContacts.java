/*
 * Has a three-argument constructor for building an instance in code and an empty one that Gson can
 * use when reading JSON. Its fields are read only through getters.
 */
package com.obledor.android.core.model.network.objects.garlaNix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Phone contact checked against the subscribers of phone-number transfers; the answer gives back
 * the registered name of the ones that are subscribed.
 */
public class GarlaNixCrossContacts implements Serializable {

    private static final long serialVersionUID = 558147095256886141L;

    /**
     * This key ends in an uppercase ID. Gson matches keys exactly, so a key spelled ContactId
     * would not be read into this field.
     */
    @SerializedName("ContactID")
    private String contactID;
    @SerializedName("ContactNumber")
    private String contactNumber;
    @SerializedName("Name")
    private String name;

    public GarlaNixCrossContacts() {
    }

    /**
     * A null name stays null, and Gson leaves null fields out of the JSON by default.
     */
    public GarlaNixCrossContacts(String contactID, String contactNumber, String name) {
        this.contactID = contactID;
        this.contactNumber = contactNumber;
        this.name = name;
    }

    public String getContactID() {
        return contactID;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "GarlaNixCrossContacts{" +
                "contactID='" + contactID + '\'' +
                ", contactNumber='" + contactNumber + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
