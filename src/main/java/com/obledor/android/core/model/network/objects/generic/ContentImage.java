/*
 * Ties an image id and description to a ContentUrl holding its addresses, all mapped by Gson from
 * Id, Description and Url; only the ContentUrl has a getter.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Image of a content entry (product, on-boarding page...).
 */
public class ContentImage implements Serializable {

    private static final long serialVersionUID = 84746487969913702L;

    @SerializedName("Id")
    private Integer id;
    @SerializedName("Description")
    private String description;
    /**
     * Nested object that Gson fills from the Url JSON object; it stays null when that key is
     * missing, so getUrl may return null.
     */
    @SerializedName("Url")
    private ContentUrl url;

    public ContentImage() {
    }

    public ContentImage(Integer id, String description, ContentUrl url) {
        this.id = id;
        this.description = description;
        this.url = url;
    }

    public ContentUrl getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "ContentImage{" +
                "id=" + id +
                ", description='" + description + '\'' +
                '}';
    }
}
