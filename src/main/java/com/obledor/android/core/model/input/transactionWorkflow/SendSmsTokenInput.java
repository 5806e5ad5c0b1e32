package com.obledor.android.core.model.input.transactionWorkflow;

import com.obledor.android.core.model.input.BaseInput;

public class SendSmsTokenInput extends BaseInput {
}
