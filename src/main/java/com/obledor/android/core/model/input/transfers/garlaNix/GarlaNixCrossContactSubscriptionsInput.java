/*
 * Wraps the list of device contacts sent in one cross-check request, with the tag, extended
 * properties and extra headers handed to BaseInput.
 */
package com.obledor.android.core.model.input.transfers.garlaNix;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.garlaNix.GarlaNixCrossContacts;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * The device contacts checked against the server to find which of them can receive transfers by
 * phone number.
 */
public class GarlaNixCrossContactSubscriptionsInput extends BaseInput {

    /**
     * Kept by reference, not copied, and null or empty lists are stored as given.
     */
    private List<GarlaNixCrossContacts> garlaNixCrossContactsList;

    public GarlaNixCrossContactSubscriptionsInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders, List<GarlaNixCrossContacts> garlaNixCrossContactsList) {
        super(componentTag, extendedProperties, customExtraHeaders);
        this.garlaNixCrossContactsList = garlaNixCrossContactsList;
    }

    public List<GarlaNixCrossContacts> getGarlaNixCrossContactsList() {
        return garlaNixCrossContactsList;
    }

    public void setGarlaNixCrossContactsList(List<GarlaNixCrossContacts> garlaNixCrossContactsList) {
        this.garlaNixCrossContactsList = garlaNixCrossContactsList;
    }

    @Override
    public String toString() {
        // Prints only the list, relying on each contact's own toString for its entries.
        return "GarlaNixCrossContactSubscriptionsInput{" +
                "garlaNixCrossContactsList=" + garlaNixCrossContactsList +
                '}';
    }
}
