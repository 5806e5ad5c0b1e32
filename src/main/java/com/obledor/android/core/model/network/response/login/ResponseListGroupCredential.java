/*
 * Models the response listing credential groups: the outer object adds the "Result" key to the
 * arguments handed to ResponseObject, and the nested result carries the "GroupCredentials" array
 * with the inherited extended properties. Values pass through unchanged from JSON or the
 * constructor, and nothing selects, sorts or removes duplicate groups.
 */
package com.obledor.android.core.model.network.response.login;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.login.GroupCredential;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The credential groups a user may log in with.
 */
public class ResponseListGroupCredential extends ResponseObject {

    /**
     * A fixed value keeps previously serialized copies readable; changing it makes them fail to
     * load.
     */
    private static final long serialVersionUID = 823221994783264109L;

    /**
     * Null when the server sends no "Result"; check it before asking for the groups.
     */
    @SerializedName("Result")
    private ResponseListGroupCredentialResult result;

    public ResponseListGroupCredential(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseListGroupCredentialResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseListGroupCredentialResult getResult() {
        return result;
    }

    public void setResult(ResponseListGroupCredentialResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseListGroupCredential{" +
                "result=" + result +
                '}';
    }

    public static class ResponseListGroupCredentialResult extends ResponseResultObject {

        private static final long serialVersionUID = 875542263610681847L;

        /**
         * Order follows the JSON array and duplicates are kept as sent; an empty array gives an
         * empty list, and a missing key leaves null.
         */
        @SerializedName("GroupCredentials")
        private ArrayList<GroupCredential> groupCredentials;

        /**
         * Stores the list reference, so edits to the caller's list appear here too.
         */
        public ResponseListGroupCredentialResult(List<ExtendedPropertie> extendedProperties, ArrayList<GroupCredential> groupCredentials) {
            super(extendedProperties);
            this.groupCredentials = groupCredentials;
        }

        public ArrayList<GroupCredential> getGroupCredentials() {
            return groupCredentials;
        }

        public void setGroupCredentials(ArrayList<GroupCredential> groupCredentials) {
            this.groupCredentials = groupCredentials;
        }

        /**
         * Omits the inherited extended properties and prints each group through GroupCredential's
         * toString.
         */
        @Override
        public String toString() {
            return "ResponseListGroupCredentialResult{" +
                    "groupCredentials=" + groupCredentials +
                    '}';
        }
    }
}
