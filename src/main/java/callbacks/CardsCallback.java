package callbacks;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

/**
 * Told when loading a customer's cards fails, with the message to show and the server's error.
 */
public interface CardsCallback {

    void onError(String message, ErrorObj error);
}
