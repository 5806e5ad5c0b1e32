package legacy;

import base.BaseCallback;

/**
 * Marked deprecated; it adds nothing to BaseCallback.
 */
@Deprecated
public interface LegacyCallback extends BaseCallback {
}
