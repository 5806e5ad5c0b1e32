package com.obledor.android.core.model.network.objects.exchanges;

import java.io.Serializable;

public class Exchange implements Serializable {

    public Exchange() {
    }
}
