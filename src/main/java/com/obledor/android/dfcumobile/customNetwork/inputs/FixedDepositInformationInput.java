/*
 * Holds a product code, a component code and a currency code as strings for a fixed-deposit
 * information request; the constructor sets all three, and the setters can change them.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

/**
 * Extends BaseTransactionInput directly, as ExchangesValueInput does, rather than
 * CustomDfcuBaseTransactionInput, which the transfer and external inputs extend.
 */
public class FixedDepositInformationInput extends BaseTransactionInput {

    private String productCode;
    private String componentCode;
    /**
     * No validation is done: any of the three codes may be null or empty and is stored as given.
     */
    private String currencyCode;

    public FixedDepositInformationInput(String productCode, String componentCode, String currencyCode) {
        this.productCode = productCode;
        this.componentCode = componentCode;
        this.currencyCode = currencyCode;
    }

    public String getComponentCode() {
        return componentCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setComponentCode(String componentCode) {
        this.componentCode = componentCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
