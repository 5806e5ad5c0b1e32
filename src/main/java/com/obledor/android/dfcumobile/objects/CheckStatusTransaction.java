package com.obledor.android.dfcumobile.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A status a wallet transaction can have, used as a history filter: its id and its name.
 */
public class CheckStatusTransaction implements Serializable {

    @SerializedName("Id")
    private String id;

    @SerializedName("Description")
    private String description;

    public CheckStatusTransaction() {
    }

    public CheckStatusTransaction(String id, String description) {
        this.id = id;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
