/*
 * Single-method callback that receives a CallbackResult paired with a string key.
 */
package app.callbacks;

import results.CallbackResult;

public interface ResultCallback {
    void onResult(String key, CallbackResult result);
}
