package com.obledor.android.core.model.input.savingConstitution;

import com.obledor.android.core.model.input.BaseInput;

public class InterestRatesInput extends BaseInput {
}
