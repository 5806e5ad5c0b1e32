/*
 * Maps the answer that returns a customer's favourites. It carries the shared envelope from
 * ResponseObject plus a nested "Result" object whose "Items" array becomes a list of Favourite.
 * The constructor passes the envelope values up and keeps the result as given; nothing is checked,
 * so the result or its list may be null.
 */
package com.obledor.android.core.model.network.response.favourites;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer's favourite operations.
 */
public class ResponseCustomerFavorites extends ResponseObject {

    /**
     * Serialization identity; keep it unchanged, or previously serialized instances can no longer
     * be read back.
     */
    private static final long serialVersionUID = 1119519172606066842L;

    /**
     * Filled from the top-level "Result" key and left null when that key is absent.
     */
    @SerializedName("Result")
    private ResponseCustomerFavoritesResult result;

    public ResponseCustomerFavorites(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseCustomerFavoritesResult result) {
        // Status, RefreshAccounts and Headers are not passed here and stay null after
        // construction.
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseCustomerFavoritesResult getResult() {
        return result;
    }

    public void setResult(ResponseCustomerFavoritesResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Leaves out the inherited envelope fields, since super.toString is not called.
        return "ResponseCustomerFavorites{" +
                "result=" + result +
                '}';
    }

    public static class ResponseCustomerFavoritesResult extends ResponseResultObject {

        private static final long serialVersionUID = 198503359753029615L;

        /**
         * The key is "Items" even though the elements are Favourite objects; a missing key gives
         * null and an empty array gives an empty list.
         */
        @SerializedName("Items")
        private ArrayList<Favourite> items;

        public ResponseCustomerFavoritesResult(List<ExtendedPropertie> extendedProperties, ArrayList<Favourite> items) {
            super(extendedProperties);
            this.items = items;
        }

        /**
         * Hands out the stored list by reference, so any change a caller makes alters this result.
         */
        public ArrayList<Favourite> getItems() {
            return items;
        }

        public void setItems(ArrayList<Favourite> items) {
            this.items = items;
        }

        @Override
        public String toString() {
            return "ResponseCustomerFavoritesResult{" +
                    "items=" + items +
                    '}';
        }
    }
}
