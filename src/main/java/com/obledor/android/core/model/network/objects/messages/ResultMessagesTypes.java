package com.obledor.android.core.model.network.objects.messages;

import java.io.Serializable;

public class ResultMessagesTypes implements Serializable {

    public ResultMessagesTypes() {
    }
}
