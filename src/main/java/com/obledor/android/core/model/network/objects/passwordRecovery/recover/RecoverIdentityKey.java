package com.obledor.android.core.model.network.objects.passwordRecovery.recover;

import java.io.Serializable;

public class RecoverIdentityKey implements Serializable {

    public RecoverIdentityKey() {
    }
}
