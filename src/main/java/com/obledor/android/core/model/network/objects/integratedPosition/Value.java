/*
 * Carries one product line of the integrated position as Gson reads it from the server JSON. The
 * fields that come from the server have getters only. The two percentage fields also have setters,
 * so shares worked out after loading are stored on the same instance. Money and percentages are
 * BigDecimal, so values keep their exact decimal digits.
 */
package com.obledor.android.core.model.network.objects.integratedPosition;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Product line of the integrated position: its product type, account, currency and value. The two
 * percentages are worked out on the device, against the product group and the parent total.
 */
public class Value implements Serializable {

    private static final long serialVersionUID = 758580710282214091L;

    /**
     * Integer, so a missing Type stays null instead of 0. Compare it with equals, or check for
     * null before unboxing.
     */
    @SerializedName("Type")
    private Integer type;
    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("Description")
    private String description;
    @SerializedName("Currency")
    private String currency;
    /**
     * Null when the JSON has no Value, so any share worked out from it must handle null before
     * dividing.
     */
    @SerializedName("Value")
    private BigDecimal value;
    /**
     * Null until a setter stores a computed share, unless the JSON itself carries the key.
     */
    @SerializedName("TotalValuePercentageFromGroup")
    private BigDecimal totalValuePercentageFromGroup;
    @SerializedName("TotalValuePercentageFromParent")
    private BigDecimal totalValuePercentageFromParent;

    public Value() {
    }

    public Integer getType() {
        return type;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getDescription() {
        return description;
    }

    public String getCurrency() {
        return currency;
    }

    public BigDecimal getValue() {
        return value;
    }

    public BigDecimal getTotalValuePercentageFromGroup() {
        return totalValuePercentageFromGroup;
    }

    /**
     * Overwrites whatever Gson read for this field, so the last value set wins.
     */
    public void setTotalValuePercentageFromGroup(BigDecimal totalValuePercentageFromGroup) {
        this.totalValuePercentageFromGroup = totalValuePercentageFromGroup;
    }

    public BigDecimal getTotalValuePercentageFromParent() {
        return totalValuePercentageFromParent;
    }

    public void setTotalValuePercentageFromParent(BigDecimal totalValuePercentageFromParent) {
        this.totalValuePercentageFromParent = totalValuePercentageFromParent;
    }

    @Override
    public String toString() {
        return "Value{" +
                "type=" + type +
                ", accountNumber='" + accountNumber + '\'' +
                ", description='" + description + '\'' +
                ", currency='" + currency + '\'' +
                ", value=" + value +
                ", totalValuePercentageFromGroup=" + totalValuePercentageFromGroup +
                ", totalValuePercentageFromParent=" + totalValuePercentageFromParent +
                '}';
    }
}
