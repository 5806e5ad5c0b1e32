package com.obledor.android.core.model.input.products;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters for loading the customer's products. The product types go into the request; the status
 * list, the visible-only flag and the transaction id are applied by ProductsPresenter to the
 * answer.
 * A null transaction id leaves the presenter's previous one in place.
 */
public class ProductsInput extends BaseInput {

    private List<Integer> productTypes;
    private ArrayList<Integer> productStatus;
    private Boolean productVisible;
    private Integer transactionId;

    public ProductsInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, List<Integer> productTypes, ArrayList<Integer> productStatus, Boolean productVisible, Integer transactionId) {
        super(componentTag, extendedProperties);
        this.productTypes = productTypes;
        this.productStatus = productStatus;
        this.productVisible = productVisible;
        this.transactionId = transactionId;
    }

    public List<Integer> getProductTypes() {
        return productTypes;
    }

    public void setProductTypes(List<Integer> productTypes) {
        this.productTypes = productTypes;
    }

    public ArrayList<Integer> getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(ArrayList<Integer> productStatus) {
        this.productStatus = productStatus;
    }

    public Boolean getProductVisible() {
        return productVisible;
    }

    public void setProductVisible(Boolean productVisible) {
        this.productVisible = productVisible;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Integer transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public String toString() {
        return "ProductsInput{" +
                "productTypes=" + productTypes +
                ", productStatus=" + productStatus +
                ", productVisible=" + productVisible +
                ", transactionId=" + transactionId +
                '}';
    }
}
