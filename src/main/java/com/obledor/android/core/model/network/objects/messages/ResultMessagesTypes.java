/*
 * Holds a result code and description as Gson reads them. There are no getters, so the values are
 * only seen through toString.
 */
package com.obledor.android.core.model.network.objects.messages;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Outcome block of the message types call: a result code and its description.
 */
public class ResultMessagesTypes implements Serializable {

    private static final long serialVersionUID = 1150105517273589152L;

    /**
     * Text, so compare it with equals, not ==.
     */
    @SerializedName("Code")
    private String code;
    @SerializedName("Description")
    private String description;

    public ResultMessagesTypes() {
    }

    @Override
    public String toString() {
        return "ResultMessagesTypes{" +
                "code='" + code + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
