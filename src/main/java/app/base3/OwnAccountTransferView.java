/*
 * Own-account transfer view that declares nothing beyond what BaseCallback brings.
 */
package app.base3;

import v2.BaseCallback;

public interface OwnAccountTransferView extends BaseCallback {

}
