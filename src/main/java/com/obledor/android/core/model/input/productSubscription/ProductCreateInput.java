package com.obledor.android.core.model.input.productSubscription;

import com.obledor.android.core.model.input.BaseInput;

public class ProductCreateInput extends BaseInput {
}
