package com.obledor.android.core.model.input.loansAccounts;

import com.obledor.android.core.model.input.BaseInput;

public class LoansAccountTransactionsInput extends BaseInput {
}
