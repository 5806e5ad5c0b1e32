package com.obledor.android.core.model.input.garlaNix;

import com.obledor.android.core.model.input.BaseInput;

public class GarlaNixManageSubscriptionInput extends BaseInput {
}
