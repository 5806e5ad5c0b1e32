package com.obledor.android.core.model.input.widgets;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * Loads the pre-login widgets. The alias extended properties are passed on when the widgets need
 * the alias credentials to be fetched first.
 */
public class WidgetsInput extends BaseInput {

    private List<ExtendedPropertie> aliasExtendedProperties;

    public WidgetsInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, List<ExtendedPropertie> aliasExtendedProperties) {
        super(componentTag, extendedProperties);
        this.aliasExtendedProperties = aliasExtendedProperties;
    }

    public List<ExtendedPropertie> getAliasExtendedProperties() {
        return aliasExtendedProperties;
    }

    public void setAliasExtendedProperties(List<ExtendedPropertie> aliasExtendedProperties) {
        this.aliasExtendedProperties = aliasExtendedProperties;
    }

    @Override
    public String toString() {
        return "WidgetsInput{" +
                "aliasExtendedProperties=" + aliasExtendedProperties +
                '}';
    }
}
