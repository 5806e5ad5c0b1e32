/*
 * First activation step: inflates a screen whose single button hands activation to the parent
 * settings fragment. onCreate captures the parent, resets the toolbar and retains the instance.
 * onResume then sets the title from the parent and shows the menu icon.
 */
package app.garlanix.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.settings.garlaNix.GarlaNixSettingsManagerFragment;

import app.ui.ClickThrottle;

public class ActivationStepOneFragment extends BaseFragment
{
    private GarlaNixSettingsManagerFragment settingsFragment;

    public ActivationStepOneFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This fragment must be hosted as a child of GarlaNixSettingsManagerFragment, or this
        // cast throws ClassCastException.
        settingsFragment = (GarlaNixSettingsManagerFragment)getParentFragment();
        resetToolbar();
        // Retaining the instance keeps this fragment object, and so its captured settingsFragment
        // reference, across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        RelativeLayout contentLayout = (RelativeLayout)inflater.inflate(R.layout.fragment_social_banking_activation_step_1, container, false);

        Button activateButton = contentLayout.findViewById(R.id.activate_social_banking_bt);

        activateButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Without a captured parent the tap does nothing, and the view is not throttled.
                if (settingsFragment != null)
                {
                    ClickThrottle.disableClickTemporarily(view);
                    settingsFragment.activateTerms();
                }
            }
        });

        // The base class result is not used; contentLayout is the view this fragment shows.
        super.onCreateView(inflater, container, savedInstanceState);
        return contentLayout;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // This relies on the parent captured in onCreate, since it is dereferenced without a
        // check.
        setToolbarTitle(settingsFragment.getPageTitle());
        if(getActivity() != null)
        {
            ((PrivateActivity)getActivity()).showMenuIcon();
        }
    }
}
