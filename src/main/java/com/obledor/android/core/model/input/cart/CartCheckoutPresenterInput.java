/*
 * Carries the ids of the cart items to run at checkout, next to the transaction fields inherited
 * from BaseTransactionInput. The superclass constructor receives only the component tag and
 * extended properties. The constructor then fills the credential type, token, favourite id, edit
 * cart id, operation id, store-and-forward date and schedule through inherited setters. The id
 * list is stored as the same reference the caller passed, so later changes to that list show here.
 */
package com.obledor.android.core.model.input.cart;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * The cart items (by id) executed together at checkout, with the credentials that authorize them.
 */
public class CartCheckoutPresenterInput extends BaseTransactionInput {

    private List<UUID> transactionIds;

    public CartCheckoutPresenterInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String credentialType, String tokenValue, String favoriteId, String editCartId, String operationId, Date storeAndForwardDate, ScheduleInput scheduleInput, List<UUID> transactionIds) {
        super(componentTag, extendedProperties);
        setCredentialType(credentialType);
        setTokenValue(tokenValue);
        setFavoriteId(favoriteId);
        setEditCartId(editCartId);
        setOperationId(operationId);
        setStoreAndForwardDate(storeAndForwardDate);
        setScheduleInput(scheduleInput);
        this.transactionIds = transactionIds;
    }

    public List<UUID> getTransactionIds() {
        return transactionIds;
    }

    public void setTransactionIds(List<UUID> transactionIds) {
        this.transactionIds = transactionIds;
    }

    @Override
    public String toString() {
        // Prints only transactionIds; the inherited credential type, token value and schedule
        // fields are left out of the text.
        return "CartCheckoutPresenterInput{" +
                "transactionIds=" + transactionIds +
                '}';
    }
}
