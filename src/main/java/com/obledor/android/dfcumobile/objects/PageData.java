/*
 * Bundles what a page may need: a cart transaction item, a favourite, a selected product and its
 * number, an operation and a free-form map of extra values. Three constructors fill different
 * subsets: one sets the first five fields, one only the operation, one only the map. Every field
 * left out stays null until a setter fills it. Being Serializable it can be passed whole, but that
 * works only if each non-null field and every value in the map is itself serializable.
 */
package com.obledor.android.dfcumobile.objects;

import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;

import java.io.Serializable;
import java.util.HashMap;

public class PageData implements Serializable {
    private CartTransactionItem cartTransactionItem;
    private Favourite favourite;
    private String selectedProductNumber;
    private CustomerProduct selectedProduct;
    /**
     * Keys are strings and values may be any object; a non-serializable value makes serializing
     * the whole page fail with NotSerializableException.
     */
    private HashMap<String, Object> otherData;
    private Operation operation;

    /**
     * Leaves operation null; use setOperation or the single-argument constructor to carry one.
     */
    public PageData(CartTransactionItem cartTransactionItem, Favourite favourite, String selectedProductNumber, CustomerProduct selectedProduct, HashMap<String, Object> otherData) {
        this.cartTransactionItem = cartTransactionItem;
        this.favourite = favourite;
        this.selectedProductNumber = selectedProductNumber;
        this.selectedProduct = selectedProduct;
        this.otherData = otherData;
    }

    public CartTransactionItem getCartTransactionItem() {
        return cartTransactionItem;
    }

    public Favourite getFavourite() {
        return favourite;
    }

    public Operation getOperation() {
        return operation;
    }

    public HashMap<String, Object> getOtherData() {
        return otherData;
    }

    public CustomerProduct getSelectedProduct() {
        return selectedProduct;
    }

    public String getSelectedProductNumber() {
        return selectedProductNumber;
    }

    public void setCartTransactionItem(CartTransactionItem cartTransactionItem) {
        this.cartTransactionItem = cartTransactionItem;
    }

    public void setFavourite(Favourite favourite) {
        this.favourite = favourite;
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    public void setOtherData(HashMap<String, Object> otherData) {
        this.otherData = otherData;
    }

    public void setSelectedProduct(CustomerProduct selectedProduct) {
        this.selectedProduct = selectedProduct;
    }

    public void setSelectedProductNumber(String selectedProductNumber) {
        this.selectedProductNumber = selectedProductNumber;
    }

    /**
     * Omits operation, so two pages differing only in operation print the same.
     */
    @Override
    public String toString() {
        return "PageData{" +
                "cartTransactionItem=" + cartTransactionItem +
                ", favourite=" + favourite +
                ", selectedProductNumber='" + selectedProductNumber + '\'' +
                ", selectedProduct=" + selectedProduct +
                ", otherData=" + otherData +
                '}';
    }

    /**
     * Only the operation is set; getOtherData and the other getters return null.
     */
    public PageData(Operation operation) {
        this.operation = operation;
    }

    public PageData(HashMap<String, Object> otherData) {
        this.otherData = otherData;
    }
}
