/*
 * Declares the callbacks a screen gets for each network step: branches, available products,
 * lookups, the onboarding process, SMS send and validation, personal-information and image
 * validation, and CIF creation. Most steps have a success method taking the parsed body, or, for
 * branches, the full Retrofit Response, and a failure method taking a message and an ErrorObj. The
 * four lookups share a single failure method instead. Every method carries
 * OneExecutionStateStrategy, so Moxy keeps a call made while the screen is detached and delivers
 * it once when a view attaches.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexAvailableAccounts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexCreateCIF;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexPersonalInformationValidation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexSendImageValidation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexSendSms;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexValidateSmsToken;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseRequestOnboardingProcess;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import retrofit2.Response;

import v2.BaseCallback;

public interface BelneNexView extends BaseCallback {
    /**
     * Branches success is the only callback that receives a Retrofit Response instead of a parsed
     * body.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void onBranchesSuccess(Response<ResponseBranches> result);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onBranchesFailed(String errorMessage, ErrorObj errorObj);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onAvailableProductsSuccess(ResponseBelneNexAvailableAccounts result);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onAvailableProductsFailed(String errorMessage, ErrorObj errorObj);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onGetDistrictSuccess(ResponseGenericItem result);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onGetOccupationSuccess(ResponseGenericItem result);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onGetMaritalStatusSuccess(ResponseGenericItem result);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onGetGenderSuccess(ResponseGenericItem result);

    /**
     * Reports a failure of the district, occupation, marital status or gender lookup. Those four
     * have no failure method of their own.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void onGenericItemFailed(String errorMessage, ErrorObj errorObj);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onRequestOnboardingProcessSuccess(ResponseRequestOnboardingProcess result);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onRequestOnboardingProcessFailed(String errorMessage, ErrorObj errorObj);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onBelneNexSendSmsTokenSuccess(ResponseBelneNexSendSms result);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onBelneNexSendSmsTokenFailed(String errorMessage, ErrorObj errorObj);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onBelneNexValidateSmsTokenSuccess(ResponseBelneNexValidateSmsToken result);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onBelneNexValidateSmsTokenFailed(String errorMessage, ErrorObj errorObj);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onBelneNexPersonalInformationValidationSuccess(ResponseBelneNexPersonalInformationValidation result);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onBelneNexPersonalInformationValidationFailed(String errorMessage, ErrorObj errorObj);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onBelneNexSendImageValidationSuccess(ResponseBelneNexSendImageValidation result);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onBelneNexSendImageValidationFailed(String errorMessage, ErrorObj errorObj);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onBelneNexCreateCifSuccess(ResponseBelneNexCreateCIF result);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onBelneNexCreateCifFailed(String errorMessage, ErrorObj errorObj);

    /**
     * showLoading is redeclared from BaseCallback so the strategy annotation applies to it here
     * too. The loading indicator then follows the same one-shot replay as the results.
     */
    @Override
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showLoading();

    /**
     * Redeclared for the same reason as showLoading. If its strategy changed, a pending hide could
     * be replayed differently from the show it follows.
     */
    @Override
    @StateStrategyType(OneExecutionStateStrategy.class)
    void hideLoading();
}
