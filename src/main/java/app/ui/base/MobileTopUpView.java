/*
 * Declares no methods of its own; it only extends BaseCallback.
 */
package app.ui.base;

import v2.BaseCallback;

public interface MobileTopUpView extends BaseCallback {

}
