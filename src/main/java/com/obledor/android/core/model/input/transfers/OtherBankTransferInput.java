package com.obledor.android.core.model.input.transfers;

import com.obledor.android.core.model.input.BaseInput;

public class OtherBankTransferInput extends BaseInput {
}
