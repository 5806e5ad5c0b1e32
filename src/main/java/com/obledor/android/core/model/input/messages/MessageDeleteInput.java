package com.obledor.android.core.model.input.messages;

import com.obledor.android.core.model.input.BaseInput;

public class MessageDeleteInput extends BaseInput {
}
