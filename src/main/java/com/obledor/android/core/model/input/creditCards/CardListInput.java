package com.obledor.android.core.model.input.creditCards;

import com.obledor.android.core.model.input.BaseInput;

public class CardListInput extends BaseInput {
}
