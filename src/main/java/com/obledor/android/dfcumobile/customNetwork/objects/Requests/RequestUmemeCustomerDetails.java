/*
 * Wraps one customer reference, which Gson writes under the key CustomerRef next to the extended
 * properties handled by RequestObject. It is filled either directly or from a
 * UmemeCustomerDetailsInput.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.UmemeCustomerDetailsInput;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestUmemeCustomerDetails extends RequestObject {

    /**
     * Public and without accessors, so callers read or change it directly. The capitalised field
     * name matches its JSON key.
     */
    @SerializedName("CustomerRef")
    public String CustomerRef;

    public RequestUmemeCustomerDetails(List<ExtendedPropertie> extendedProperties, String customerRef) {
        super(extendedProperties);
        CustomerRef = customerRef;
    }

    public RequestUmemeCustomerDetails(UmemeCustomerDetailsInput input) {
        super(input.getExtendedProperties());
        this.CustomerRef = input.getCustomerRef();
    }

}
