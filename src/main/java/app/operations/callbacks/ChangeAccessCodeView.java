package app.operations.callbacks;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import accesscode.AccessCodeResult;
import v2.BaseCallback;

/**
 * Callback for operation details results.
 */
public interface ChangeAccessCodeView extends BaseCallback {
    /**
     * Receives the loaded access code result. Failures arrive through onChangeAccessFailed instead.
     */
    void onChangeAccessResult(AccessCodeResult accessCodeResult);

    void onChangeAccessFailed(String message, ErrorObj errorObj);
}
