package com.obledor.android.core.model.network.objects.operations;

import java.io.Serializable;

public class Combination implements Serializable {

    public Combination() {
    }
}
