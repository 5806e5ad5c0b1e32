/*
 * Result of a recognised voice command, filled by Gson or built through the full constructor. Its
 * type chooses which of the other fields matter, and all of them except the type can be changed by
 * setters.
 */
package com.obledor.android.core.model.network.objects.calleVik;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.favourites.Favourite;

import java.io.Serializable;
import java.util.List;

/**
 * Outcome of a recognised voice command: its type, and depending on the type the favourites that
 * matched, an amount with its currency, or the page to open.
 */
public class CalleVikResult implements Serializable {

    /**
     * Fixed id for Java serialization of this class.
     */
    private static final long serialVersionUID = 2703731714881688521L;

    @SerializedName("Favourites")
    private List<Favourite> favourites;
    @SerializedName("Amount")
    private String amount;
    @SerializedName("Currency")
    private String currency;
    /**
     * Primitive, so a missing "Type" key leaves 0 rather than null.
     */
    @SerializedName("Type")
    private int type;
    @SerializedName("PageId")
    private String pageId;

    public CalleVikResult() {
    }

    /**
     * Stores the favourites list as given, without copying it.
     */
    public CalleVikResult(List<Favourite> favourites, String amount, String currency, int type, String pageId) {
        this.favourites = favourites;
        this.amount = amount;
        this.currency = currency;
        this.type = type;
        this.pageId = pageId;
    }

    public List<Favourite> getFavourites() {
        return favourites;
    }

    public void setFavourites(List<Favourite> favourites) {
        this.favourites = favourites;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * No setter exists; the type is fixed once it is parsed or constructed.
     */
    public int getType() {
        return type;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    /**
     * Leaves out the favourites list.
     */
    @Override
    public String toString() {
        return "CalleVikResult{" +
                "amount='" + amount + '\'' +
                ", currency='" + currency + '\'' +
                ", type=" + type +
                ", pageId='" + pageId + '\'' +
                '}';
    }
}
