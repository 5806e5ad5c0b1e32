package com.obledor.android.core.model.input.widgets;

import com.obledor.android.core.model.input.BaseInput;

public class WidgetsInput extends BaseInput {
}
