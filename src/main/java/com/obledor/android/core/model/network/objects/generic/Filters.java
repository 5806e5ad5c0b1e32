package com.obledor.android.core.model.network.objects.generic;

import java.io.Serializable;

public class Filters implements Serializable {

    public Filters() {
    }
}
