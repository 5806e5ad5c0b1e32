package com.obledor.android.core.model.network.objects.loans;

import java.io.Serializable;

public class LoanProduct implements Serializable {

    public LoanProduct() {
    }
}
