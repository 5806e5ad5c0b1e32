/*
 * Carries the name of the area whose consents are loaded, passing the component tag, extended
 * properties and custom extra headers straight to the three-argument BaseInput constructor.
 */
package com.obledor.android.core.model.input.consents;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Loads the consents of one area (for example "DefaultArea").
 */
public class GetConsentsInput extends BaseInput {

    private String defaultArea;

    public GetConsentsInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders, String defaultArea) {
        super(componentTag, extendedProperties, customExtraHeaders);
        this.defaultArea = defaultArea;
    }

    public String getDefaultArea() {
        return defaultArea;
    }

    public void setDefaultArea(String defaultArea) {
        this.defaultArea = defaultArea;
    }

    @Override
    public String toString() {
        // The text shows only the area; the headers and the other base fields are left out.
        return "GetConsentsInput{" +
                "defaultArea='" + defaultArea + '\'' +
                '}';
    }
}
