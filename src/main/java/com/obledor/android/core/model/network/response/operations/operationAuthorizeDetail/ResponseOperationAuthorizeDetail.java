/*
 * Gson model of the reply describing what is needed to authorise an operation. The envelope comes
 * from ResponseObject, and the "Result" key becomes ResponseOperationAuthorizeDetailResult. Its
 * three parts are read independently: the Combination list, the Authorization list and one
 * OperationDetail. Nothing here relates the two lists or checks one against the other.
 */
package com.obledor.android.core.model.network.response.operations.operationAuthorizeDetail;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.operations.Authorization;
import com.obledor.android.core.model.network.objects.operations.Combination;
import com.obledor.android.core.model.network.objects.operations.OperationDetail;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What a pending operation needs to be authorised: the authoriser combinations and who authorised already.
 */
public class ResponseOperationAuthorizeDetail extends ResponseObject {

    /**
     * Stream version of the outer class; the nested result carries its own.
     */
    private static final long serialVersionUID = 124278585021708846L;

    /**
     * Null when "Result" is missing; each of the three nested fields can also be null on its own.
     */
    @SerializedName("Result")
    private ResponseOperationAuthorizeDetailResult result;

    public ResponseOperationAuthorizeDetail(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseOperationAuthorizeDetailResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseOperationAuthorizeDetailResult getResult() {
        return result;
    }

    public void setResult(ResponseOperationAuthorizeDetailResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseOperationAuthorizeDetail{" +
                "result=" + result +
                '}';
    }

    public static class ResponseOperationAuthorizeDetailResult extends ResponseResultObject {

        private static final long serialVersionUID = 1150980019586410058L;

        /**
         * Read from "Combinations"; stays null, not empty, when the key is absent, so code that
         * needs to tell no data from an empty list must check for null.
         */
        @SerializedName("Combinations")
        private ArrayList<Combination> combinations;
        /**
         * Read from "Authorizations"; its getter returns this same list object, so changes made by
         * a caller show here.
         */
        @SerializedName("Authorizations")
        private ArrayList<Authorization> authorizations;
        /**
         * A single object, not a list, read from "OperationDetail".
         */
        @SerializedName("OperationDetail")
        private OperationDetail operationDetail;

        /**
         * Passes extendedProperties to ResponseResultObject, then stores the three values as
         * given, with no copies or null checks.
         */
        public ResponseOperationAuthorizeDetailResult(List<ExtendedPropertie> extendedProperties, ArrayList<Combination> combinations, ArrayList<Authorization> authorizations, OperationDetail operationDetail) {
            super(extendedProperties);
            this.combinations = combinations;
            this.authorizations = authorizations;
            this.operationDetail = operationDetail;
        }

        public ArrayList<Combination> getCombinations() {
            return combinations;
        }

        public void setCombinations(ArrayList<Combination> combinations) {
            this.combinations = combinations;
        }

        public ArrayList<Authorization> getAuthorizations() {
            return authorizations;
        }

        public void setAuthorizations(ArrayList<Authorization> authorizations) {
            this.authorizations = authorizations;
        }

        public OperationDetail getOperationDetail() {
            return operationDetail;
        }

        public void setOperationDetail(OperationDetail operationDetail) {
            this.operationDetail = operationDetail;
        }

        /**
         * Output leaves out extendedProperties and every field of the outer envelope.
         */
        @Override
        public String toString() {
            return "ResponseOperationAuthorizeDetailResult{" +
                    "combinations=" + combinations +
                    ", authorizations=" + authorizations +
                    ", operationDetail=" + operationDetail +
                    '}';
        }
    }
}
