/*
 * Gson model of the reply that lists the identity data asked for in password recovery.
 * ResponseObject supplies the envelope; the "Result" key becomes ResponseIdentityKeysResult, which
 * holds the RecoverIdentityKey entries read from "IdentityKeysList".
 */
package com.obledor.android.core.model.network.response.passwordRecovery.recover;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.RecoverIdentityKey;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The identity data the user must give to recover a password.
 */
public class ResponseIdentityKeys extends ResponseObject {

    private static final long serialVersionUID = 70697897976531607L;

    /**
     * Null when "Result" is missing from the reply; check it before reading the keys.
     */
    @SerializedName("Result")
    private ResponseIdentityKeysResult result;

    public ResponseIdentityKeys(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseIdentityKeysResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseIdentityKeysResult getResult() {
        return result;
    }

    public void setResult(ResponseIdentityKeysResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseIdentityKeys{" +
                "result=" + result +
                '}';
    }

    public static class ResponseIdentityKeysResult extends ResponseResultObject {

        private static final long serialVersionUID = 57070264566956987L;

        /**
         * Stays null rather than empty when the JSON has no "IdentityKeysList"; the getter returns
         * this same list, so edits made by a caller change the result.
         */
        @SerializedName("IdentityKeysList")
        private ArrayList<RecoverIdentityKey> identityKeysList;

        /**
         * Passes extendedProperties to ResponseResultObject and stores the list without a copy or
         * check.
         */
        public ResponseIdentityKeysResult(List<ExtendedPropertie> extendedProperties, ArrayList<RecoverIdentityKey> identityKeysList) {
            super(extendedProperties);
            this.identityKeysList = identityKeysList;
        }

        public ArrayList<RecoverIdentityKey> getIdentityKeysList() {
            return identityKeysList;
        }

        public void setIdentityKeysList(ArrayList<RecoverIdentityKey> identityKeysList) {
            this.identityKeysList = identityKeysList;
        }

        /**
         * Prints the list through each key's toString; extendedProperties and the envelope fields
         * are left out.
         */
        @Override
        public String toString() {
            return "ResponseIdentityKeysResult{" +
                    "identityKeysList=" + identityKeysList +
                    '}';
        }
    }
}
