/*
 * Declares the callbacks that LetterOfGuaranteeView$$State forwards to a view: loading toggles,
 * two failure callbacks, and results for the guarantee submission and four lookups.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;

import results.TransferResult;
import v2.BaseCallback;

public interface LetterOfGuaranteeView extends BaseCallback {
    @Override
    void showLoading();
    @Override
    void hideLoading();
    void onLetterOfGuaranteeFailed(String tag, ErrorObj errorable);
    void onLetterOfGuaranteeSuccess(TransferResult transactionOutput);
    /**
     * LetterOfGuaranteeView$$State implements this interface, so each method added here needs its
     * own forwarding method and command there.
     */
    void onGenericItemFailed(String tag, ErrorObj errorable);
    void onGetGuaranteeDeliveryMethodSuccess(ResponseGenericItem response);
    void onGetGuaranteeIssuingBankSuccess(ResponseGenericItem response);
    void onGetGuaranteeSecuritySuccess(ResponseGenericItem response);
    void onGetGuaranteeTypeSuccess(ResponseGenericItem response);
}
