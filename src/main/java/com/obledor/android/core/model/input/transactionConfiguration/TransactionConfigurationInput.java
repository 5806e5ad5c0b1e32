package com.obledor.android.core.model.input.transactionConfiguration;

import com.obledor.android.core.model.input.BaseInput;

public class TransactionConfigurationInput extends BaseInput {
}
