/*
 * Holds a list of GenericAccount entries read from JSON. The envelope goes to ResponseObject, and
 * the list sits under the key "GenericAccount" inside the nested Result. A caller goes
 * getResult(), then getGenericAccount(), checking each step for null.
 */
package com.obledor.android.core.model.network.response.currentAccounts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.accounts.GenericAccount;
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
 * The customer's accounts of one kind.
 */
public class ResponseGenericAccounts extends ResponseObject {

    private static final long serialVersionUID = 1050192428697517084L;

    /**
     * Key case must match "Result" exactly for Gson to fill this.
     */
    @SerializedName("Result")
    private ResponseGenericAccountsResult result;

    public ResponseGenericAccounts(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseGenericAccountsResult result) {
        // Only the result is stored; envelope state lives in ResponseObject.
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseGenericAccountsResult getResult() {
        return result;
    }

    public void setResult(ResponseGenericAccountsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseGenericAccounts{" +
                "result=" + result +
                '}';
    }

    public static class ResponseGenericAccountsResult extends ResponseResultObject {

        private static final long serialVersionUID = 38302305126248007L;

        /**
         * The key is singular but maps to a JSON array; a single object in its place would not
         * decode into this ArrayList.
         */
        @SerializedName("GenericAccount")
        private ArrayList<GenericAccount> genericAccount;

        public ResponseGenericAccountsResult(List<ExtendedPropertie> extendedProperties, ArrayList<GenericAccount> genericAccount) {
            super(extendedProperties);
            this.genericAccount = genericAccount;
        }

        /**
         * Returns the live list, so the caller and this object share any change to it.
         */
        public ArrayList<GenericAccount> getGenericAccount() {
            return genericAccount;
        }

        public void setGenericAccount(ArrayList<GenericAccount> genericAccount) {
            this.genericAccount = genericAccount;
        }

        @Override
        public String toString() {
            // Each account prints through its own toString, inside ArrayList's bracketed form.
            return "ResponseGenericAccountsResult{" +
                    "genericAccount=" + genericAccount +
                    '}';
        }
    }
}
