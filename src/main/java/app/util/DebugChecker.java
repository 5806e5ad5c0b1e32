/*
 * Reports whether the app is marked debuggable by testing FLAG_DEBUGGABLE in its ApplicationInfo
 * flags.
 */
package app.util;

import android.content.pm.ApplicationInfo;

import com.obledor.android.core.CoreApplicationClass;

public class DebugChecker
{
    public static boolean isDebuggable()
    {
        return (0 != (CoreApplicationClass.getInstance().getUiContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }
}
