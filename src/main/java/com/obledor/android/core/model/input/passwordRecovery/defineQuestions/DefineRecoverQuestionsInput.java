package com.obledor.android.core.model.input.passwordRecovery.defineQuestions;

import com.obledor.android.core.model.input.BaseInput;

public class DefineRecoverQuestionsInput extends BaseInput {
}
