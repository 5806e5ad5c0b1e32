/*
 * Groups a product code, a component code and a currency code into one transaction input. The
 * constructor sets all three together, and each can later be replaced through its setter, with no
 * checks for null or empty codes.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

public class SavingAccountInformationInput extends BaseTransactionInput {
    private String productCode;
    private String componentCode;
    private String currencyCode;

    /**
     * Argument order is product, component, currency. All three are Strings, so swapped arguments
     * still compile.
     */
    public SavingAccountInformationInput(String productCode, String componentCode, String currencyCode) {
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
