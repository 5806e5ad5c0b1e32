/*
 * Carries a list of operation UUIDs plus, through BaseTransactionInput, the credentials and
 * transaction options of the request. The short constructor sets only the tag, properties and
 * list; the long one also fills every inherited transaction field by setter after the two-argument
 * super call, extra headers included.
 */
package com.obledor.android.core.model.input.operation.pendingOperations;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * The operations (by id) approved or rejected together in one bulk request, with the credentials
 * that authorize it.
 */
public class ManageBulkInput extends BaseTransactionInput {

    /**
     * Holds the caller's list itself, not a copy, so adding to or clearing that list later changes
     * what this input carries.
     */
    private List<UUID> collection;

    public ManageBulkInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, List<UUID> collection) {
        super(componentTag, extendedProperties);
        this.collection = collection;
    }

    public ManageBulkInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders, String credentialType, String tokenValue, String favoriteId, String editCartId, String operationId, Date storeAndForwardDate, ScheduleInput scheduleInput, List<UUID> collection) {
        super(componentTag, extendedProperties);
        // Headers go in by setter because the super call used here takes only the tag and extended
        // properties.
        setCustomExtraHeaders(customExtraHeaders);
        setCredentialType(credentialType);
        setTokenValue(tokenValue);
        setFavoriteId(favoriteId);
        setEditCartId(editCartId);
        setOperationId(operationId);
        setStoreAndForwardDate(storeAndForwardDate);
        setScheduleInput(scheduleInput);
        this.collection = collection;
    }

    public List<UUID> getCollection() {
        return collection;
    }

    public void setCollection(List<UUID> collection) {
        this.collection = collection;
    }

    @Override
    public String toString() {
        return "ManageBulkInput{" +
                "collection=" + collection +
                '}';
    }
}
