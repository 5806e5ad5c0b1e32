/*
 * Payment contract that adds no members beyond those of BaseCallback.
 */
package app.contracts.payments;

import v2.BaseCallback;

public interface PaymentContract extends BaseCallback {
}
