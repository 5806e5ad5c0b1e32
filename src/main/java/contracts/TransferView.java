/*
 * Extends BaseCallback with four callbacks: a receipt given an alias availability response, a
 * reasons list given as a consents list output, and one failure callback for each of those two,
 * taking a tag and an ErrorObj.
 */
package contracts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import app.consents.output.ConsentsListOutput;
import alias.AliasAvailabilityResponse;
import v2.BaseCallback;

public interface TransferView extends BaseCallback{

    void showTransferReceipt(AliasAvailabilityResponse aliasAvailabilityResponse);

    void onTransferError(String tag, ErrorObj errorObj);

    void showReasonList(ConsentsListOutput consentsListOutput);

    void onReasonsError(String tag, ErrorObj errorObj);
}
