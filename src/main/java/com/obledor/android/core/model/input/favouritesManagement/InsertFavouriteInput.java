package com.obledor.android.core.model.input.favouritesManagement;

import com.obledor.android.core.model.input.BaseInput;

public class InsertFavouriteInput extends BaseInput {
}
