/*
 * Carries one alias string to be checked and hands the tag, extended properties and extra headers
 * to the BaseInput constructor unchanged. The setter lets the same instance carry a new alias
 * without building another.
 */
package com.obledor.android.core.model.input.onBoarding;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Asks whether the alias (username) chosen during onboarding is still free.
 */
public class AliasAvailableInput extends BaseInput {

    private String alias;

    public AliasAvailableInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders, String alias) {
        super(componentTag, extendedProperties, customExtraHeaders);
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @Override
    public String toString() {
        // Prints only the alias; the values held by BaseInput are left out.
        return "AliasAvailableInput{" +
                "alias='" + alias + '\'' +
                '}';
    }
}
