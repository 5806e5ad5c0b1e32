package approvals;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import v2.BaseCallback;
import productresults.ProductCreateResult;
import productresults.ProductExecuteResult;

/**
 * Callback interface for approval action results.
 */
public interface ProductSubscriptionView extends BaseCallback {
    // Success callbacks with typed responses
    void onResultLoaded(ProductCreateResult result);
    void onDetailsLoaded(ProductExecuteResult result);

    // Error callbacks with message and error object
    void onLoadError(String message, ErrorObj error);
    /**
     * Kept apart from onLoadError so implementers can tell a failed cancel from a failed load.
     */
    void onCancelError(String message, ErrorObj error);
}
