/*
 * Callbacks for the minimum-account screen. MinimumAccountView$$State implements each one with a
 * command, so its methods must change in step with these.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseMinimumAccount;

import v2.BaseCallback;

public interface MinimumAccountView extends BaseCallback {

    @Override
    void showLoading();

    @Override
    void hideLoading();

    void onMinimumAccountSuccess(ResponseMinimumAccount response);

    void onMinimumAccountFailed(String errorMessage, ErrorObj errorObj);

}
