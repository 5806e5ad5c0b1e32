package com.obledor.android.core.model.network.objects.generic;

import java.io.Serializable;

public class DetailsLink implements Serializable {

    public DetailsLink() {
    }
}
