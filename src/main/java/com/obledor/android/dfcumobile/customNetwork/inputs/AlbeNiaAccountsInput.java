/*
 * Carries the merchant id that RequestAlbeNiaAccounts copies into its request body, next to the
 * inherited extended properties.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

/**
 * Asks for the mobile loan accounts of a merchant.
 */
public class AlbeNiaAccountsInput extends BaseTransactionInput {

    private String merchantId;

    public AlbeNiaAccountsInput(String merchantId) {
        // The id is stored as given, with no check for null or empty values.
        this.merchantId = merchantId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }
}
