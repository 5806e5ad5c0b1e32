package com.obledor.android.core.model.input.currencies;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * Loads the currencies (and their rates) relative to the given currency; an empty currency means
 * the local one.
 */
public class CurrenciesInput extends BaseInput {

    private String currency;

    public CurrenciesInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String currency) {
        super(componentTag, extendedProperties);
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public String toString() {
        return "CurrenciesInput{" +
                "currency='" + currency + '\'' +
                '}';
    }
}
