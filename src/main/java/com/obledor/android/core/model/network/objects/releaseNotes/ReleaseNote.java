package com.obledor.android.core.model.network.objects.releaseNotes;

import java.io.Serializable;

public class ReleaseNote implements Serializable {

    public ReleaseNote() {
    }
}
