/*
 * Callbacks for an email subscription request: success with the response object, failure with a
 * message and ErrorObj, plus the BaseCallback loading indicators.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseEmailSubscription;

import v2.BaseCallback;

public interface EmailSubscriptionView extends BaseCallback {
	void onGenericItemSuccess(ResponseEmailSubscription response);

	void onGenericItemFailed(String errorMessage, ErrorObj errorObj);

	@Override
	void showLoading();

	@Override
	void hideLoading();
}
