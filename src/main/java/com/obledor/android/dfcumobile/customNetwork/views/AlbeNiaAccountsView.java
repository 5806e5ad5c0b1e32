/*
 * Callbacks a screen implements to receive the accounts result. The $$State class mirrors every
 * method, so a method added here needs a matching override and command there.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAlbeNiaAccounts;

import v2.BaseCallback;

public interface AlbeNiaAccountsView extends BaseCallback {

    @Override
    void showLoading();

    @Override
    void hideLoading();

    void onAlbeNiaAccountsSuccess(ResponseAlbeNiaAccounts albeNiaAccounts);

    void onAlbeNiaAccountsFailed(String errorMessage, ErrorObj errorObj);

}
