package com.obledor.android.core.model.input.onBoarding;

import com.obledor.android.core.model.input.BaseInput;

public class GetDocumentsInput extends BaseInput {
}
