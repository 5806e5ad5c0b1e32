/*
 * Checks the app's signing certificates against a reference value from the session. Each signer's
 * certificate bytes are hashed with SHA-1, Base64-encoded without line breaks and compared with
 * the session's extra data string, and a single match is enough to return true.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.database.SessionInformation;

import java.security.MessageDigest;

public class SignatureChecker {

    public static boolean isSignatureValid() {
        Context appContext = CoreApplicationClass.getInstance().getUiContext();
        PackageInfo packageInfo;
        try {
            Signature[] signatures;
            // From Android P onward, signingInfo supplies the current APK content signers; older
            // versions read the deprecated signatures field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                signatures = packageInfo.signingInfo.getApkContentsSigners();
            } else {
                packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), PackageManager.GET_SIGNATURES);
                signatures = packageInfo.signatures;
            }
            if (signatures != null) {
                for (Signature signature : signatures) {
                    MessageDigest messageDigest;
                    messageDigest = MessageDigest.getInstance("SHA");
                    messageDigest.update(signature.toByteArray());

                    final String currentSignature = Base64.encodeToString(messageDigest.digest(), Base64.NO_WRAP);
                    //Compare signatures
                    if (SessionInformation.getInstance().getExtraData().equals(currentSignature)) {
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
            //Exceptions not handled
        }
        // Returns false when there are no signatures or no match, or when any exception occurs,
        // such as a missing package or null extra data.
        return false;
    }
}
