/*
 * Carries favourite-related flags and a name that Gson maps to and from JSON keys. The two
 * constructors fill disjoint fields: one sets the three flags and the name, the other only the
 * selected favourite id. Whatever a constructor skips stays null or false until a setter fills it.
 */
package com.obledor.android.dfcumobile.objects;

import com.google.gson.annotations.SerializedName;

public class FavouriteDraft {
    @SerializedName("SelectedFavouriteId")
    private String selectedFavouriteId;

    /**
     * The field name starts with is, so the accessors are isFavouriteDraft and setFavouriteDraft;
     * the JSON key is still IsFavouriteDraft.
     */
    @SerializedName("IsFavouriteDraft")
    private boolean isFavouriteDraft;

    @SerializedName("FavouriteName")
    private String favouriteName;

    @SerializedName("RequiresAuthentication")
    private boolean requiresAuthentication;

    @SerializedName("Execute")
    private boolean execute;

    /**
     * Leaves selectedFavouriteId null.
     */
    public FavouriteDraft(boolean isFavouriteDraft, String favouriteName, boolean requiresAuthentication, boolean execute) {
        this.isFavouriteDraft = isFavouriteDraft;
        this.favouriteName = favouriteName;
        this.requiresAuthentication = requiresAuthentication;
        this.execute = execute;
    }

    public String getFavouriteName() {
        return favouriteName;
    }

    public String getSelectedFavouriteId() {
        return selectedFavouriteId;
    }

    public boolean isExecute() {
        return execute;
    }

    public boolean isFavouriteDraft() {
        return isFavouriteDraft;
    }

    public boolean isRequiresAuthentication() {
        return requiresAuthentication;
    }

    public void setExecute(boolean execute) {
        this.execute = execute;
    }

    public void setFavouriteDraft(boolean favouriteDraft) {
        isFavouriteDraft = favouriteDraft;
    }

    public void setFavouriteName(String favouriteName) {
        this.favouriteName = favouriteName;
    }

    public void setRequiresAuthentication(boolean requiresAuthentication) {
        this.requiresAuthentication = requiresAuthentication;
    }

    public void setSelectedFavouriteId(String selectedFavouriteId) {
        this.selectedFavouriteId = selectedFavouriteId;
    }

    /**
     * Only the id is set; all three booleans stay false and favouriteName stays null, as Java
     * defaults leave them.
     */
    public FavouriteDraft(String selectedFavouriteId) {
        this.selectedFavouriteId = selectedFavouriteId;
    }
}
