/*
 * Represents one release note page as Gson reads it from JSON: a title, a description and two
 * image references, one for phones and one for tablets. All four stay strings, null when a key is
 * absent, and are only exposed and printed.
 */
package com.obledor.android.core.model.network.objects.releaseNotes;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Page of the release notes shown after an update, with images for phones and tablets.
 */
public class ReleaseNote implements Serializable {

    private static final long serialVersionUID = 38587822161524537L;

    @SerializedName("Title")
    private String title;
    @SerializedName("Description")
    private String description;
    @SerializedName("ImagePhone")
    private String imagePhone;
    @SerializedName("ImageTablet")
    private String imageTablet;

    public ReleaseNote() {
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Each note carries both images; this class does not choose between them for a device.
     */
    public String getImagePhone() {
        return imagePhone;
    }

    public String getImageTablet() {
        return imageTablet;
    }

    @Override
    public String toString() {
        return "ReleaseNote{" +
                "title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", imagePhone='" + imagePhone + '\'' +
                ", imageTablet='" + imageTablet + '\'' +
                '}';
    }
}
