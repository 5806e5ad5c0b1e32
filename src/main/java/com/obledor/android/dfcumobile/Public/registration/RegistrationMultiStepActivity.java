/*
 * Hosts the multi-step registration fragment in a generic layout, with resources shown in the
 * app's chosen locale. When the intent extras carry both an answer list and a question id list,
 * the two lists go to the fragment; otherwise it starts without them. The toolbar is hidden, and
 * the home action closes the activity.
 */
package com.obledor.android.dfcumobile.Public.registration;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import app.util.LocaleUtils;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.SessionActivity;

import java.util.ArrayList;

public class RegistrationMultiStepActivity extends SessionActivity {
    private static final String TAG = RegistrationMultiStepActivity.class.getSimpleName();

    private ArrayList<String> answerList;
    private ArrayList<String> questionIdList;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Builds the base context from LocaleUtils' configuration, so this activity's resources
        // use that locale and not the device default.
        Context context = newBase.createConfigurationContext(LocaleUtils.getLocaleConfiguration());
        super.attachBaseContext(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);
        if(getIntent().getExtras() !=null) {
            answerList = getIntent().getExtras().getStringArrayList("answerList");
            questionIdList = getIntent().getExtras().getStringArrayList("questionIdList");
        }
        // Only when no fragment was restored (BaseActivity drops saved fragment state), so a
        // restored fragment is not duplicated.
        if (savedInstanceState == null || getSupportFragmentManager().findFragmentById(R.id.content_frame) == null) {
            RegistrationMultiStepFragment fragment;
            // Both lists must be present; if only one arrives it is ignored and the fragment
            // starts empty.
            if((answerList != null)&&(questionIdList != null)){
                fragment = RegistrationMultiStepFragment.newInstance(answerList, questionIdList);
            } else {
                fragment = RegistrationMultiStepFragment.newInstance();
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, fragment)
                    .commit();
        }
        // Runs on every creation, whether the fragment was just added or restored.
        hideToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home (up) button finishes this activity, returning to whatever screen lies below it.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
