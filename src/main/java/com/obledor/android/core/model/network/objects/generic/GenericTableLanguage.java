/*
 * Holds one translated table entry as four strings read by Gson from Value, Description, Display
 * and Language and exposed through getters only; with no setters and no field-setting constructor,
 * values arrive only through Gson or Java deserialization.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Entry of a generic table in the user's language.
 */
public class GenericTableLanguage implements Serializable {

    private static final long serialVersionUID = 622530926051296102L;

    @SerializedName("Value")
    private String value;
    @SerializedName("Description")
    private String description;
    @SerializedName("Display")
    private String display;
    @SerializedName("Language")
    private String language;

    /**
     * Gson uses this constructor when reading JSON, so any key absent from the JSON leaves its
     * field null.
     */
    public GenericTableLanguage() {
    }

    public String getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplay() {
        return display;
    }

    public String getLanguage() {
        return language;
    }

    @Override
    public String toString() {
        return "GenericTableLanguage{" +
                "value='" + value + '\'' +
                ", description='" + description + '\'' +
                ", display='" + display + '\'' +
                ", language='" + language + '\'' +
                '}';
    }
}
