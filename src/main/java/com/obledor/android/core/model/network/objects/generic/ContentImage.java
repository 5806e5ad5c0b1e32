package com.obledor.android.core.model.network.objects.generic;

import java.io.Serializable;

public class ContentImage implements Serializable {

    public ContentImage() {
    }
}
