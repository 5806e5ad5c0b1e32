package com.obledor.android.core.model.input.scheduled;

import com.obledor.android.core.model.input.BaseInput;

public class ScheduledOrdersInput extends BaseInput {
}
