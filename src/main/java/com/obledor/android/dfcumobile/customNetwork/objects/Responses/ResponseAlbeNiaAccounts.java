/*
 * Models the JSON reply that carries a list of AlbeNia accounts. The shared envelope values
 * (error, messages, meta info, version, status, progress, request id) go to the ResponseObject
 * base class, and this class keeps the object read from the "Result" key. That object in turn
 * holds the "Accounts" array, so callers reach the list through getResult().getAlbeNiaAccounts()
 * and must check both levels for null.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.dfcumobile.objects.AlbeNia;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseAlbeNiaAccounts extends ResponseObject {

    /**
     * Gson fills this from the "Result" key of the reply and leaves it null when the reply omits
     * that key.
     */
    @SerializedName("Result")
    private ResponseAlbeNiaAccountsResult result;

    /**
     * Passes the eight envelope values to ResponseObject in the order it declares them and keeps
     * the given result, so a reply can be built in code as well as by Gson.
     */
    public ResponseAlbeNiaAccounts(ErrorObj error, List<ApiMessages> messages, MetaInfoObj metaInfo, String version, String responseStatus, ProgressObj progress, Boolean hasProgress, String requestId, ResponseAlbeNiaAccountsResult result) {
        super(error, messages, metaInfo, version, responseStatus, progress, hasProgress, requestId);
        this.result = result;
    }

    public ResponseAlbeNiaAccountsResult getResult() {
        return result;
    }

    public void setResult(ResponseAlbeNiaAccountsResult result) {
        this.result = result;
    }

    /**
     * Holds the "Accounts" array as AlbeNia objects. If the key is absent the list is null, not
     * empty, so check before iterating.
     */
    public class ResponseAlbeNiaAccountsResult implements Serializable{

        @SerializedName("Accounts")
        private List<AlbeNia> albeNiaAccounts;


        public ResponseAlbeNiaAccountsResult(List<AlbeNia> albeNiaAccounts) {
            this.albeNiaAccounts = albeNiaAccounts;
        }

        public List<AlbeNia> getAlbeNiaAccounts() {
            return albeNiaAccounts;
        }

        public void setAlbeNiaAccounts(List<AlbeNia> albeNiaAccounts) {
            this.albeNiaAccounts = albeNiaAccounts;
        }
    }
}
