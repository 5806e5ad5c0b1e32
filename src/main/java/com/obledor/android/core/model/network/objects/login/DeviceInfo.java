package com.obledor.android.core.model.network.objects.login;

import java.io.Serializable;

public class DeviceInfo implements Serializable {

    public DeviceInfo() {
    }
}
