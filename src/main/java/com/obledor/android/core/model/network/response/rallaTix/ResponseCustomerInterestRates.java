/*
 * Models the Gson-parsed reply listing the interest rates a customer may get on a saving product.
 * The envelope goes to ResponseObject. "Result" becomes ResponseCustomerInterestRatesResult, whose
 * "Interests" array fills a list of SavingInterestRate, read by getResult().getInterests().
 */
package com.obledor.android.core.model.network.response.rallaTix;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.rallaTix.SavingInterestRate;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The interest rates the customer may get on a saving product.
 */
public class ResponseCustomerInterestRates extends ResponseObject {

    /**
     * Stays fixed so Java serialization can still read stored instances.
     */
    private static final long serialVersionUID = 418651159057595602L;

    /**
     * Bound to "Result"; left null when absent.
     */
    @SerializedName("Result")
    private ResponseCustomerInterestRatesResult result;

    public ResponseCustomerInterestRates(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseCustomerInterestRatesResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseCustomerInterestRatesResult getResult() {
        return result;
    }

    public void setResult(ResponseCustomerInterestRatesResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseCustomerInterestRates{" +
                "result=" + result +
                '}';
    }

    /**
     * Adds one list to the extended properties kept by ResponseResultObject.
     */
    public static class ResponseCustomerInterestRatesResult extends ResponseResultObject {

        private static final long serialVersionUID = 514589137383606480L;

        /**
         * Declared as ArrayList, so Gson builds an ArrayList. A missing "Interests" gives null,
         * and an empty array gives an empty list.
         */
        @SerializedName("Interests")
        private ArrayList<SavingInterestRate> interests;

        /**
         * Stores the list as given, so later changes to the caller's list show up here.
         */
        public ResponseCustomerInterestRatesResult(List<ExtendedPropertie> extendedProperties, ArrayList<SavingInterestRate> interests) {
            super(extendedProperties);
            this.interests = interests;
        }

        /**
         * Returns the same list object, not a copy.
         */
        public ArrayList<SavingInterestRate> getInterests() {
            return interests;
        }

        public void setInterests(ArrayList<SavingInterestRate> interests) {
            this.interests = interests;
        }

        @Override
        public String toString() {
            // Builds the text from each rate's toString, so its length follows the list size.
            return "ResponseCustomerInterestRatesResult{" +
                    "interests=" + interests +
                    '}';
        }
    }
}
