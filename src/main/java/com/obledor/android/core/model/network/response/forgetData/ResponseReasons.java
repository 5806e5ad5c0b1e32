/*
 * Maps the answer that lists reasons as GenericTableLanguage entries. The shared envelope is
 * inherited from ResponseObject, and the reasons sit in a nested "Result" object under the key
 * "ListReasons". The constructor forwards the envelope values to the superclass and stores the
 * result without checking it, so the result or the list may be null.
 */
package com.obledor.android.core.model.network.response.forgetData;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.GenericTableLanguage;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The reasons a user may give when asking to have personal data erased.
 */
public class ResponseReasons extends ResponseObject {

    /**
     * Java serialization identity; changing it stops earlier serialized copies from deserializing.
     */
    private static final long serialVersionUID = 890791415136190457L;

    /**
     * Bound to the top-level "Result" key; it stays null when the answer has no result.
     */
    @SerializedName("Result")
    private ResponseReasonsResult result;

    public ResponseReasons(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseReasonsResult result) {
        // The superclass constructor used here leaves Status, RefreshAccounts and Headers null.
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseReasonsResult getResult() {
        return result;
    }

    public void setResult(ResponseReasonsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints just the result; envelope data such as status and error is not shown.
        return "ResponseReasons{" +
                "result=" + result +
                '}';
    }

    public static class ResponseReasonsResult extends ResponseResultObject {

        private static final long serialVersionUID = 325527485417426189L;

        /**
         * Read from "ListReasons" inside "Result"; a missing key leaves it null, and the list
         * keeps the order of the JSON array.
         */
        @SerializedName("ListReasons")
        private ArrayList<GenericTableLanguage> listReasons;

        public ResponseReasonsResult(List<ExtendedPropertie> extendedProperties, ArrayList<GenericTableLanguage> listReasons) {
            super(extendedProperties);
            this.listReasons = listReasons;
        }

        /**
         * Returns the same list instance that is stored, so a caller's edits change this result.
         */
        public ArrayList<GenericTableLanguage> getListReasons() {
            return listReasons;
        }

        public void setListReasons(ArrayList<GenericTableLanguage> listReasons) {
            this.listReasons = listReasons;
        }

        @Override
        public String toString() {
            return "ResponseReasonsResult{" +
                    "listReasons=" + listReasons +
                    '}';
        }
    }
}
