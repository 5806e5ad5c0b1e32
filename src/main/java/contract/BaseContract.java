package contract;

import base.BaseCallback;

/**
 * Declares nothing beyond what BaseCallback already provides.
 */
public interface BaseContract extends BaseCallback {
}
