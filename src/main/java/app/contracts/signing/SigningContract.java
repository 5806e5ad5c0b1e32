/*
 * Signing contract that adds no members beyond those of BaseCallback.
 */
package app.contracts.signing;

import v2.BaseCallback;

public interface SigningContract extends BaseCallback {
}
