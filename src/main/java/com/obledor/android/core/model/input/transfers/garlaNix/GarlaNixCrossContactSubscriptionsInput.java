package com.obledor.android.core.model.input.transfers.garlaNix;

import com.obledor.android.core.model.input.BaseInput;

public class GarlaNixCrossContactSubscriptionsInput extends BaseInput {
}
