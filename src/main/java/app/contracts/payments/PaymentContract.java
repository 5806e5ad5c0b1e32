package app.contracts.payments;

import app.callbacks.BaseCallback;

/**
 * Marker contract that adds nothing beyond BaseCallback.
 */
public interface PaymentContract extends BaseCallback {
}
