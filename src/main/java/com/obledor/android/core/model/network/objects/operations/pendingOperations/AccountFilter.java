package com.obledor.android.core.model.network.objects.operations.pendingOperations;

import java.io.Serializable;

public class AccountFilter implements Serializable {

    public AccountFilter() {
    }
}
