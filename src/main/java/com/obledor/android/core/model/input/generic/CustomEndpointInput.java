package com.obledor.android.core.model.input.generic;

import com.obledor.android.core.model.input.BaseInput;

public class CustomEndpointInput extends BaseInput {
}
