package com.obledor.android.core.model.network.objects.generic;

import java.io.Serializable;

public class SubscriptionObject implements Serializable {

    public SubscriptionObject() {
    }
}
