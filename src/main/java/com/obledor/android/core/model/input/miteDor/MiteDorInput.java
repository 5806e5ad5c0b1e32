package com.obledor.android.core.model.input.miteDor;

import com.obledor.android.core.model.input.BaseInput;

public class MiteDorInput extends BaseInput {
}
