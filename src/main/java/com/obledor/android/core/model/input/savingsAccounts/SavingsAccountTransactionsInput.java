package com.obledor.android.core.model.input.savingsAccounts;

import com.obledor.android.core.model.input.BaseInput;

public class SavingsAccountTransactionsInput extends BaseInput {
}
