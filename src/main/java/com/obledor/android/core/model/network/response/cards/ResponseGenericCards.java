/*
 * Maps a reply that lists the customer's cards of one kind. Gson fills "Result" and then its
 * "Cards" array of Card objects. No field here records which kind the list holds, so the same
 * class serves every kind of card list. Shared reply fields go to ResponseObject.
 */
package com.obledor.android.core.model.network.response.cards;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.cards.Card;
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
 * The customer's cards of one kind (debit, credit or prepaid).
 */
public class ResponseGenericCards extends ResponseObject {

    /**
     * Serialization version id; keep it fixed unless older serialized instances may be dropped.
     */
    private static final long serialVersionUID = 728098431987581697L;

    /**
     * Null when the reply has no "Result" key.
     */
    @SerializedName("Result")
    private ResponseGenericCardsResult result;

    public ResponseGenericCards(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseGenericCardsResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseGenericCardsResult getResult() {
        return result;
    }

    public void setResult(ResponseGenericCardsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Leaves out the inherited fields and prints the result only.
        return "ResponseGenericCards{" +
                "result=" + result +
                '}';
    }

    public static class ResponseGenericCardsResult extends ResponseResultObject {

        private static final long serialVersionUID = 1080916260333320760L;

        /**
         * Null when "Cards" is missing, and an empty list when the array is empty.
         */
        @SerializedName("Cards")
        private ArrayList<Card> cards;

        public ResponseGenericCardsResult(List<ExtendedPropertie> extendedProperties, ArrayList<Card> cards) {
            super(extendedProperties);
            this.cards = cards;
        }

        /**
         * The caller gets the stored list itself, so changes to it alter this result.
         */
        public ArrayList<Card> getCards() {
            return cards;
        }

        public void setCards(ArrayList<Card> cards) {
            this.cards = cards;
        }

        @Override
        public String toString() {
            // Prints every card through its own toString.
            return "ResponseGenericCardsResult{" +
                    "cards=" + cards +
                    '}';
        }
    }
}
