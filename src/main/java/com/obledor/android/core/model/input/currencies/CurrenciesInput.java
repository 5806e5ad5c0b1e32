package com.obledor.android.core.model.input.currencies;

import com.obledor.android.core.model.input.BaseInput;

public class CurrenciesInput extends BaseInput {
}
