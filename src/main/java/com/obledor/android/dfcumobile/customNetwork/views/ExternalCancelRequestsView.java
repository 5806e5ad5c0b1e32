/*
 * Callbacks for an external cancel request: success carries the response object, failure a message
 * and ErrorObj, and the loading indicators are redeclared from BaseCallback.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExternalCancelRequests;

import v2.BaseCallback;

public interface ExternalCancelRequestsView extends BaseCallback {
	void onExternalCancelRequestsSuccess(ResponseExternalCancelRequests responseExternalCancelRequests);

	void onExternalCancelRequestsFailed(String errorMessage, ErrorObj errorObj);

	@Override
	void showLoading();

	@Override
	void hideLoading();
}
