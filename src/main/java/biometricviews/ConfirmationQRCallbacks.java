package biometricviews;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

/**
 * Outcome of the confirmation a settings screen asks for before it saves its changes.
 */
public interface ConfirmationQRCallbacks {

    void onConfirmed(ResponseGenericConfirmation responseGenericConfirmation);

    void onConfirmFailed(String errorMessage, ErrorObj error);

}
