/*
 * Declares the callbacks a fixed-deposit opening screen receives. Products, information, branches
 * and the opening itself each have a success and a failure method, while months and payment plans
 * have success methods only. onGenericItemFailed stands apart, and the loading toggles come from
 * BaseCallback. Every failure method takes a message plus an ErrorObj.
 * FixedDepositOpeningView$$State implements this interface to queue or forward each call.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseFixedDepositInformation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseFixedDepositProducts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;

import retrofit2.Response;

import v2.BaseCallback;

import results.TransferResult;

public interface FixedDepositOpeningView extends BaseCallback {
    @Override
    void hideLoading();

    /**
     * Takes a TransferResult from the results package rather than one of the Responses types used
     * by the other success callbacks.
     */
    void onMakeFixedDepositOpeningSuccess(TransferResult response);

    void onMakeFixedDepositOpeningFailed(String message, ErrorObj error);

    void onGetMonthsSuccess(ResponseGenericItem response);

    void onGetPaymentPlansSuccess(ResponseGenericItem response);

    void onFixedDepositProductsSuccess(ResponseFixedDepositProducts response);

    void onFixedDepositProductsFailed(String message, ErrorObj error);

    void onFixedDepositInformationSuccess(ResponseFixedDepositInformation response);

    void onFixedDepositInformationFailed(String message, ErrorObj error);

    void onSecondaryAccountOpeningBranchesSuccess(Response<ResponseBranches> response);

    void onSecondaryAccountOpeningBranchesFailed(String message, ErrorObj error);

    void onGenericItemFailed(String message, ErrorObj error);

    @Override
    void showLoading();
}
