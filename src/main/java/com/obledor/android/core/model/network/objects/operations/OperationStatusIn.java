package com.obledor.android.core.model.network.objects.operations;

import java.io.Serializable;

public class OperationStatusIn implements Serializable {

    public OperationStatusIn() {
    }
}
