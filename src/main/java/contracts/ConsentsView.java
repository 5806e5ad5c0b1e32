/*
 * Callbacks a consents screen receives: the consent reasons or their loading failure, and a
 * transfer's outcome, carried as an alias availability response, or its failure with a message and
 * ErrorObj.
 */
package contracts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import app.consents.output.ConsentsListOutput;
import alias.AliasAvailabilityResponse;
import v2.BaseCallback;

public interface ConsentsView extends BaseCallback {

    void showReasons(ConsentsListOutput consentsListOutput);

    void onReasonsFailed(String string, ErrorObj errorObj);

    void showTransferResult(AliasAvailabilityResponse aliasAvailabilityResponse);

    void onTransferFailed(String string, ErrorObj errorObj);

}
