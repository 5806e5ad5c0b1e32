/*
 * Callback view that receives either an IntegratedPositionOutput response or a failure with its
 * message and ErrorObj.
 */
package feedback;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import app.model.output2.IntegratedPositionOutput;

import v2.BaseCallback;

public interface IntegratedPositionView extends BaseCallback {

    void onResponse(IntegratedPositionOutput response);

    void onFailed(String errorMessage, ErrorObj error);

}
