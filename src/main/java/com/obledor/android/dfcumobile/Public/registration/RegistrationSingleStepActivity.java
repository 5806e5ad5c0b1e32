/*
 * Hosts RegistrationSingleStepFragment in the app's chosen locale, with the toolbar hidden. It
 * passes along the oldAccessCode extra from the launching intent, and the home menu item closes
 * the activity.
 */
package com.obledor.android.dfcumobile.Public.registration;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.SessionActivity;

import app.util.LocaleUtils;

public class RegistrationSingleStepActivity extends SessionActivity {

    private static final String TAG = RegistrationSingleStepActivity.class.getSimpleName();
    private String oldAccessCode;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context in the LocaleUtils configuration, so resources load in the chosen
        // language.
        super.attachBaseContext(newBase.createConfigurationContext(LocaleUtils.getLocaleConfiguration()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_generic);

        if (getIntent().getExtras() != null) {
            // Stays null when the intent has no extras or no such key; the fragment then receives
            // null.
            oldAccessCode = getIntent().getExtras().getString("oldAccessCode");
        }


        // Only when no fragment was restored (BaseActivity drops saved fragment state), so a
        // restored fragment is not stacked twice.
        if (savedInstanceState == null || getSupportFragmentManager().findFragmentById(R.id.content_frame) == null) {
            RegistrationSingleStepFragment registrationFragment
                    = RegistrationSingleStepFragment.newInstance(oldAccessCode);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, registrationFragment).commit();
        }

        hideToolbar();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home is handled here by finishing the activity. Other items go to
                // SessionActivity.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
