/*
 * Carries a single ActivityCategory, sourceType, alongside the call id and extended properties
 * that its constructors hand to BaseInput; one constructor also forwards a header map. The value
 * can be changed through its setter and is the only field shown in toString.
 */
package com.obledor.android.core.model.input.alerts;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

import app.model2.ActivityCategory;

public class ActiveNotificationsInput extends BaseInput {

    /**
     * May be null; neither the constructors nor the setter check it.
     */
    private ActivityCategory sourceType;

    public ActiveNotificationsInput(Integer privateCallId, List<ExtendedPropertie> extendedProperties, ActivityCategory sourceType) {
        super(privateCallId, extendedProperties);
        this.sourceType = sourceType;
    }

    public ActiveNotificationsInput(Integer privateCallId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> headers, ActivityCategory sourceType)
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

    @Override
    public String toString() {
        return "ActiveNotificationsInput{" +
                "sourceType=" + sourceType +
                '}';
    }
}
