package com.obledor.android.core.model.input;

import com.obledor.android.core.model.input.BaseInput;

public class CalleVik extends BaseInput {
}
