/*
 * Extends a key and value detail pair with an optional integer tooltip identifier, passing key and
 * value to the parent constructor.
 */
package com.obledor.android.dfcumobile.objects;

import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;

public class DetailValueTooltipObject extends ObjectDetailValue {

    /**
     * Fixed version id keeps serialized instances readable after compatible edits to the class.
     */
    private static final long serialVersionUID = 6865693095155269883L;
    private Integer tooltipIdentifier;

    public DetailValueTooltipObject(String key, String value, Integer tooltipIdentifier) {
        super(key, value);
        this.tooltipIdentifier = tooltipIdentifier;
    }

    public Integer getTooltipIdentifier() {
        return tooltipIdentifier;
    }

    public void setTooltipIdentifier(Integer tooltipIdentifier) {
        this.tooltipIdentifier = tooltipIdentifier;
    }

    /**
     * Prints only tooltipIdentifier; the key and value held by the parent are left out.
     */
    @Override
    public String toString() {
        return "DetailValueTooltipObject{" +
                "tooltipIdentifier=" + tooltipIdentifier +
                '}';
    }
}
