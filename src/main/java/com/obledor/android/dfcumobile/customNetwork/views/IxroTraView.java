package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;

import results.TransferResult;
import v2.BaseCallback;

/**
 * Callbacks for the letter of credit screen. Calls go through IxroTraView$$State, which
 * delivers each one once and then drops it, so a view attached later never sees a result already
 * delivered.
 */
public interface IxroTraView extends BaseCallback {
    @Override
    void showLoading();
    @Override
    void hideLoading();
    /**
     * tag reaches the view unchanged; the state command stores it in a field named errorMessage.
     */
    void onIxroTraFailed(String tag, ErrorObj errorable);
    void onIxroTraSuccess(TransferResult transactionOutput);
    void onGenericItemFailed(String tag, ErrorObj errorable);
    void onGetConfirmationSuccess(ResponseGenericItem response);
    void onGetConveyedBySuccess(ResponseGenericItem response);
    void onGetAvailableAtDraftBySuccess(ResponseGenericItem response);
    void onGetGoodToBeSentBySuccess(ResponseGenericItem response);
    void onGetInsuranceSuccess(ResponseGenericItem response);
    void onGetDaysFromSuccess(ResponseGenericItem response);
    void onGetCreditSecuritySuccess(ResponseGenericItem response);
}
