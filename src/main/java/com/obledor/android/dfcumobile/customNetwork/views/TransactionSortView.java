/*
 * Declares the callbacks for transaction sorting: loading shown and hidden, plus success with a
 * ResponseGenericTransactions or failure with a message and an ErrorObj.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import v2.BaseCallback;

public interface TransactionSortView extends BaseCallback {

    @Override
    void hideLoading();

    void onTransactionSortSuccess(ResponseGenericTransactions response);

    void onTransactionSortFailed(String msg, ErrorObj errorObj);

    @Override
    void showLoading();

}
