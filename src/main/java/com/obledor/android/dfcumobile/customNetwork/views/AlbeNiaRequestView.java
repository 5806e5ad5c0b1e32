/*
 * Callbacks for the request screen, covering a parameters fetch and a request submission that
 * share the loading methods. Each method has a matching override and command in
 * AlbeNiaRequestView$$State, which must be updated with it.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAlbeNiaRequest;

import v2.BaseCallback;

public interface AlbeNiaRequestView extends BaseCallback {

    @Override
    void showLoading();

    @Override
    void hideLoading();

    /**
     * Success of the parameters request. Its failure comes through onGenericItemFailed, not
     * onAlbeNiaRequestFailed.
     */
    void onGetAlbeniaParams(ResponseGenericItem response);

    /**
     * Paired with onGetAlbeniaParams, and used only for the parameters flow.
     */
    void onGenericItemFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Paired with onAlbeNiaRequestFailed. Together they end the submission flow.
     */
    void onAlbeNiaRequestSuccess(ResponseAlbeNiaRequest response);

    void onAlbeNiaRequestFailed(String errorMessage, ErrorObj errorObj);

}
