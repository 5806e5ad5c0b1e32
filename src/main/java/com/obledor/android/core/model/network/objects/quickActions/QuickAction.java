/*
 * Represents one quick action: an id, a name, an on/off state and an attached object, all set by
 * the four-argument constructor. Only the state can change afterwards, through
 * setQuickActionState. The object is typed as Object, so its kind is known only by casting it or
 * testing it with instanceof where it is used.
 */
package com.obledor.android.core.model.network.objects.quickActions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Shortcut shown in the quick actions bar: an id, a name, whether it is switched on, and the
 * object it opens (a favourite, an account entry...).
 */
public class QuickAction implements Serializable {

    private static final long serialVersionUID = 1309094956927294405L;

    @SerializedName("QuickActionId")
    private Integer quickActionId;
    @SerializedName("QuickActionName")
    private String quickActionName;
    @SerializedName("QuickActionState")
    private Boolean quickActionState;
    /**
     * When Gson reads this field from JSON, it fills it with generic maps, lists, strings, doubles
     * or booleans, not with a specific class.
     */
    @SerializedName("QuickActionObject")
    private Object quickActionObject;

    public QuickAction(Integer quickActionId, String quickActionName, Boolean quickActionState, Object quickActionObject) {
        this.quickActionId = quickActionId;
        this.quickActionName = quickActionName;
        this.quickActionState = quickActionState;
        this.quickActionObject = quickActionObject;
    }

    public Integer getQuickActionId() {
        return quickActionId;
    }

    public String getQuickActionName() {
        return quickActionName;
    }

    public Boolean getQuickActionState() {
        return quickActionState;
    }

    public void setQuickActionState(Boolean quickActionState) {
        this.quickActionState = quickActionState;
    }

    public Object getQuickActionObject() {
        return quickActionObject;
    }

    @Override
    public String toString() {
        // Leaves out the attached object.
        return "QuickAction{" +
                "quickActionId=" + quickActionId +
                ", quickActionName='" + quickActionName + '\'' +
                ", quickActionState=" + quickActionState +
                '}';
    }
}
