package com.obledor.android.core.model.input.exchanges;

import com.obledor.android.core.model.input.BaseInput;

public class ExchangesInput extends BaseInput {
}
