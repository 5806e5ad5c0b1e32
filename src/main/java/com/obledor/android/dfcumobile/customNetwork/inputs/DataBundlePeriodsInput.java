/*
 * Carries the extended properties and the customer account number used to ask for data bundle
 * periods. The constructor sets the properties on the base class before it stores the number.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * Asks for the periods (daily, weekly...) of the data bundles offered to a phone number.
 */
public class DataBundlePeriodsInput extends BaseTransactionInput {

    /**
     * Stored as given, with no check for null or empty values.
     */
    private String customerAccountNumber;

    public DataBundlePeriodsInput(List<ExtendedPropertie> extendedProperties, String customerAccountNumber) {
        // The list goes to the inherited setter unchanged.
        setExtendedProperties(extendedProperties);
        this.customerAccountNumber = customerAccountNumber;
    }

    public String getCustomerAccountNumber() {
        return customerAccountNumber;
    }

    public void setCustomerAccountNumber(String customerAccountNumber) {
        this.customerAccountNumber = customerAccountNumber;
    }
}
