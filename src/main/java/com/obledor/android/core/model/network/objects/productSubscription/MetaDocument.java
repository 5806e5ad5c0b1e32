package com.obledor.android.core.model.network.objects.productSubscription;

import java.io.Serializable;

public class MetaDocument implements Serializable {

    public MetaDocument() {
    }
}
