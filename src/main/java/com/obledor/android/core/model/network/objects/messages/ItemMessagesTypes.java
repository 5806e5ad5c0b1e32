package com.obledor.android.core.model.network.objects.messages;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Message type of the secure messages; types with parent id 0 are top level, the others are
 * subtypes of their parent.
 */
public class ItemMessagesTypes implements Serializable {

    private static final long serialVersionUID = 769056764513424257L;

    @SerializedName("Id")
    private Integer id;
    @SerializedName("ParentId")
    private Integer parentId;
    @SerializedName("Description")
    private String description;

    public ItemMessagesTypes() {
    }

    public Integer getId() {
        return id;
    }

    public Integer getParentId() {
        return parentId;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "ItemMessagesTypes{" +
                "id=" + id +
                ", parentId=" + parentId +
                ", description='" + description + '\'' +
                '}';
    }
}
