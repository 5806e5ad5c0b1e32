package remote;

import android.os.IInterface;

/**
 * A handle to a Context that can be passed to a service in another process.
 */
public interface ContextHandle extends IInterface {
}
