/*
 * Pairs one cart transaction item with a selection flag, so a list of these can track which items
 * are selected while the item itself stays unchanged. It has no Gson annotations; Java
 * serialization of a wrapper also writes the wrapped item, so that item's type has to be
 * Serializable as well.
 */
package com.obledor.android.dfcumobile.objects;

import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;

import java.io.Serializable;

public class TransactionCartSelectedItem implements Serializable {

    private CartTransactionItem cartTransactionItem;
    private boolean isSelected;

    public TransactionCartSelectedItem(CartTransactionItem cartTransactionItem, boolean isSelected) {
        this.cartTransactionItem = cartTransactionItem;
        this.isSelected = isSelected;
    }

    public CartTransactionItem getCartTransactionItem() {
        return cartTransactionItem;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCartTransactionItem(CartTransactionItem cartTransactionItem) {
        this.cartTransactionItem = cartTransactionItem;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * The item part of the text comes from the wrapped item's own toString.
     */
    @Override
    public String toString() {
        return "TransactionCartSelectedItem{" +
                "cartTransactionItem=" + cartTransactionItem +
                ", isSelected=" + isSelected +
                '}';
    }
}
