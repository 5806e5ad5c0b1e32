/*
 * Holds a list of CustomerProduct entries read from JSON. The envelope is handed to
 * ResponseObject, and the products sit under "ListCustomerProducts" inside the nested Result. A
 * caller reads getResult(), then getListCustomerProducts(). Both can be null, and the list can
 * also be empty.
 */
package com.obledor.android.core.model.network.response.customerProducts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer's products (accounts, cards, loans...) of the requested types.
 */
public class ResponseCustomerProducts extends ResponseObject {

    private static final long serialVersionUID = 191852828883135895L;

    /**
     * The exact-case key "Result" is what Gson matches to fill this field.
     */
    @SerializedName("Result")
    private ResponseCustomerProductsResult result;

    public ResponseCustomerProducts(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseCustomerProductsResult result) {
        // The envelope arguments go to ResponseObject; this class keeps only result.
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseCustomerProductsResult getResult() {
        return result;
    }

    public void setResult(ResponseCustomerProductsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseCustomerProducts{" +
                "result=" + result +
                '}';
    }

    public static class ResponseCustomerProductsResult extends ResponseResultObject {

        private static final long serialVersionUID = 32127485068101887L;

        /**
         * Elements decode as CustomerProduct, and an absent key leaves null rather than an empty
         * list.
         */
        @SerializedName("ListCustomerProducts")
        private ArrayList<CustomerProduct> listCustomerProducts;

        public ResponseCustomerProductsResult(List<ExtendedPropertie> extendedProperties, ArrayList<CustomerProduct> listCustomerProducts) {
            super(extendedProperties);
            this.listCustomerProducts = listCustomerProducts;
        }

        /**
         * No copy is made; edits through the returned list change this object's state.
         */
        public ArrayList<CustomerProduct> getListCustomerProducts() {
            return listCustomerProducts;
        }

        public void setListCustomerProducts(ArrayList<CustomerProduct> listCustomerProducts) {
            this.listCustomerProducts = listCustomerProducts;
        }

        @Override
        public String toString() {
            // Prints listCustomerProducts=null when absent, or [] for an empty array.
            return "ResponseCustomerProductsResult{" +
                    "listCustomerProducts=" + listCustomerProducts +
                    '}';
        }
    }
}
