/*
 * Declares the callbacks through which the account-opening presenter reports loading changes and
 * the outcome of each request: period plans, branches, account information, products and the
 * account opening itself. Each request has a success and a failure callback, and every failure
 * callback takes a message and an ErrorObj.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelteDorAccountInformation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelteDorProducts;

import results.TransferResult;

import retrofit2.Response;

import v2.BaseCallback;

public interface BelteDorAccountOpeningView extends BaseCallback {
    /**
     * hideLoading and showLoading override BaseCallback's declarations. The state class queues
     * them in the same way as the request callbacks.
     */
    @Override
    void hideLoading();

    void onBelteDorAccountPeriodPlansSuccess(ResponseGenericItem body);

    void onBelteDorAccountPeriodPlansFailed(String msg, ErrorObj errorObj);

    /**
     * Unlike the other success callbacks, this one receives the Retrofit Response wrapper rather
     * than a body type.
     */
    void onSecondaryAccountOpeningBranchesSuccess(Response<ResponseBranches> response);

    void onSecondaryAccountOpeningBranchesFailed(String msg, ErrorObj errorObj);

    void onBelteDorAccountInformationSuccess(ResponseBelteDorAccountInformation output);

    void onBelteDorAccountInformationFailed(String msg, ErrorObj errorObj);

    void onBelteDorAccountProductsFailed(String msg, ErrorObj errorObj);

    void onBelteDorAccountProductsSuccess(ResponseBelteDorProducts output);

    /**
     * The success of opening the account is reported with a TransferResult.
     */
    void onMakeBelteDorAccountOpeningSuccess(TransferResult output);

    void onMakeBelteDorAccountOpeningFailed(String msg, ErrorObj errorObj);

    @Override
    void showLoading();
}
