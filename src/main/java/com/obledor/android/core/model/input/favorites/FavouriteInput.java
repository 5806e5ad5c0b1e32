/*
 * Holds ten fields describing a favourite, in a class that implements Serializable. The
 * no-argument constructor leaves all ten null for the setters to fill. The Favourite constructor
 * copies nine of them, so numberAccount is filled only through setNumberAccount.
 */
package com.obledor.android.core.model.input.favorites;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

import java.io.Serializable;

/**
 * The favourite a transaction form was opened from. It copies what the form needs out of the
 * favourite: its id, image and type for the icon, and the source account to preselect.
 */
public class FavouriteInput implements Serializable {

    /**
     * The getter is getiD and the setter setID, with different capitalisation; calling code must
     * use these exact names.
     */
    private String iD;
    private String operationId;
    private Integer type;
    private String name;
    private String image;
    /**
     * The amount is kept as the string Favourite returns; nothing here parses it into a number.
     */
    private String amount;
    private String currency;
    private Boolean ownAccount;
    private Boolean visible;
    private String numberAccount;

    public FavouriteInput() {
    }

    /**
     * A null favourite leaves every field null.
     */
    public FavouriteInput(Favourite favourite) {
        // The copied values are Strings, Integers and Booleans, which cannot be changed in place,
        // so later changes to the Favourite's fields do not show here.
        if (favourite != null) {
            this.iD = favourite.getiD();
            this.operationId = favourite.getOperationId();
            this.type = favourite.getType();
            this.name = favourite.getName();
            this.image = favourite.getImage();
            this.amount = favourite.getAmount();
            this.currency = favourite.getCurrency();
            this.ownAccount = favourite.getOwnAccount();
            this.visible = favourite.getVisible();
        }
    }

    public String getiD() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public Boolean getOwnAccount() {
        return ownAccount;
    }

    public void setOwnAccount(Boolean ownAccount) {
        this.ownAccount = ownAccount;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    /**
     * Not set by the Favourite constructor, so after new FavouriteInput(favourite) it stays null
     * until setNumberAccount is called.
     */
    public String getNumberAccount() {
        return numberAccount;
    }

    public void setNumberAccount(String numberAccount) {
        this.numberAccount = numberAccount;
    }

    @Override
    public String toString() {
        // All ten fields are printed, including numberAccount, which shows null unless it was set.
        return "FavouriteInput{" +
                "iD='" + iD + '\'' +
                ", operationId='" + operationId + '\'' +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", amount='" + amount + '\'' +
                ", currency='" + currency + '\'' +
                ", ownAccount=" + ownAccount +
                ", visible=" + visible +
                ", numberAccount='" + numberAccount + '\'' +
                '}';
    }
}
