/*
 * Holds one row of a lookup table as nine strings that Gson maps from EntityId, LanguageId, Value,
 * Description, Display, TableName, TableDescription, ParentEntityId and ExtraInfo. Every field has
 * a getter and none has a setter, so an instance is fixed once the nine-argument constructor or
 * Gson has filled it. All ids are strings, so comparing them needs equals rather than ==.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Entry of a server-side generic table (periodicities, reasons, networks, districts...), read by
 * the table it belongs to and its entity id.
 */
public class GenericItem implements Serializable {

    private static final long serialVersionUID = 4094430439878182326L;

    /**
     * A String field, so Gson also accepts a JSON number here and stores its text.
     */
    @SerializedName("EntityId")
    private String entityId;
    @SerializedName("LanguageId")
    private String languageId;
    @SerializedName("Value")
    private String value;
    @SerializedName("Description")
    private String description;
    @SerializedName("Display")
    private String display;
    @SerializedName("TableName")
    private String tableName;
    @SerializedName("TableDescription")
    private String tableDescription;
    @SerializedName("ParentEntityId")
    private String parentEntityId;
    @SerializedName("ExtraInfo")
    private String extraInfo;

    public GenericItem() {
    }

    /**
     * Arguments follow the field order; all nine are strings, so a swapped pair compiles and
     * silently stores values in the wrong fields.
     */
    public GenericItem(String entityId, String languageId, String value, String description, String display, String tableName, String tableDescription, String parentEntityId, String extraInfo) {
        this.entityId = entityId;
        this.languageId = languageId;
        this.value = value;
        this.description = description;
        this.display = display;
        this.tableName = tableName;
        this.tableDescription = tableDescription;
        this.parentEntityId = parentEntityId;
        this.extraInfo = extraInfo;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getLanguageId() {
        return languageId;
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

    public String getTableName() {
        return tableName;
    }

    public String getTableDescription() {
        return tableDescription;
    }

    public String getParentEntityId() {
        return parentEntityId;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * Prints every field except extraInfo.
     */
    @Override
    public String toString() {
        return "GenericItem{" +
                "entityId='" + entityId + '\'' +
                ", languageId='" + languageId + '\'' +
                ", value='" + value + '\'' +
                ", description='" + description + '\'' +
                ", display='" + display + '\'' +
                ", tableName='" + tableName + '\'' +
                ", tableDescription='" + tableDescription + '\'' +
                ", parentEntityId='" + parentEntityId + '\'' +
                '}';
    }
}
