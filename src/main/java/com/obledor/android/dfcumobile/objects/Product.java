/*
 * Describes one product offer with its price, key, name, currency, logo and a set of status flags.
 * Gson maps them from camelCase JSON keys, unlike the capitalised keys used elsewhere in this
 * package. The constructor takes all twelve values in field order, and each accessor only reads or
 * replaces one field, with no checks. Serializable, so instances can be passed between components.
 */
package com.obledor.android.dfcumobile.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class Product implements Serializable {

    /**
     * Price is BigDecimal to keep the exact decimal scale from the JSON; its currency is held
     * separately in the currency field.
     */
    @SerializedName("price")
    private BigDecimal price;

    @SerializedName("productKey")
    private String productKey;

    @SerializedName("productName")
    private String productName;

    /**
     * The seven flags are Boolean wrappers, not boolean, so a key missing from the JSON leaves
     * null. A test such as if (product.getAddOn()) then throws NullPointerException on unboxing;
     * Boolean.TRUE.equals avoids that.
     */
    @SerializedName("activeOnAccount")
    private Boolean activeOnAccount;

    @SerializedName("disconnectedOnAccount")
    private Boolean disconnectedOnAccount;

    @SerializedName("productOnRequest")
    private Boolean productOnRequest;

    @SerializedName("addOn")
    private Boolean addOn;

    @SerializedName("upgrade")
    private Boolean upgrade;

    @SerializedName("downgrade")
    private Boolean downgrade;

    @SerializedName("boxOffice")
    private Boolean boxOffice;

    @SerializedName("currency")
    private String currency;

    /**
     * Logo is held as a plain string and is not loaded or checked here.
     */
    @SerializedName("webLogo")
    private String webLogo;

    /**
     * Arguments match field order; seven of them are Boolean, so swapping two flags compiles
     * without error and silently changes their meaning.
     */
    public Product(BigDecimal price, String productKey, String productName, Boolean activeOnAccount, Boolean disconnectedOnAccount, Boolean productOnRequest, Boolean addOn, Boolean upgrade, Boolean downgrade, Boolean boxOffice, String currency, String webLogo) {
        this.price = price;
        this.productKey = productKey;
        this.productName = productName;
        this.activeOnAccount = activeOnAccount;
        this.disconnectedOnAccount = disconnectedOnAccount;
        this.productOnRequest = productOnRequest;
        this.addOn = addOn;
        this.upgrade = upgrade;
        this.downgrade = downgrade;
        this.boxOffice = boxOffice;
        this.currency = currency;
        this.webLogo = webLogo;
    }

    /**
     * Boolean getters use the get prefix rather than is and return the wrapper unchanged, null
     * included.
     */
    public Boolean getActiveOnAccount() {
        return activeOnAccount;
    }

    public Boolean getAddOn() {
        return addOn;
    }

    public Boolean getBoxOffice() {
        return boxOffice;
    }

    public String getCurrency() {
        return currency;
    }

    public Boolean getDisconnectedOnAccount() {
        return disconnectedOnAccount;
    }

    public Boolean getDowngrade() {
        return downgrade;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getProductName() {
        return productName;
    }

    public Boolean getProductOnRequest() {
        return productOnRequest;
    }

    public Boolean getUpgrade() {
        return upgrade;
    }

    public String getWebLogo() {
        return webLogo;
    }

    /**
     * Setters accept null for every field, which later reads must allow for.
     */
    public void setActiveOnAccount(Boolean activeOnAccount) {
        this.activeOnAccount = activeOnAccount;
    }

    public void setAddOn(Boolean addOn) {
        this.addOn = addOn;
    }

    public void setBoxOffice(Boolean boxOffice) {
        this.boxOffice = boxOffice;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDisconnectedOnAccount(Boolean disconnectedOnAccount) {
        this.disconnectedOnAccount = disconnectedOnAccount;
    }

    public void setDowngrade(Boolean downgrade) {
        this.downgrade = downgrade;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductOnRequest(Boolean productOnRequest) {
        this.productOnRequest = productOnRequest;
    }

    public void setUpgrade(Boolean upgrade) {
        this.upgrade = upgrade;
    }

    public void setWebLogo(String webLogo) {
        this.webLogo = webLogo;
    }
}
