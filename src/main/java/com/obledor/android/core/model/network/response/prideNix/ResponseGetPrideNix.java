/*
 * Wraps the Gson-parsed reply that lists PrideNix entries. The envelope goes to ResponseObject,
 * and "Result" becomes ResponseGetPrideNixResult, whose "PrideNix" array fills a list of
 * GarlaNixPrideNix. Callers reach the entries through getResult().getPrideNix(), and either step
 * returns null when its key is absent.
 */
package com.obledor.android.core.model.network.response.prideNix;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.prideNix.GarlaNixPrideNix;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's entries of the service.
 */
public class ResponseGetPrideNix extends ResponseObject {

    /**
     * Kept fixed so Java serialization can match stored instances of this class.
     */
    private static final long serialVersionUID = 489693367359898605L;

    /**
     * Bound to "Result" by the annotation; a reply without it leaves this null.
     */
    @SerializedName("Result")
    private ResponseGetPrideNixResult result;

    public ResponseGetPrideNix(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseGetPrideNixResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseGetPrideNixResult getResult() {
        return result;
    }

    public void setResult(ResponseGetPrideNixResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseGetPrideNix{" +
                "result=" + result +
                '}';
    }

    /**
     * Extends ResponseResultObject, so the list travels with the extended properties passed to the
     * superclass.
     */
    public static class ResponseGetPrideNixResult extends ResponseResultObject {

        private static final long serialVersionUID = 1058140490429151518L;

        /**
         * Declared as ArrayList, so Gson builds an ArrayList and setters need one. A missing
         * "PrideNix" leaves it null, while an empty JSON array gives an empty list.
         */
        @SerializedName("PrideNix")
        private ArrayList<GarlaNixPrideNix> prideNix;

        public ResponseGetPrideNixResult(List<ExtendedPropertie> extendedProperties, ArrayList<GarlaNixPrideNix> prideNix) {
            super(extendedProperties);
            this.prideNix = prideNix;
        }

        /**
         * Returns the stored list itself, so changes made by a caller show up in this object.
         */
        public ArrayList<GarlaNixPrideNix> getPrideNix() {
            return prideNix;
        }

        public void setPrideNix(ArrayList<GarlaNixPrideNix> prideNix) {
            this.prideNix = prideNix;
        }

        @Override
        public String toString() {
            // Builds the text from each element's own toString, so the output grows with the
            // number of entries.
            return "ResponseGetPrideNixResult{" +
                    "prideNix=" + prideNix +
                    '}';
        }
    }
}
