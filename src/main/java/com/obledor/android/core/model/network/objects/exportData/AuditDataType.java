package com.obledor.android.core.model.network.objects.exportData;

import java.io.Serializable;

public class AuditDataType implements Serializable {

    public AuditDataType() {
    }
}
