/*
 * Holds the ActivityCategory that selects a source. The call id and extended properties are passed
 * up to BaseInput, and the second constructor also passes headers.
 */
package com.obledor.android.core.model.input.alerts;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

import app.model2.ActivityCategory;

public class AlertGroupsInput extends BaseInput {

    private ActivityCategory sourceType;

    public AlertGroupsInput(Integer privateCallId, List<ExtendedPropertie> extendedProperties, ActivityCategory sourceType) {
        super(privateCallId, extendedProperties);
        this.sourceType = sourceType;
    }

    /**
     * Same as the shorter constructor except that the header map goes to the three-argument
     * BaseInput constructor.
     */
    public AlertGroupsInput(Integer privateCallId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> headers, ActivityCategory sourceType)
    {
        super(privateCallId, extendedProperties, headers);
        this.sourceType = sourceType;
    }

    public ActivityCategory getSourceType() {
        return sourceType;
    }

    public void setSourceType(ActivityCategory sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Prints only sourceType; inherited fields are left out of the text.
     */
    @Override
    public String toString() {
        return "AlertGroupsInput{" +
                "sourceType=" + sourceType +
                '}';
    }
}
