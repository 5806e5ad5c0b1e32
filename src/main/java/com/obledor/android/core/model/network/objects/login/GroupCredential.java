package com.obledor.android.core.model.network.objects.login;

import java.io.Serializable;

public class GroupCredential implements Serializable {

    public GroupCredential() {
    }
}
