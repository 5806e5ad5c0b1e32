package app.instantapp;

import android.content.Context;

import platform.SdkVersions;

public class InstantAppUtils {

  private static Context appContext;
  private static Boolean cachedResult;

  /**
   * Returns whether the app runs as an instant app; the result is cached per application context.
   *
   * @param context Context used to obtain the application context.
   * @return True if running in an instant app.
   */
  public static synchronized boolean isInstantApp(Context context) {
    Context applicationContext = context.getApplicationContext();
    // The cache is used only for the identical application context object. A different context
    // recomputes and replaces it.
    if (appContext != null && cachedResult != null && appContext == applicationContext) {
      return cachedResult;
    }
    cachedResult = null;
    // From API 26 the package manager answers directly. Older releases are probed by loading a
    // runtime class.
    if (SdkVersions.isAtLeastO()) {
      cachedResult = applicationContext.getPackageManager().isInstantApp();
    } else {
      // the instant apps runtime class is only present when running as an instant app
      try {
        context.getClassLoader()
            .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
        cachedResult = true;
      } catch (ClassNotFoundException e) {
        cachedResult = false;
      }
    }
    // Stored only after the result is known. The method is synchronized, so the context and result
    // stay paired.
    appContext = applicationContext;
    return cachedResult;
  }

}
