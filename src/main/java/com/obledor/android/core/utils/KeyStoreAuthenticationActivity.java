/*
 * Shows the system device-credential confirmation screen and passes the outcome to
 * KeyStoreHelper.booleanCallback, which the helper sets before it starts this activity. onCreate
 * opens the prompt; onActivityResult reports true only on RESULT_OK and false otherwise, then
 * finishes.
 */
package com.obledor.android.core.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.obledor.android.core.CoreApplicationClass;

import app.util.LocaleUtils;

import app.resources.StringResources;

public class KeyStoreAuthenticationActivity extends Activity {

    private void showDeviceCredentialPrompt() {
        KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        Intent intent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Returns null when no secure lock screen is set. Then no prompt starts and false
            // is reported.
            intent = km.createConfirmDeviceCredentialIntent(getResources().getString(StringResources.fingerprint_hint), getResources().getString(StringResources.fingerprint_description));
        }
        if (intent != null) {
            // Request code 85 must match the check in onActivityResult.
            startActivityForResult(intent, 85);
        } else {
            if (KeyStoreHelper.booleanCallback != null) {
                KeyStoreHelper.booleanCallback.onAuthenticationResult(false);
            }
            finish();
        }
    }

    public static Intent createIntent() {
        Intent i = new Intent(CoreApplicationClass.getInstance().getUiContext(), KeyStoreAuthenticationActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    @Override
    protected void attachBaseContext(final Context newBase) {
        // Applies the app's locale configuration so the prompt title and description resolve in
        // that locale.
        super.attachBaseContext(newBase.createConfigurationContext(LocaleUtils.getLocaleConfiguration()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code are ignored and do not finish the activity.
        if (requestCode == 85) {
            if (resultCode == RESULT_OK) {
                if (KeyStoreHelper.booleanCallback != null) {
                    KeyStoreHelper.booleanCallback.onAuthenticationResult(true);
                }
            } else {
                if (KeyStoreHelper.booleanCallback != null) {
                    KeyStoreHelper.booleanCallback.onAuthenticationResult(false);
                }
            }
            finish();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDeviceCredentialPrompt();
    }

}
