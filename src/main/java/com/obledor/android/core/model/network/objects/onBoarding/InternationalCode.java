package com.obledor.android.core.model.network.objects.onBoarding;

import java.io.Serializable;

public class InternationalCode implements Serializable {

    public InternationalCode() {
    }
}
