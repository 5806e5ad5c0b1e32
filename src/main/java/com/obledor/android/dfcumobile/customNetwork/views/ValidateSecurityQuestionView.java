/*
 * Lists the callbacks a presenter uses to report the loading state and whether a submitted
 * security answer was accepted. The interface-level strategy makes each call a one-shot command in
 * ValidateSecurityQuestionView$$State.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseValidateAnswer;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import v2.BaseCallback;

@StateStrategyType(OneExecutionStateStrategy.class)
public interface ValidateSecurityQuestionView extends BaseCallback {

    @Override
    void hideLoading();

    void isCorrect(ResponseValidateAnswer response);

    void isIncorrect(String errorMessage, ErrorObj errorCode);

    @Override
    void showLoading();

}
