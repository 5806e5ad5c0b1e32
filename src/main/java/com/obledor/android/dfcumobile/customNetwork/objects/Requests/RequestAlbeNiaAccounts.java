/*
 * Builds the merchant loan accounts request body from an AlbeNiaAccountsInput. The input's
 * extended properties go to RequestObject, and Gson writes the merchant id under the MerchantId
 * key.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.AlbeNiaAccountsInput;

/**
 * Asks for the mobile loan accounts of a merchant.
 */
public class RequestAlbeNiaAccounts extends RequestObject {

    @SerializedName("MerchantId")
    private String merchantId;

    /**
     * The input must be non-null, since its getters are called directly.
     */
    public RequestAlbeNiaAccounts(AlbeNiaAccountsInput input) {
        super(input.getExtendedProperties());
        this.merchantId = input.getMerchantId();
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }
}
