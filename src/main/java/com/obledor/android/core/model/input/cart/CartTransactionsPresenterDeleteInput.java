/*
 * Wraps the list of cart item ids to delete, passing the component tag and extended properties to
 * BaseInput and storing the caller's list as given, with no copy or null check.
 */
package com.obledor.android.core.model.input.cart;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;
import java.util.UUID;

/**
 * The cart items (by id) to remove from the cart.
 */
public class CartTransactionsPresenterDeleteInput extends BaseInput {

    private List<UUID> transactionIds;

    public CartTransactionsPresenterDeleteInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, List<UUID> transactionIds) {
        super(componentTag, extendedProperties);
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
        // Only the id list appears in the text; the base fields are omitted.
        return "CartTransactionsPresenterDeleteInput{" +
                "transactionIds=" + transactionIds +
                '}';
    }
}
