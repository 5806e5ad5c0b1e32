/*
 * Carries one filter flag for the card list, with the component tag and extended properties handed
 * to BaseInput.
 */
package com.obledor.android.core.model.input.creditCards;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * Loads the customer's cards; showOnlyActive leaves out the blocked and cancelled ones.
 */
public class CardListInput extends BaseInput {

    /**
     * A boxed Boolean has three states, true, false and null, so getShowOnlyActive can return
     * null, and unboxing that into a boolean without a check throws a NullPointerException.
     */
    private Boolean showOnlyActive;

    public CardListInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, Boolean showOnlyActive) {
        super(componentTag, extendedProperties);
        this.showOnlyActive = showOnlyActive;
    }

    public Boolean getShowOnlyActive() {
        return showOnlyActive;
    }

    public void setShowOnlyActive(Boolean showOnlyActive) {
        this.showOnlyActive = showOnlyActive;
    }

    @Override
    public String toString() {
        return "CardListInput{" +
                "showOnlyActive=" + showOnlyActive +
                '}';
    }
}
