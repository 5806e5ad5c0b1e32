/*
 * Gives every request body one shared field, the extended properties list, and two ways to set it
 * up: empty by default or taken from the caller. A subclass that calls the no-argument
 * constructor, even implicitly, starts with an empty list rather than null.
 */
package com.obledor.android.core.model.network.request.generic;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of every request body. It carries the extended properties list, sent under
 * "ExtendedProperties"; subclasses add their own keys next to it.
 */
public class RequestObject implements Serializable {

    /**
     * Pins the Java serialization version, which would otherwise be computed from the class shape
     * and change with it.
     */
    private static final long serialVersionUID = -2467181935617224522L;

    @SerializedName("ExtendedProperties")
    private List<ExtendedPropertie> extendedProperties;

    public RequestObject() {
        // A fresh ArrayList, so bodies built without properties carry an empty list, which Gson
        // writes as [], and callers can add to it at once.
        this.extendedProperties = new ArrayList<>();
    }

    public RequestObject(List<ExtendedPropertie> extendedProperties) {
        // Keeps the caller's list object itself, not a copy; a null argument leaves the field
        // null.
        this.extendedProperties = extendedProperties;
    }

    public List<ExtendedPropertie> getExtendedProperties() {
        return extendedProperties;
    }

    public void setExtendedProperties(List<ExtendedPropertie> extendedProperties) {
        this.extendedProperties = extendedProperties;
    }

    @Override
    public String toString() {
        return "RequestObject{" +
                "extendedProperties=" + extendedProperties +
                '}';
    }
}
