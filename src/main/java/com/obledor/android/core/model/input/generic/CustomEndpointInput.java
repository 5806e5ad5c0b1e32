/*
 * Holds a single service URL alongside the custom extra headers handed to BaseInput; the URL is a
 * plain string and can be swapped with setServiceURL after construction.
 */
package com.obledor.android.core.model.input.generic;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Calls an endpoint given by its full URL instead of the banking API (used to upload the logs).
 */
public class CustomEndpointInput extends BaseInput {

    /**
     * Not parsed or validated here, so null or malformed text is stored as is.
     */
    private String serviceURL;

    public CustomEndpointInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders, String serviceURL) {
        super(componentTag, extendedProperties, customExtraHeaders);
        this.serviceURL = serviceURL;
    }

    public String getServiceURL() {
        return serviceURL;
    }

    public void setServiceURL(String serviceURL) {
        this.serviceURL = serviceURL;
    }

    @Override
    public String toString() {
        return "CustomEndpointInput{" +
                "serviceURL='" + serviceURL + '\'' +
                '}';
    }
}
