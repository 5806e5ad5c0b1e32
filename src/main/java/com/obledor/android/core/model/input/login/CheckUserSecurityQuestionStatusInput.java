package com.obledor.android.core.model.input.login;

import com.obledor.android.core.model.input.BaseInput;

public class CheckUserSecurityQuestionStatusInput extends BaseInput {
}
