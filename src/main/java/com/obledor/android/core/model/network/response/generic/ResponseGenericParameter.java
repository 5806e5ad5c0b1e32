/*
 * Maps answers that return a parameter table as generic items. The shared envelope is inherited
 * from ResponseObject, and a nested "Result" object holds a "GenericItems" array, read into an
 * ArrayList of GenericItem. The constructor forwards the envelope values and keeps the result as
 * given; nothing is validated, so the result or its list may be null.
 */
package com.obledor.android.core.model.network.response.generic;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;

import java.util.ArrayList;
import java.util.List;

/**
 * A parameter table of the server (frequencies, categories...) as generic items.
 */
public class ResponseGenericParameter extends ResponseObject {

    /**
     * Fixed serialization identity; a changed value makes older serialized copies fail to load.
     */
    private static final long serialVersionUID = 793898660556547958L;

    /**
     * Bound to the top-level "Result" key; it is left null when that key is missing.
     */
    @SerializedName("Result")
    private ResponseGenericParameterResult result;

    public ResponseGenericParameter(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseGenericParameterResult result) {
        // This superclass constructor does not set Status, RefreshAccounts or Headers, so they
        // stay null after construction.
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseGenericParameterResult getResult() {
        return result;
    }

    public void setResult(ResponseGenericParameterResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Only the result is printed; the envelope fields are left out.
        return "ResponseGenericParameter{" +
                "result=" + result +
                '}';
    }

    public static class ResponseGenericParameterResult extends ResponseResultObject {

        private static final long serialVersionUID = 777555578082674552L;

        /**
         * Read from "GenericItems" inside "Result"; the list is null if the key is absent and
         * keeps the order of the JSON array.
         */
        @SerializedName("GenericItems")
        private ArrayList<GenericItem> genericItems;

        public ResponseGenericParameterResult(List<ExtendedPropertie> extendedProperties, ArrayList<GenericItem> genericItems) {
            super(extendedProperties);
            this.genericItems = genericItems;
        }

        /**
         * Returns the stored list itself, so changes made by a caller are shared with every other
         * holder of this object.
         */
        public ArrayList<GenericItem> getGenericItems() {
            return genericItems;
        }

        public void setGenericItems(ArrayList<GenericItem> genericItems) {
            this.genericItems = genericItems;
        }

        @Override
        public String toString() {
            return "ResponseGenericParameterResult{" +
                    "genericItems=" + genericItems +
                    '}';
        }
    }
}
