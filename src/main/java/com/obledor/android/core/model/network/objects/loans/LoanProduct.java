/*
 * Identifies one loan product by the id Gson reads from the ProductId key. There is no setter, so
 * the id is fixed once deserialized.
 */
package com.obledor.android.core.model.network.objects.loans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Loan product that can be simulated.
 */
public class LoanProduct implements Serializable {

    private static final long serialVersionUID = 1789303531327466531L;

    @SerializedName("ProductId")
    private String productId;

    public LoanProduct() {
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "LoanProduct{" +
                "productId='" + productId + '\'' +
                '}';
    }
}
