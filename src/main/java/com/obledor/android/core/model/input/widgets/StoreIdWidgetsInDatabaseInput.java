package com.obledor.android.core.model.input.widgets;

import com.obledor.android.core.model.input.BaseInput;

public class StoreIdWidgetsInDatabaseInput extends BaseInput {
}
