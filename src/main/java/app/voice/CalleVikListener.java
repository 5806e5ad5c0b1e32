/*
 * Callback set for a voice session: listening started, a CalleVikResult, no match, cancellation,
 * or an error.
 */
package app.voice;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.calleVik.CalleVikResult;

import v2.BaseCallback;

public interface CalleVikListener extends BaseCallback {
    void onVoiceError(String message, ErrorObj error);

    void onVoiceResult(CalleVikResult result);

    void onListeningStarted();

    void onNoMatch();

    void onCancelled();
}
