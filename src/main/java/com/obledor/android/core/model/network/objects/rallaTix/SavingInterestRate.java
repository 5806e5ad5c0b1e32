package com.obledor.android.core.model.network.objects.rallaTix;

import java.io.Serializable;

public class SavingInterestRate implements Serializable {

    public SavingInterestRate() {
    }
}
