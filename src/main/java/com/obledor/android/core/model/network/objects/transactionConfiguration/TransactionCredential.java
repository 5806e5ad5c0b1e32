package com.obledor.android.core.model.network.objects.transactionConfiguration;

import java.io.Serializable;

public class TransactionCredential implements Serializable {

    public TransactionCredential() {
    }
}
