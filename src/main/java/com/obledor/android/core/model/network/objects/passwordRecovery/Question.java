package com.obledor.android.core.model.network.objects.passwordRecovery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Security question: its id (value) and text (description). When the user picks one, the answer
 * typed is kept as the description.
 */
public class Question implements Serializable {

    private static final long serialVersionUID = 2786199138474133340L;

    @SerializedName("Value")
    private String value;
    @SerializedName("Description")
    private String description;

    public Question() {
    }

    public Question(String value, String description) {
        this.value = value;
        this.description = description;
    }

    public String getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "Question{" +
                "value='" + value + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
