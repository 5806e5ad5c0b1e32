package com.obledor.android.core.model.network.objects.prideNix;

import java.io.Serializable;

public class GarlaNixPrideNix implements Serializable {

    public GarlaNixPrideNix() {
    }
}
