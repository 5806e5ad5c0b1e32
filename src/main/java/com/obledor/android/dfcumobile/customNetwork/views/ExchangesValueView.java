/*
 * Callbacks for an exchange value request: success carries the response object, failure a message
 * and ErrorObj, and the loading calls come from BaseCallback.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;

import v2.BaseCallback;

public interface ExchangesValueView extends BaseCallback {
	void onExchangesValueSuccess(ResponseExchangesValue response);

	void onExchangesValueFailed(String errorMessage, ErrorObj errorObj);

	@Override
	void showLoading();

	@Override
	void hideLoading();
}
