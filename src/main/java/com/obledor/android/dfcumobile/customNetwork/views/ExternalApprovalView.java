/*
 * Callbacks for an external approval request: success carries the response object, failure a
 * message and ErrorObj, and the loading calls are redeclared from BaseCallback.
 */
package com.obledor.android.dfcumobile.customNetwork.views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExternalApproval;

import v2.BaseCallback;

public interface ExternalApprovalView extends BaseCallback {
	void onExternalApprovalSuccess(ResponseExternalApproval responseExternalApproval);

	void onExternalApprovalFailed(String errorMessage, ErrorObj errorObj);

	@Override
	void showLoading();

	@Override
	void hideLoading();
}
