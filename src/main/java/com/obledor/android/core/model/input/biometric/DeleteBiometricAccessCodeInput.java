package com.obledor.android.core.model.input.biometric;

import com.obledor.android.core.model.input.BaseInput;

public class DeleteBiometricAccessCodeInput extends BaseInput {
}
