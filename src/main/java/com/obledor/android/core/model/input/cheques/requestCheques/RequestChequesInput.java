package com.obledor.android.core.model.input.cheques.requestCheques;

import com.obledor.android.core.model.input.BaseInput;

public class RequestChequesInput extends BaseInput {
}
