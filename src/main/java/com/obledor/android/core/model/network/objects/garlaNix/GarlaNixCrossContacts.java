package com.obledor.android.core.model.network.objects.garlaNix;

import java.io.Serializable;

public class GarlaNixCrossContacts implements Serializable {

    public GarlaNixCrossContacts() {
    }
}
