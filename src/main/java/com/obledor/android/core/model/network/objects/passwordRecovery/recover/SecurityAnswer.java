package com.obledor.android.core.model.network.objects.passwordRecovery.recover;

import java.io.Serializable;

public class SecurityAnswer implements Serializable {

    public SecurityAnswer() {
    }
}
