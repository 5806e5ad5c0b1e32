/*
 * Pairs a term deposit product id with an amount, both kept as strings, for a rate lookup; the tag
 * and extended properties go to BaseInput.
 */
package com.obledor.android.core.model.input.savingConstitution;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * Loads the interest rates a term deposit product offers for the given amount.
 */
public class InterestRatesInput extends BaseInput {

    private String termDepositProductId;
    /**
     * A string rather than a number, so no parsing or rounding happens here, and any formatting
     * such as separators stays as the caller wrote it.
     */
    private String amount;

    /**
     * Both values are strings, so callers must keep the order termDepositProductId, then amount.
     */
    public InterestRatesInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String termDepositProductId, String amount) {
        super(componentTag, extendedProperties);
        this.termDepositProductId = termDepositProductId;
        this.amount = amount;
    }

    public String getTermDepositProductId() {
        return termDepositProductId;
    }

    public void setTermDepositProductId(String termDepositProductId) {
        this.termDepositProductId = termDepositProductId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "InterestRatesInput{" +
                "termDepositProductId='" + termDepositProductId + '\'' +
                ", amount='" + amount + '\'' +
                '}';
    }
}
