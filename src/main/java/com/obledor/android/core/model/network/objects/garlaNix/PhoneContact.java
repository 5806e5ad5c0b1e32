/*
 * Holds one address-book contact as four strings that Gson maps to and from the JSON keys Id,
 * Number, Name and PhotoThumbnailURI, and that Java serialization can carry because the class is
 * Serializable. After construction only the name can be changed; the other fields are set by a
 * constructor or by Gson.
 */
package com.obledor.android.core.model.network.objects.garlaNix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Contact read from the phone's address book: contact id, phone number, name and the address of
 * its thumbnail photo.
 */
public class PhoneContact implements Serializable {

    /**
     * Fixed serialization version; changing it makes contacts serialized under the old value fail
     * to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 2874796063021834353L;

    @SerializedName("Id")
    private String id;
    @SerializedName("Number")
    private String number;
    @SerializedName("Name")
    private String name;
    @SerializedName("PhotoThumbnailURI")
    private String photoThumbnailURI;

    public PhoneContact() {
    }

    public PhoneContact(String id, String number, String name, String photoThumbnailURI) {
        this.id = id;
        this.number = number;
        this.name = name;
        this.photoThumbnailURI = photoThumbnailURI;
    }

    /**
     * Leaves id and photoThumbnailURI null, so getId and getPhotoThumbnailURI return null and
     * toString prints them as null.
     */
    public PhoneContact(String number, String name) {
        this.number = number;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotoThumbnailURI() {
        return photoThumbnailURI;
    }

    @Override
    public String toString() {
        return "PhoneContact{" +
                "id='" + id + '\'' +
                ", number='" + number + '\'' +
                ", name='" + name + '\'' +
                ", photoThumbnailURI='" + photoThumbnailURI + '\'' +
                '}';
    }
}
