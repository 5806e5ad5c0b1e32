package com.obledor.android.core.model.network.objects.exportData;

import java.io.Serializable;

public class AuditDataFile implements Serializable {

    public AuditDataFile() {
    }
}
