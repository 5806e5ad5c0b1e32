package com.obledor.android.core.model.input.currentAccounts;

import com.obledor.android.core.model.input.BaseInput;

public class CurrentAccountsDetailsInput extends BaseInput {
}
