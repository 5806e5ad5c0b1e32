package com.obledor.android.core.model.input.forgetData;

import com.obledor.android.core.model.input.BaseInput;

public class SendToWorkflowInput extends BaseInput {
}
