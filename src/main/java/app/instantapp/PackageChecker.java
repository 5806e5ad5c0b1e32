package app.instantapp;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Process;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.util.Arrays;

import platform.SdkVersions;

/**
 * Wraps the given context for permission and package lookups.
 */
public class PackageChecker {

  protected final Context context;

  public PackageChecker(Context context) {
    this.context = context;
  }

  /**
   * @see android.content.Context#checkCallingOrSelfPermission(String)
   */
  public int checkPermission(String permission) {
    return context.checkCallingOrSelfPermission(permission);
  }

  /** @see android.content.pm.PackageManager#getApplicationInfo(String, int) */
  @ResultIgnorabilityUnspecified
  public ApplicationInfo getAppInfo(String packageName, int flags)
      throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getApplicationInfo(packageName, flags);
  }

  /**
   * Looks up with flags 0. Throws NameNotFoundException when the package is not installed.
   */
  public CharSequence getAppLabel(String packageName)
      throws PackageManager.NameNotFoundException {
    return context.getPackageManager()
        .getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));
  }

  /** @see android.content.pm.PackageManager#getPackageInfo(String, int) */
  @ResultIgnorabilityUnspecified
  public PackageInfo getPackageInfo(String packageName, int flags)
      throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getPackageInfo(packageName, flags);
  }

  /**
   * Returns true if the current process is running inside an instant app or when the calling
   * app is an instant app.
   */
  public boolean isCallerInstantApp() {
    // Outside a binder call, or when the caller is this app, the calling UID equals our own.
    if (Binder.getCallingUid() == Process.myUid()) {
      // We are running in the calling process. Just use our information.
      return InstantAppUtils.isInstantApp(context);
    } else {
      // Before API 26 another caller always counts as not instant. getNameForUid returns null for
      // an unknown UID, which also gives false.
      if (SdkVersions.isAtLeastO()) {
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        if (nameForUid != null) {
          return context.getPackageManager().isInstantApp(nameForUid);
        }
      }
    }
    return false;
  }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final boolean isPackageOwnedByUid(int uid, String pkgName) {
        // checkPackage throws SecurityException when the UID does not own the package. A null
        // AppOpsManager raises NullPointerException, which is not caught here.
        if (SdkVersions.isAtLeastKitKat()) {
            // Verify package ownership with AppOpsManager
            try {
              AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
              if (manager == null){
                  throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
              }
              manager.checkPackage(uid, pkgName);
                // no exception means the package is owned by the UID
                return true;
            } catch (SecurityException ex) {
                // anything else means it isn't
                return false;
            }
        }

        // Otherwise look up the packages belonging to this UID.
        String[] pkgNames = context.getPackageManager().getPackagesForUid(uid);
        // A null package name or a UID with no packages gives false.
        return pkgName != null && pkgNames != null && Arrays.asList(pkgNames).contains(pkgName);
    }
}
