package com.obledor.android.core.model.input.favorites;

import com.obledor.android.core.model.input.BaseInput;

public class FavouriteInput extends BaseInput {
}
