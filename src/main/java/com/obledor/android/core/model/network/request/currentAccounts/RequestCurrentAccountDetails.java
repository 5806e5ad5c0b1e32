/*
 * Builds the body that asks for the details of one current account. It passes the extended
 * properties to RequestObject and stores the account number, which Gson writes under the
 * AccountNumber key.
 */
package com.obledor.android.core.model.network.request.currentAccounts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestCurrentAccountDetails extends RequestObject {

    @SerializedName("AccountNumber")
    private String accountNumber;

    /**
     * The account number is stored as given, with no check for null or format.
     */
    public RequestCurrentAccountDetails(List<ExtendedPropertie> extendedProperties, String accountNumber) {
        super(extendedProperties);
        this.accountNumber = accountNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    @Override
    public String toString() {
        return "RequestCurrentAccountDetails{" +
                "accountNumber='" + accountNumber + '\'' +
                '}';
    }
}
