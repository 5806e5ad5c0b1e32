/*
 * Models a JSON reply whose "Result" key holds an array rather than a single object. Gson decodes
 * each array element into a ResponseDstvBussinessUnitResult with a code string and a description
 * string. The envelope fields come from ResponseObject, and getResult returns the list as stored.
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

public class ResponseDstvBusinessUnit extends ResponseObject {

    /**
     * Declared as an ArrayList, so the JSON must hold an array under "Result"; a single object
     * there makes Gson fail with a syntax error. An absent key gives null, not an empty list.
     */
    @SerializedName("Result")
    private ArrayList<ResponseDstvBussinessUnitResult> Result;

    public ResponseDstvBusinessUnit(ErrorObj Error, List<ApiMessages> ApiMessages, MetaInfoObj MetaInfo, String ExtraInfo, String Link, ProgressObj Progress, Boolean Success, String Type, ArrayList<ResponseDstvBusinessUnit.ResponseDstvBussinessUnitResult> result) {
        super(Error, ApiMessages, MetaInfo, ExtraInfo, Link, Progress, Success, Type);
        Result = result;
    }

    public ArrayList<ResponseDstvBussinessUnitResult> getResult() {
        return Result;
    }

    public void setResult(ArrayList<ResponseDstvBussinessUnitResult> result) {
        Result = result;
    }

    /**
     * An inner (non-static) class, so creating one in code needs an enclosing
     * ResponseDstvBusinessUnit, written as outer.new ResponseDstvBussinessUnitResult(...).
     */
    public class ResponseDstvBussinessUnitResult extends ResponseResultObject {

        @SerializedName("BusinessUnitCode")
        private String BusinessUnitCode;
        @SerializedName("BusinessUnitDescription")
        private String BusinessUnitDescription;

        /**
         * Stores both strings unchanged and hands ExtendedProperties to ResponseResultObject.
         */
        public ResponseDstvBussinessUnitResult(List<ExtendedPropertie> ExtendedProperties, String businessUnitCode, String businessUnitDescription) {
            super(ExtendedProperties);
            BusinessUnitCode = businessUnitCode;
            BusinessUnitDescription = businessUnitDescription;
        }

        public String getBusinessUnitCode() {
            return BusinessUnitCode;
        }

        public String getBusinessUnitDescription() {
            return BusinessUnitDescription;
        }

        public void setBusinessUnitCode(String businessUnitCode) {
            BusinessUnitCode = businessUnitCode;
        }

        public void setBusinessUnitDescription(String businessUnitDescription) {
            BusinessUnitDescription = businessUnitDescription;
        }
    }
}
