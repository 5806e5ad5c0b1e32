package com.obledor.android.core.model.input.backgroundImageManagement;

import com.obledor.android.core.model.input.BaseInput;

public class BackgroundImageSetPathInput extends BaseInput {
}
