/*
 * Describes the NWSC supply-area listing response. Unlike the single-object responses, "Result"
 * here is a JSON array, and Gson turns each element into a ResponseNwscSupplyAreasResult. Each
 * element pairs an area code with its description and also carries the extended properties kept by
 * ResponseResultObject. Callers iterate the list returned by getResult().
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResponseNwscSupplyAreas extends ResponseObject {

    /**
     * Declared as ArrayList, so Gson builds an ArrayList for the array. The field is null when
     * "Result" is absent and empty when the server sends [].
     */
    @SerializedName("Result")
    private ArrayList<ResponseNwscSupplyAreasResult> Result;

    public ResponseNwscSupplyAreas(ErrorObj errorObj, List<ApiMessages> apiMessages, MetaInfoObj metaInfoObj, String requestId, String sessionId, ProgressObj progressObj, Boolean success, String message, ArrayList<ResponseNwscSupplyAreasResult> result) {
        super(errorObj, apiMessages, metaInfoObj, requestId, sessionId, progressObj, success, message);
        Result = result;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through it
     * changes this response.
     */
    public ArrayList<ResponseNwscSupplyAreasResult> getResult() {
        return this.Result;
    }

    public void setResult(ArrayList<ResponseNwscSupplyAreasResult> result) {
        Result = result;
    }

    /**
     * Inner class, so creating one with new requires an enclosing ResponseNwscSupplyAreas
     * instance.
     */
    public class ResponseNwscSupplyAreasResult extends ResponseResultObject {

        /**
         * Private, unlike the public fields of the other result classes, so outside code must go
         * through the getters and setters.
         */
        @SerializedName("SupplyAreaCode")
        private String SupplyAreaCode;
        @SerializedName("SupplyAreaDescription")
        private String SupplyAreaDescription;

        public ResponseNwscSupplyAreasResult(List<ExtendedPropertie> extendedPropertie, String supplyAreaCode, String supplyAreaDescription) {
            super(extendedPropertie);
            SupplyAreaCode = supplyAreaCode;
            SupplyAreaDescription = supplyAreaDescription;
        }

        public  String getSupplyAreaCode() {
            return SupplyAreaCode;
        }

        
        public  String getSupplyAreaDescription() {
            return SupplyAreaDescription;
        }

        public void setSupplyAreaCode( String supplyAreaCode) {
            SupplyAreaCode = supplyAreaCode;
        }

        public void setSupplyAreaDescription( String supplyAreaDescription) {
            SupplyAreaDescription = supplyAreaDescription;
        }

    }
}
