/*
 * Holds customer display options that Gson reads from JSON: an ordered list of account strings, a
 * list of Visibility entries and a list of favourites. The lists are stored and returned by
 * reference, so editing a list obtained from a getter changes this object too.
 */
package com.obledor.android.dfcumobile.objects;

import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomerOptions implements Serializable{

    private static final long serialVersionUID = 246803343308525865L;

    @SerializedName("AccountsOrder")
    private ArrayList<String> accountsOrder;

    @SerializedName("Visibility")
    private ArrayList<Visibility> visibility;

    @SerializedName("SelectedFavorits")
    private ArrayList<Favourite> selectedFavorits;

    /**
     * Java-serializing this object also serializes every list element. Each Visibility and
     * Favourite must itself be serializable, or writing fails with NotSerializableException.
     */
    public CustomerOptions(ArrayList<String> accountsOrder, ArrayList<Visibility> visibility, ArrayList<Favourite> selectedFavorits) {
        this.accountsOrder = accountsOrder;
        this.visibility = visibility;
        this.selectedFavorits = selectedFavorits;
    }

    public ArrayList<String> getAccountsOrder() {
        return accountsOrder;
    }

    public ArrayList<Favourite> getSelectedFavorits() {
        return selectedFavorits;
    }

    public ArrayList<Visibility> getVisibility() {
        return visibility;
    }

    public void setAccountsOrder(ArrayList<String> accountsOrder) {
        this.accountsOrder = accountsOrder;
    }

    public void setSelectedFavorits(ArrayList<Favourite> selectedFavorits) {
        this.selectedFavorits = selectedFavorits;
    }

    public void setVisibility(ArrayList<Visibility> visibility) {
        this.visibility = visibility;
    }

    @Override
    public String toString() {
        // ArrayList prints its elements in brackets, so two accounts a and b give
        // accountsOrder=[a, b], and a missing list prints null.
        return "CustomerOptions{" +
                "accountsOrder=" + accountsOrder +
                ", visibility=" + visibility +
                ", selectedFavorits=" + selectedFavorits +
                '}';
    }
}
