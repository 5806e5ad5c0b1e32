package com.obledor.android.core.model.input.currentAccounts;

import com.obledor.android.core.model.input.BaseInput;

public class CurrentAccountTransactionsInput extends BaseInput {
}
