/*
 * Callback type that declares no methods of its own, only those inherited from BaseCallback.
 */
package app.service;

import v2.BaseCallback;

public interface CardCancellationView extends BaseCallback {

}
