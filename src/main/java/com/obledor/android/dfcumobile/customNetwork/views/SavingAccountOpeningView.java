/*
 * Callbacks for the saving-account-opening screen. Beyond the loading pair from BaseCallback, it
 * has five request outcomes, each with a success method and a failure method taking a tag and
 * ErrorObj.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCurrentAccountProducts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseSavingAccountInformation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseSavingAccountProducts;

import results.TransferResult;

import retrofit2.Response;

import v2.BaseCallback;

public interface SavingAccountOpeningView extends BaseCallback {

    @Override
    void hideLoading();

    void onSavingAccountInformationSuccess(ResponseSavingAccountInformation output);

    void onSavingAccountInformationFailed(String tag, ErrorObj errorObj);

    /**
     * The opening success receives a TransferResult, not a response object like the other
     * successes.
     */
    void onMakeSavingAccountOpeningSuccess(TransferResult transferResult);

    void onMakeSavingAccountOpeningFailed(String tag, ErrorObj errorObj);

    void onSavingAccountProductsSuccess(ResponseSavingAccountProducts output);

    void onSavingAccountProductsFailed(String tag, ErrorObj errorObj);

    void onCurrentAccountProductsSuccess(ResponseCurrentAccountProducts output);

    void onCurrentAccountProductsFailed(String tag, ErrorObj errorObj);

    /**
     * Branches arrive as the full retrofit2 Response, not just its body. The implementer reads the
     * body from it and can also check the status.
     */
    void onSecondaryAccountOpeningBranchesSuccess(Response<ResponseBranches> output);

    void onSecondaryAccountOpeningBranchesFailed(String tag, ErrorObj errorObj);

    @Override
    void showLoading();

}
