package com.obledor.android.core.model.input.consents;

import com.obledor.android.core.model.input.BaseInput;

public class GetConsentsInput extends BaseInput {
}
