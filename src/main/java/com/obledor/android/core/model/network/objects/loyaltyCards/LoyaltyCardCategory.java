/*
 * Holds one loyalty card category. The four-argument constructor builds categories in code, while
 * Gson uses the no-argument one. All fields are primitives, so keys missing from the JSON read as
 * 0 or false.
 */
package com.obledor.android.core.model.network.objects.loyaltyCards;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Category of loyalty cards, with the name and icon it is shown with.
 */
public class LoyaltyCardCategory implements Serializable {

    private static final long serialVersionUID = 1082066056287455909L;

    @SerializedName("NameRes")
    private int nameRes;
    @SerializedName("IconRes")
    private int iconRes;
    @SerializedName("CategoryId")
    private int categoryId;
    @SerializedName("Custom")
    private boolean custom;

    public LoyaltyCardCategory() {
    }

    /**
     * The first three parameters are all int, so passing them in the wrong order still compiles.
     */
    public LoyaltyCardCategory(int nameRes, int iconRes, int categoryId, boolean custom) {
        this.nameRes = nameRes;
        this.iconRes = iconRes;
        this.categoryId = categoryId;
        this.custom = custom;
    }

    @Override
    public String toString() {
        return "LoyaltyCardCategory{" +
                "nameRes=" + nameRes +
                ", iconRes=" + iconRes +
                ", categoryId=" + categoryId +
                ", custom=" + custom +
                '}';
    }
}
