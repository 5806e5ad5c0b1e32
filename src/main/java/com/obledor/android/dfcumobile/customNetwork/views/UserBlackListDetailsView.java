/*
 * Declares the callbacks a screen receives: showLoading and hideLoading, plus
 * onUserBlackListDetailsSuccess with a ResponseUserBlackListDetails or
 * onUserBlackListDetailsFailed with a message and ErrorObj.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUserBlackListDetails;

import v2.BaseCallback;

public interface UserBlackListDetailsView extends BaseCallback {

    @Override
    void hideLoading();

    void onUserBlackListDetailsSuccess(ResponseUserBlackListDetails resultFromServer);

    void onUserBlackListDetailsFailed(String errorMessage, ErrorObj errorObj);

    @Override
    void showLoading();
}
