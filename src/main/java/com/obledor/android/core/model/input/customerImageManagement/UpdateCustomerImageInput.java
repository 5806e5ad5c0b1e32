package com.obledor.android.core.model.input.customerImageManagement;

import com.obledor.android.core.model.input.BaseInput;

public class UpdateCustomerImageInput extends BaseInput {
}
