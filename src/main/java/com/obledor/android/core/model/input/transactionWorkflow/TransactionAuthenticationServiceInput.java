package com.obledor.android.core.model.input.transactionWorkflow;

import com.obledor.android.core.model.input.BaseInput;

public class TransactionAuthenticationServiceInput extends BaseInput {
}
