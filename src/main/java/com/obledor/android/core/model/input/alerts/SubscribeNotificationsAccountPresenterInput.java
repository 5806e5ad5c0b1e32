package com.obledor.android.core.model.input.alerts;

import com.obledor.android.core.model.input.BaseInput;

public class SubscribeNotificationsAccountPresenterInput extends BaseInput {
}
