package com.obledor.android.core.model.input.cheques;

import com.obledor.android.core.model.input.BaseInput;

public class IssuedChequesInput extends BaseInput {
}
