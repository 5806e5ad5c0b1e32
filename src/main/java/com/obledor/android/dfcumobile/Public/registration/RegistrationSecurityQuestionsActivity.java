/*
 * Activity that hosts the registration security-questions screen in the generic content frame,
 * applying the app's locale configuration to its base context. onCreate reads the optional
 * needsActivation extra. When no fragment occupies the frame, it installs the standalone fragment
 * carrying that flag for a logged-in session, or the plain fragment otherwise.
 */
package com.obledor.android.dfcumobile.Public.registration;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.dfcumobile.SessionActivity;

import app.util.LocaleUtils;

public class RegistrationSecurityQuestionsActivity extends SessionActivity {
    private static final String logTag = RegistrationSecurityQuestionsActivity.class.getSimpleName();

    /**
     * Defaults to false when the intent has no extras; only the logged-in variant uses it.
     */
    private boolean needsActivation;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the incoming context in one configured by LocaleUtils so resources load in the
        // chosen locale.
        super.attachBaseContext(newBase.createConfigurationContext(LocaleUtils.getLocaleConfiguration()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_generic);
        if (getIntent().getExtras() != null) {
            needsActivation = getIntent().getExtras().getBoolean("needsActivation");
        }

        // Only when no fragment was restored (BaseActivity drops saved fragment state), so a
        // restored fragment is not stacked twice.
        if (savedInstanceState == null || getSupportFragmentManager().findFragmentById(R.id.content_frame) == null) {
            // Being logged in decides the variant; only the standalone one receives
            // needsActivation.
            RegistrationSecurityQuestionsFragment activationFragment = SessionInformation.getInstance().isLoggedIn()
                    ? RegistrationSecurityQuestionsFragment.newInstanceStandalone(needsActivation)
                    : RegistrationSecurityQuestionsFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, activationFragment).commit();
        }

        hideToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button closes the activity; other items go to the parent handler.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
