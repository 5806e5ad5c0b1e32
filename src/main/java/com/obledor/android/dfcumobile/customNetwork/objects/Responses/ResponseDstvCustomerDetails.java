/*
 * Models a JSON reply whose "Result" object gathers a basket id, a list of Product, a Profile, a
 * Quote and three text fields. Gson fills the envelope inherited from ResponseObject and the
 * nested result through the @SerializedName keys. Product, Profile and Quote are decoded as their
 * own types. Callers reach the data through getResult and then either the public fields or their
 * getters.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;
import com.obledor.android.dfcumobile.objects.Product;
import com.obledor.android.dfcumobile.objects.Profile;
import com.obledor.android.dfcumobile.objects.Quote;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResponseDstvCustomerDetails extends ResponseObject {

    @SerializedName("Result")
    private ResponseDstvCustomerDetailsResult Result;

    public ResponseDstvCustomerDetails(ErrorObj Error, List<ApiMessages> ApiMessages, MetaInfoObj MetaInfo, String ExtraInfo, String Link, ProgressObj Progress, Boolean Success, String Type, ResponseDstvCustomerDetailsResult result) {
        super(Error, ApiMessages, MetaInfo, ExtraInfo, Link, Progress, Success, Type);
        Result = result;
    }

    public ResponseDstvCustomerDetailsResult getResult() {
        return Result;
    }

    public void setResult(ResponseDstvCustomerDetailsResult result) {
        Result = result;
    }

    /**
     * An inner (non-static) class, so building one in code needs an enclosing
     * ResponseDstvCustomerDetails instance. Every field is public and is also exposed through a
     * getter and a setter, so it can be changed either way.
     */
    public class ResponseDstvCustomerDetailsResult extends ResponseResultObject {
        /**
         * A boxed Integer, so a missing or null "BasketId" stays null. Unboxing it into an int
         * without a check throws NullPointerException.
         */
        @SerializedName("BasketId")
        public Integer BasketId;
        /**
         * Products, Profile and Quote have the same names as their types. Inside this class a bare
         * Quote or Profile in an expression refers to the field, which is why the constructor can
         * write Quote = quote.
         */
        @SerializedName("Products")
        public ArrayList<Product> Products;
        @SerializedName("Profile")
        public Profile Profile;
        @SerializedName("Quote")
        public Quote Quote;
        /**
         * QuotePeriod, BusinessUnit and PaymentType arrive as plain strings; nothing here parses
         * or checks them.
         */
        @SerializedName("QuotePeriod")
        public String QuotePeriod;
        @SerializedName("BusinessUnit")
        public String BusinessUnit;
        @SerializedName("PaymentType")
        public String PaymentType;

        /**
         * Stores every argument as given and does not copy the products list. Later changes to the
         * caller's list therefore show through getProducts.
         */
        public ResponseDstvCustomerDetailsResult(List<ExtendedPropertie> ExtendedProperties, Integer basketId, ArrayList<Product> products, Profile profile, Quote quote, String quotePeriod, String businessUnit, String paymentType) {
            super(ExtendedProperties);
            this.BasketId = basketId;
            this.Products = products;
            this.Profile = profile;
            Quote = quote;
            QuotePeriod = quotePeriod;
            BusinessUnit = businessUnit;
            PaymentType = paymentType;
        }

        public Integer getBasketId() {
            return BasketId;
        }

        public String getBusinessUnit() {
            return BusinessUnit;
        }

        public String getPaymentType() {
            return PaymentType;
        }

        public ArrayList<Product> getProducts() {
            return Products;
        }

        public Profile getProfile() {
            return Profile;
        }

        public Quote getQuote() {
            return Quote;
        }

        public String getQuotePeriod() {
            return QuotePeriod;
        }

        public void setBasketId(Integer basketId) {
            BasketId = basketId;
        }

        public void setBusinessUnit(String businessUnit) {
            BusinessUnit = businessUnit;
        }

        public void setPaymentType(String paymentType) {
            PaymentType = paymentType;
        }

        public void setProducts(ArrayList<Product> products) {
            Products = products;
        }

        public void setProfile(Profile profile) {
            Profile = profile;
        }

        public void setQuote(Quote quote) {
            Quote = quote;
        }

        public void setQuotePeriod(String quotePeriod) {
            QuotePeriod = quotePeriod;
        }
    }


}
