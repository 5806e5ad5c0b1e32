/*
 * Pairs an alias with its own list of extended properties, kept apart from the list inherited
 * through BaseInput, so the two lists can differ for the same call.
 */
package com.obledor.android.core.model.input.login;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * Asks which credentials the given alias may log in with. The alias extended properties travel in
 * the request body of that call only.
 */
public class AliasAvailableCredentialsInput extends BaseInput {

    private String aliasValue;
    /**
     * Stored by reference, not copied: changes the caller makes to the list afterwards are seen
     * here, and the getter hands back that same list.
     */
    private List<ExtendedPropertie> aliasExtendedProperties;

    public AliasAvailableCredentialsInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String aliasValue, List<ExtendedPropertie> aliasExtendedProperties) {
        super(componentTag, extendedProperties);
        this.aliasValue = aliasValue;
        this.aliasExtendedProperties = aliasExtendedProperties;
    }

    public String getAliasValue() {
        return aliasValue;
    }

    public void setAliasValue(String aliasValue) {
        this.aliasValue = aliasValue;
    }

    public List<ExtendedPropertie> getAliasExtendedProperties() {
        return aliasExtendedProperties;
    }

    public void setAliasExtendedProperties(List<ExtendedPropertie> aliasExtendedProperties) {
        this.aliasExtendedProperties = aliasExtendedProperties;
    }

    @Override
    public String toString() {
        // Prints the alias list through its own toString, so the output depends on how
        // ExtendedPropertie renders itself.
        return "AliasAvailableCredentialsInput{" +
                "aliasValue='" + aliasValue + '\'' +
                ", aliasExtendedProperties=" + aliasExtendedProperties +
                '}';
    }
}
