/*
 * Shows a screen offering to activate the feature on this profile. The activate button hands the
 * work to the parent settings fragment, and the cancel button routes to the dashboard page. The
 * parent is read once in onCreate, then reused by the click handler and by onResume for the
 * toolbar title. The inflated root doubles as the loading container that hideLoading acts on.
 */
package app.garlanix.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.settings.garlaNix.GarlaNixSettingsManagerFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import app.filter.PageRouter;
import app.ui.ClickThrottle;

public class ActivateOnOtherProfileFragment extends BaseFragment
{
    private GarlaNixSettingsManagerFragment settingsFragment;
    private SuperRelativeLayout loadingLayout;

    /**
     * The null check is needed because loadingLayout stays null until onCreateView has inflated
     * the layout.
     */
    @Override
    public void hideLoading()
    {
        if(loadingLayout != null)
        {
            loadingLayout.hideLoadingView();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This cast assumes the parent is a GarlaNixSettingsManagerFragment; any other parent
        // makes it throw ClassCastException.
        settingsFragment = (GarlaNixSettingsManagerFragment)getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        loadingLayout = (SuperRelativeLayout)inflater.inflate(R.layout.fragment_social_banking_activate_on_otherprofile, container, false);
        // The screen starts with its loading view hidden so both buttons are usable at once.
        loadingLayout.hideLoadingView();

        loadingLayout.findViewById(R.id.activate_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (settingsFragment != null)
                {
                    // The view is throttled before delegating so that a rapid second tap does not
                    // reach activateTerms again.
                    ClickThrottle.disableClickTemporarily(view);
                    settingsFragment.activateTerms();
                }
            }
        });

        loadingLayout.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                PageRouter.navigate((BaseActivity)getActivity(), "dashboardPage", null, false);
            }
        });

        return loadingLayout;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // settingsFragment is used here without a null check, so this depends on the cast in
        // onCreate having produced a parent.
        setToolbarTitle(settingsFragment.getPageTitle());

        if(getActivity() != null)
        {
            ((PrivateActivity)getActivity()).showMenuIcon();
        }
    }
}
