/*
 * Callbacks a screen implements for one payment request: success receives the response object,
 * failure a message and ErrorObj, and the loading calls are redeclared from BaseCallback.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDstvPayment;

import v2.BaseCallback;

public interface DstvPaymentView extends BaseCallback {
	void onDstvPaymentSuccess(ResponseDstvPayment responseDstvPayment);

	void onDstvPaymentFailed(String errorMessage, ErrorObj errorObj);

	@Override
	void showLoading();

	@Override
	void hideLoading();
}
