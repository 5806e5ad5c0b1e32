/*
 * Branch coordinates as text, copied by Gson from "Latitude" and "Longitude".
 */
package com.obledor.android.core.model.network.objects.branches;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Coordinates as the server sends them, decimal text that may use a comma separator.
 */
public class BranchGPS implements Serializable {

    /**
     * Fixed id for Java serialization of this class.
     */
    private static final long serialVersionUID = 800098368058269375L;

    /**
     * Before parsing, turn a comma into a dot: Double.parseDouble("41,15") throws
     * NumberFormatException, while "41.15" parses.
     */
    @SerializedName("Latitude")
    private String latitude;
    @SerializedName("Longitude")
    private String longitude;

    public BranchGPS() {
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "BranchGPS{" +
                "latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                '}';
    }
}
