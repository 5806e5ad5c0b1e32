/*
 * Holds the list of consents read from JSON. The common envelope is handed to ResponseObject. The
 * consents live one level down, in the nested Result object under the key "ListConsents". A caller
 * goes getResult(), then getListConsents(). Both calls may give null, so each needs a check.
 */
package com.obledor.android.core.model.network.response.consents;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.consents.Consent;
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
 * The consents the user gave or may give.
 */
public class ResponseConsents extends ResponseObject {

    private static final long serialVersionUID = 1076097470105404172L;

    /**
     * The capitalised key must match the JSON exactly, or Gson leaves this null.
     */
    @SerializedName("Result")
    private ResponseConsentsResult result;

    public ResponseConsents(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseConsentsResult result) {
        // The envelope arguments keep their order from ResponseObject; result alone is stored
        // here.
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseConsentsResult getResult() {
        return result;
    }

    public void setResult(ResponseConsentsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseConsents{" +
                "result=" + result +
                '}';
    }

    public static class ResponseConsentsResult extends ResponseResultObject {

        private static final long serialVersionUID = 550496170428944321L;

        /**
         * Each element is decoded as a Consent; a missing key leaves null, and an empty JSON array
         * gives an empty list.
         */
        @SerializedName("ListConsents")
        private ArrayList<Consent> listConsents;

        public ResponseConsentsResult(List<ExtendedPropertie> extendedProperties, ArrayList<Consent> listConsents) {
            super(extendedProperties);
            this.listConsents = listConsents;
        }

        /**
         * No defensive copy: the caller gets the live list.
         */
        public ArrayList<Consent> getListConsents() {
            return listConsents;
        }

        public void setListConsents(ArrayList<Consent> listConsents) {
            this.listConsents = listConsents;
        }

        @Override
        public String toString() {
            // Prints each Consent through its own toString inside ArrayList's [a, b] form.
            return "ResponseConsentsResult{" +
                    "listConsents=" + listConsents +
                    '}';
        }
    }
}
