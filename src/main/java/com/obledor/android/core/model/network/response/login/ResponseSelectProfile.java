/*
 * Models the server's answer to picking a profile after login, for Gson to fill from JSON. The
 * outer class hands the eight envelope values to its superclass and keeps only the object under
 * the "Result" key. The nested result class holds the user type, a list of configuration ids and a
 * list of subscription objects. Callers reach the data through getResult() and then the nested
 * getters, and any of these values may be null.
 */
package com.obledor.android.core.model.network.response.login;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.generic.SubscriptionObject;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to choosing a profile after login.
 */
public class ResponseSelectProfile extends ResponseObject {

    /**
     * Java serialization compares this value when reading an instance back, so changing it makes
     * earlier serialized copies fail to load.
     */
    private static final long serialVersionUID = 252352735122964209L;

    /**
     * Gson matches this field to the JSON key "Result". Renaming the Java field is harmless, but
     * changing the annotation value breaks the mapping.
     */
    @SerializedName("Result")
    private ResponseSelectProfileResult result;

    /**
     * Forwards the first eight arguments to ResponseObject in this exact order and stores only the
     * last one.
     */
    public ResponseSelectProfile(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseSelectProfileResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseSelectProfileResult getResult() {
        return result;
    }

    public void setResult(ResponseSelectProfileResult result) {
        this.result = result;
    }

    /**
     * Prints only the result. The envelope fields kept by the superclass are not shown.
     */
    @Override
    public String toString() {
        return "ResponseSelectProfile{" +
                "result=" + result +
                '}';
    }

    /**
     * Holds the profile-specific payload, while the extended properties pass up to
     * ResponseResultObject.
     */
    public static class ResponseSelectProfileResult extends ResponseResultObject {

        private static final long serialVersionUID = 279902840510334089L;

        /**
         * UserType is declared inside ResponseLogin, so this answer and the login answer share one
         * type.
         */
        @SerializedName("UserType")
        private ResponseLogin.UserType userType;
        @SerializedName("ConfigIds")
        private ArrayList<Integer> configIds;
        @SerializedName("SubscriptionObjects")
        private ArrayList<SubscriptionObject> subscriptionObjects;

        public ResponseSelectProfileResult(List<ExtendedPropertie> extendedProperties, ResponseLogin.UserType userType, ArrayList<Integer> configIds, ArrayList<SubscriptionObject> subscriptionObjects) {
            super(extendedProperties);
            this.userType = userType;
            this.configIds = configIds;
            this.subscriptionObjects = subscriptionObjects;
        }

        public ResponseLogin.UserType getUserType() {
            return userType;
        }

        public void setUserType(ResponseLogin.UserType userType) {
            this.userType = userType;
        }

        /**
         * Returns the stored list itself rather than a copy, so edits made through it change this
         * result.
         */
        public ArrayList<Integer> getConfigIds() {
            return configIds;
        }

        public void setConfigIds(ArrayList<Integer> configIds) {
            this.configIds = configIds;
        }

        public ArrayList<SubscriptionObject> getSubscriptionObjects() {
            return subscriptionObjects;
        }

        public void setSubscriptionObjects(ArrayList<SubscriptionObject> subscriptionObjects) {
            this.subscriptionObjects = subscriptionObjects;
        }

        @Override
        public String toString() {
            return "ResponseSelectProfileResult{" +
                    "userType=" + userType +
                    ", configIds=" + configIds +
                    ", subscriptionObjects=" + subscriptionObjects +
                    '}';
        }
    }
}
