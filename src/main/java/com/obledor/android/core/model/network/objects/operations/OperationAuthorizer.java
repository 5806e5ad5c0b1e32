package com.obledor.android.core.model.network.objects.operations;

import java.io.Serializable;

public class OperationAuthorizer implements Serializable {

    public OperationAuthorizer() {
    }
}
