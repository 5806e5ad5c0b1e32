package com.obledor.android.core.model.input.registration;

import com.obledor.android.core.model.input.BaseInput;

public class RegistrationInput extends BaseInput {
}
