/*
 * Callback for an account cheques request, with one method for the loaded response and one for an
 * error with its user message.
 */
package cheques;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cheques.ResponseAccountCheques;

import v2.BaseCallback;

public interface ChequesCallback extends BaseCallback {
    void onAccountChequesLoaded(ResponseAccountCheques result);

    void onError(String userMessage, ErrorObj error);
}
