package com.obledor.android.core.model.network.objects.forgetData;

import java.io.Serializable;

public class ForgetReason implements Serializable {

    public ForgetReason() {
    }
}
