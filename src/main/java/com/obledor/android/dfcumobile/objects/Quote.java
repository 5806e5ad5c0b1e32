/*
 * Carries the amounts of a quote as read by Gson, each field bound to the JSON key in its
 * annotation, and is Serializable so it can be passed whole between components. Amounts are
 * BigDecimal to keep exact decimal values, while the due date stays the raw string from the
 * payload, with no parsing or validation.
 */
package com.obledor.android.dfcumobile.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class Quote implements Serializable {

    @SerializedName("dueDate")
    private String dueDate;

    @SerializedName("productsTotalAmount")
    private BigDecimal productsTotalAmount;

    @SerializedName("balanceDue")
    private BigDecimal balanceDue;

    @SerializedName("totalAmount")
    private BigDecimal totalAmount;

    /**
     * After the date come the products total, the balance due and then the total; all three are
     * BigDecimal, so a mixed-up order still compiles.
     */
    public Quote(String dueDate, BigDecimal productsTotalAmount, BigDecimal balanceDue, BigDecimal totalAmount) {
        this.dueDate = dueDate;
        this.productsTotalAmount = productsTotalAmount;
        this.balanceDue = balanceDue;
        this.totalAmount = totalAmount;
    }

    public BigDecimal getBalanceDue() {
        return balanceDue;
    }

    public String getDueDate() {
        return dueDate;
    }

    public BigDecimal getProductsTotalAmount() {
        return productsTotalAmount;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setBalanceDue(BigDecimal balanceDue) {
        this.balanceDue = balanceDue;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setProductsTotalAmount(BigDecimal productsTotalAmount) {
        this.productsTotalAmount = productsTotalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }
}
