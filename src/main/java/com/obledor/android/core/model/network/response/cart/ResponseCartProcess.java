/*
 * Holds the outcome of processing the cart. Gson maps "Result" to ResponseCartProcessResult and
 * its "Item" array to one CartProcessItem per processed transaction. Shared reply fields go to
 * ResponseObject, and extended properties go to ResponseResultObject.
 */
package com.obledor.android.core.model.network.response.cart;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.cart.CartProcessItem;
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
 * Outcome of checking out the cart: one item for each transaction processed.
 */
public class ResponseCartProcess extends ResponseObject {

    /**
     * Serialization version id for this reply.
     */
    private static final long serialVersionUID = 738833445844330677L;

    /**
     * Null when "Result" is absent from the reply.
     */
    @SerializedName("Result")
    private ResponseCartProcessResult result;

    public ResponseCartProcess(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseCartProcessResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseCartProcessResult getResult() {
        return result;
    }

    public void setResult(ResponseCartProcessResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Shows the result only, not the inherited fields.
        return "ResponseCartProcess{" +
                "result=" + result +
                '}';
    }

    public static class ResponseCartProcessResult extends ResponseResultObject {

        private static final long serialVersionUID = 506510214180904041L;

        /**
         * The key and field names are singular, but the value is a list. A missing "Item" key
         * leaves null; an empty array gives an empty list.
         */
        @SerializedName("Item")
        private ArrayList<CartProcessItem> item;

        public ResponseCartProcessResult(List<ExtendedPropertie> extendedProperties, ArrayList<CartProcessItem> item) {
            super(extendedProperties);
            this.item = item;
        }

        /**
         * Returns the list held here, not a copy.
         */
        public ArrayList<CartProcessItem> getItem() {
            return item;
        }

        public void setItem(ArrayList<CartProcessItem> item) {
            this.item = item;
        }

        @Override
        public String toString() {
            // Prints each item through its own toString.
            return "ResponseCartProcessResult{" +
                    "item=" + item +
                    '}';
        }
    }
}
