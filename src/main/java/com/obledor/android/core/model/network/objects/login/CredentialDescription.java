package com.obledor.android.core.model.network.objects.login;

import java.io.Serializable;

public class CredentialDescription implements Serializable {

    public CredentialDescription() {
    }
}
