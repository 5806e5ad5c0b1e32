/*
 * Wraps the id of one scheduled order to cancel, as a string, with the tag and extended properties
 * passed to BaseInput.
 */
package com.obledor.android.core.model.input.scheduled;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * Names the scheduled order to cancel.
 */
public class CancelScheduledOrdersInput extends BaseInput {

    /**
     * Kept as text and not checked; a null id is stored as null.
     */
    private String scheduledId;

    /**
     * Uses the two-argument BaseInput constructor, so no extra headers are supplied.
     */
    public CancelScheduledOrdersInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String scheduledId) {
        super(componentTag, extendedProperties);
        this.scheduledId = scheduledId;
    }

    public String getScheduledId() {
        return scheduledId;
    }

    public void setScheduledId(String scheduledId) {
        this.scheduledId = scheduledId;
    }

    @Override
    public String toString() {
        return "CancelScheduledOrdersInput{" +
                "scheduledId='" + scheduledId + '\'' +
                '}';
    }
}
