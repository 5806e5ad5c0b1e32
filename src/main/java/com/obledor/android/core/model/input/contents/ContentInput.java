package com.obledor.android.core.model.input.contents;

import com.obledor.android.core.model.input.BaseInput;

public class ContentInput extends BaseInput {
}
