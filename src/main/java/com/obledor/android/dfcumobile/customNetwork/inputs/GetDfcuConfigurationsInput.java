/*
 * Wraps a configuration request that holds one transaction identifier, plus the extended
 * properties stored through the inherited setter.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

public class GetDfcuConfigurationsInput extends BaseTransactionInput {

    /**
     * The only value specific to this request; the constructor and setter both store it without
     * checks.
     */
    private String Transactionld;


    public GetDfcuConfigurationsInput(List<ExtendedPropertie> extendedProperties, String transactionld) {
        super();
        setExtendedProperties(extendedProperties);

        Transactionld = transactionld;

    }

    public String getTransactionld() {
        return Transactionld;
    }

    public void setTransactionld(String transactionld) {
        Transactionld = transactionld;
    }

}
