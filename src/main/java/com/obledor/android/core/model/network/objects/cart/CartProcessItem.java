/*
 * Reports the outcome the server gives for one cart item after the cart is run. Gson parses it
 * into boxed fields, so an absent key stays null rather than becoming false or zero.
 */
package com.obledor.android.core.model.network.objects.cart;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.UUID;

/**
 * Result of executing one cart item: which item, whether it ran and its execution status code.
 */
public class CartProcessItem implements Serializable {

    private static final long serialVersionUID = 275908426639341337L;

    @SerializedName("CartItemId")
    private UUID cartItemId;
    @SerializedName("Executed")
    private Boolean executed;
    /**
     * This is a boxed Integer, so compare it with equals, or unbox it only after a null check,
     * because auto-unboxing a missing status throws NullPointerException.
     */
    @SerializedName("ExecutionStatus")
    private Integer executionStatus;

    public CartProcessItem() {
    }

    public UUID getCartItemId() {
        return cartItemId;
    }

    public Boolean getExecuted() {
        return executed;
    }

    public Integer getExecutionStatus() {
        return executionStatus;
    }

    @Override
    public String toString() {
        return "CartProcessItem{" +
                "executed=" + executed +
                ", executionStatus=" + executionStatus +
                '}';
    }
}
