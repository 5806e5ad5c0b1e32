/*
 * Holds a list of GenericItem entries and a count under the JSON key Result, on top of a response
 * envelope. Unlike the sibling responses, it builds that envelope through the five-argument
 * superclass constructor, with no object reference, execution time or progress. The nested result
 * extends ResponseResultObject, which receives the extended properties.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResponseGenericItem extends ResponseObject {

    /**
     * Fixes the serialization identity of this class, so changing it breaks the reading of
     * previously serialized instances.
     */
    private static final long serialVersionUID = -4039614348485455777L;

    /**
     * Mapped from the key Result.
     */
    @SerializedName("Result")
    private ResponseGenericItemResult result;

    /**
     * Calls the shorter superclass overload, so the envelope fields that the longer constructor
     * takes are never set here.
     */
    public ResponseGenericItem(ErrorObj error, List<ApiMessages> apiMessagesList, Boolean completedSuccessfully, MetaInfoObj metaInfoObj, String exceptionsTrace, ResponseGenericItemResult result) {

        super(error, apiMessagesList, completedSuccessfully, metaInfoObj, exceptionsTrace);
        this.result = result;
    }

    public ResponseGenericItemResult getResult() {
        return result;
    }

    public void setResult(ResponseGenericItemResult result) {
        this.result = result;
    }

    /**
     * This inner class passes its extended properties to ResponseResultObject through super.
     */
    public class ResponseGenericItemResult extends ResponseResultObject {

        /**
         * Gives the nested class its own serialization identity, separate from the outer class's.
         */
        private static final long serialVersionUID = 3612144261098973824L;
        /**
         * Starts as an empty ArrayList, but the constructor overwrites it, so passing null leaves
         * it null.
         */
        @SerializedName("GenericItems")
        private List<GenericItem> genericItems = new ArrayList<>();

        /**
         * Count arrives as a String, so callers must parse it before doing any arithmetic with it.
         */
        @SerializedName("Count")
        private String count;

        /**
         * The super call runs first, as Java requires, before the list and count fields are set.
         */
        public ResponseGenericItemResult(List<ExtendedPropertie> extendedProperties, List<GenericItem> genericItems, String count) {
            super(extendedProperties);
            this.genericItems = genericItems;
            this.count = count;
        }

        public String getCount() {
            return count;
        }

        public List<GenericItem> getGenericItems() {
            return genericItems;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setGenericItems(List<GenericItem> genericItems) {
            this.genericItems = genericItems;
        }
    }

    /**
     * Prints only the result field. Envelope fields held by the superclass do not appear in this
     * text.
     */
    @Override
    public String toString() {
        return "ResponseGenericItem{" +
                "result=" + result +
                '}';
    }
}
