/*
 * Holds one currency group of an integrated position: the currency, the asset and liability
 * product lists, and the totals and percentages for assets, liabilities and the whole group. The
 * object is filled only through its setters and serialized as a plain bean. Each value has two
 * getters, for example getTotal and getTotalValue, which read the same field, so either name can
 * be used. Unlike the lists in IntegratedPositionObject and IntegratedPositionProductObject, the
 * lists here are returned as stored.
 */
package app.model.integratedposition;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Implements Serializable so it can travel in a Bundle inside IntegratedPositionObject; for that,
 * the product lists and their items must be serializable too.
 */
public class IntegratedPositionGroupObject implements Serializable {
    private BigDecimal totalAssetsValue;
    private BigDecimal totalAssetsPercentage;
    private BigDecimal totalLiabilitiesValue;
    private BigDecimal totalLiabilitiesPercentage;
    private BigDecimal totalValue;
    private String currency;


    /**
     * No empty list is created on read, so getAssets and getLiabilities return null until their
     * setters have been called.
     */
    private List<IntegratedPositionProductObject> assets;
    private List<IntegratedPositionProductObject> liabilities;

    public List<IntegratedPositionProductObject> getAssets() {
        return assets;
    }

    public String getCurrency() {
        return currency;
    }

    public List<IntegratedPositionProductObject> getLiabilities() {
        return liabilities;
    }

    public BigDecimal getTotalAssetsPercentage() {
        return totalAssetsPercentage;
    }

    public BigDecimal getTotalAssetsValue() {
        return totalAssetsValue;
    }

    public BigDecimal getTotalLiabilitiesPercentage() {
        return totalLiabilitiesPercentage;
    }

    public BigDecimal getTotalLiabilitiesValue() {
        return totalLiabilitiesValue;
    }

    public BigDecimal getTotalValue() {
        return totalValue;
    }

    /**
     * Alias of getTotalValue; setTotalValue changes what both return, and there is no separate
     * setter for this name.
     */
    public BigDecimal getTotal() {
        return totalValue;
    }

    /**
     * Alias of getTotalAssetsValue, backed by the same field.
     */
    public BigDecimal getAssetsValue() {
        return totalAssetsValue;
    }

    public BigDecimal getAssetsPercentage() {
        return totalAssetsPercentage;
    }

    public BigDecimal getLiabilitiesValue() {
        return totalLiabilitiesValue;
    }

    /**
     * Alias of getTotalLiabilitiesPercentage, backed by the same field.
     */
    public BigDecimal getLiabilitiesPercentage() {
        return totalLiabilitiesPercentage;
    }

    public void setAssets(List<IntegratedPositionProductObject> assets) {
        this.assets = assets;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setLiabilities(List<IntegratedPositionProductObject> liabilities) {
        this.liabilities = liabilities;
    }

    public void setTotalAssetsPercentage(BigDecimal totalAssetsPercentage) {
        this.totalAssetsPercentage = totalAssetsPercentage;
    }

    public void setTotalAssetsValue(BigDecimal totalAssetsValue) {
        this.totalAssetsValue = totalAssetsValue;
    }

    public void setTotalLiabilitiesPercentage(BigDecimal totalLiabilitiesPercentage) {
        this.totalLiabilitiesPercentage = totalLiabilitiesPercentage;
    }

    public void setTotalLiabilitiesValue(BigDecimal totalLiabilitiesValue) {
        this.totalLiabilitiesValue = totalLiabilitiesValue;
    }

    public void setTotalValue(BigDecimal totalValue) {
        this.totalValue = totalValue;
    }

    /**
     * Prints each product list through its own toString, so the output grows with every product
     * and item in the group.
     */
    @Override
    public String toString() {
        return "IntegratedPositionGroupObject{" +
            "totalAssetsValue=" + totalAssetsValue +
            ", totalAssetsPercentage=" + totalAssetsPercentage +
            ", totalLiabilitiesValue=" + totalLiabilitiesValue +
            ", totalLiabilitiesPercentage=" + totalLiabilitiesPercentage +
            ", totalValue=" + totalValue +
            ", currency='" + currency + '\'' +
            ", assets=" + assets +
            ", liabilities=" + liabilities +
            '}';
    }
}
