package com.obledor.android.core.model.network.objects.accounts;

import java.io.Serializable;

public class LoanAccountDetail implements Serializable {

    public LoanAccountDetail() {
    }
}
