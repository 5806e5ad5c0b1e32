/*
 * Wraps an IBinder as a FlagProvider by handing the binder and the interface descriptor string to
 * its superclass.
 */
package app.flags;

import android.os.IBinder;

public final class FlagProviderProxy extends FlagProviderTransport implements FlagProvider {
    FlagProviderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.flags.IFlagProvider");
    }
}
