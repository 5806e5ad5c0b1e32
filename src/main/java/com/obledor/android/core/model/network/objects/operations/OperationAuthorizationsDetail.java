package com.obledor.android.core.model.network.objects.operations;

import java.io.Serializable;

public class OperationAuthorizationsDetail implements Serializable {

    public OperationAuthorizationsDetail() {
    }
}
