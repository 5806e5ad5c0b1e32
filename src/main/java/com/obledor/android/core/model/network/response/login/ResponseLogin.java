/*
 * Models the login response: the outer object adds the "Result" key to the arguments passed to
 * ResponseObject, and its nested result carries the session token, customer id, name, profiles,
 * access code types, menus, an activation flag, the login accounts and a nested UserType. UserType
 * is a separate Serializable holder read from the "UserType" JSON object. Values come either from
 * Gson mapping of the annotated fields or from the constructors, and the result's toString masks
 * the token.
 */
package com.obledor.android.core.model.network.response.login;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.MobileMenu;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.login.AccessCodeTypes;
import com.obledor.android.core.model.network.objects.login.LoginAccounts;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to a login: who the user is, the profiles to choose from, the menus and access codes.
 */
public class ResponseLogin extends ResponseObject {

    private static final long serialVersionUID = 39379068005909096L;

    /**
     * Null when the JSON has no "Result" key or null is passed; check it before reading the token.
     */
    @SerializedName("Result")
    private ResponseLoginResult result;

    public ResponseLogin(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseLoginResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseLoginResult getResult() {
        return result;
    }

    public void setResult(ResponseLoginResult result) {
        this.result = result;
    }

    /**
     * Kind of user: corporate or not, and the alias type used to log in.
     */
    public static class UserType implements java.io.Serializable {

        /**
         * A fixed value for Java serialization; changing it makes UserType objects written earlier
         * fail to load.
         */
        private static final long serialVersionUID = -2110293416770913412L;

        /**
         * Boxed Boolean with three states: true, false, or null when the key is absent, so
         * unboxing it in a condition throws NullPointerException on null.
         */
        @SerializedName("Corporate")
        private Boolean corporate;
        /**
         * The numeric alias type is kept as the server sends it; this class assigns no meaning to
         * its values.
         */
        @SerializedName("AliasType")
        private Integer aliasType;

        public UserType(Boolean corporate, Integer aliasType) {
            this.corporate = corporate;
            this.aliasType = aliasType;
        }

        public Boolean getCorporate() {
            return corporate;
        }

        public void setCorporate(Boolean corporate) {
            this.corporate = corporate;
        }

        public Integer getAliasType() {
            return aliasType;
        }

        public void setAliasType(Integer aliasType) {
            this.aliasType = aliasType;
        }

        /**
         * Prints both values bare, for example UserType{corporate=true, aliasType=2}, with null
         * for absent ones.
         */
        @Override
        public String toString() {
            return "UserType{" +
                    "corporate=" + corporate +
                    ", aliasType=" + aliasType +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "ResponseLogin{" +
                "result=" + result +
                '}';
    }

    public static class ResponseLoginResult extends ResponseResultObject {

        private static final long serialVersionUID = 126525760558524924L;

        /**
         * toString replaces this with <hidden>, while the getter returns the full value.
         */
        @SerializedName("Token")
        private String token;
        @SerializedName("CustomerId")
        private String customerId;
        @SerializedName("Name")
        private String name;
        @SerializedName("UserProfiles")
        private ArrayList<UserProfile> userProfiles;
        @SerializedName("AccessCodeTypes")
        private ArrayList<AccessCodeTypes> accessCodeTypes;
        @SerializedName("UserType")
        private UserType userType;
        @SerializedName("Menus")
        private ArrayList<MobileMenu> menus;
        /**
         * Boxed flag: null means the key was absent, which differs from an explicit false.
         */
        @SerializedName("NeedsActivation")
        private Boolean needsActivation;
        /**
         * Not a constructor parameter and has no setter, so objects built through the constructor
         * leave it null, and no method here sets it.
         */
        @SerializedName("LoginAccounts")
        private LoginAccounts loginAccounts;

        /**
         * Hands extendedProperties to ResponseResultObject, then stores the other eight parameters
         * in order; loginAccounts is not among them.
         */
        public ResponseLoginResult(List<ExtendedPropertie> extendedProperties, String token, String customerId, String name, ArrayList<UserProfile> userProfiles, ArrayList<AccessCodeTypes> accessCodeTypes, UserType userType, ArrayList<MobileMenu> menus, Boolean needsActivation) {
            super(extendedProperties);
            this.token = token;
            this.customerId = customerId;
            this.name = name;
            this.userProfiles = userProfiles;
            this.accessCodeTypes = accessCodeTypes;
            this.userType = userType;
            this.menus = menus;
            this.needsActivation = needsActivation;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this result.
         */
        public ArrayList<UserProfile> getUserProfiles() {
            return userProfiles;
        }

        public void setUserProfiles(ArrayList<UserProfile> userProfiles) {
            this.userProfiles = userProfiles;
        }

        public ArrayList<AccessCodeTypes> getAccessCodeTypes() {
            return accessCodeTypes;
        }

        public void setAccessCodeTypes(ArrayList<AccessCodeTypes> accessCodeTypes) {
            this.accessCodeTypes = accessCodeTypes;
        }

        public UserType getUserType() {
            return userType;
        }

        public void setUserType(UserType userType) {
            this.userType = userType;
        }

        public ArrayList<MobileMenu> getMenus() {
            return menus;
        }

        public void setMenus(ArrayList<MobileMenu> menus) {
            this.menus = menus;
        }

        public Boolean getNeedsActivation() {
            return needsActivation;
        }

        public LoginAccounts getLoginAccounts() {
            return loginAccounts;
        }

        public void setNeedsActivation(Boolean needsActivation) {
            this.needsActivation = needsActivation;
        }

        /**
         * Masks the token: a non-null token such as "abc123" prints as token=<hidden>, and a null
         * one as token=null. Extended properties and loginAccounts are left out, and the other
         * fields print in full through their own toString.
         */
        @Override
        public String toString() {
            return "ResponseLoginResult{" +
                    "token=" + (token != null ? "<hidden>" : null) +
                    ", customerId='" + customerId + '\'' +
                    ", name='" + name + '\'' +
                    ", userProfiles=" + userProfiles +
                    ", accessCodeTypes=" + accessCodeTypes +
                    ", userType=" + userType +
                    ", menus=" + menus +
                    ", needsActivation=" + needsActivation +
                    '}';
        }
    }
}
