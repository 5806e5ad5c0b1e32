/*
 * Asks whether the user's name may be shared, stores the switch state on the parent settings
 * fragment and advances its flow. onCreateView inflates the layout and assigns continueButton
 * before setupContinueButton, which needs both. onResume sets the title, wires the back arrow to
 * the parent's previous step and hides the cart.
 */
package app.garlanix.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.settings.garlaNix.GarlaNixSettingsManagerFragment;

public class ShareNameFragment extends BaseFragment
{
    private GarlaNixSettingsManagerFragment settingsFragment;
    private RelativeLayout contentLayout;
    private Button continueButton;

    private void setupContinueButton()
    {
        SwitchCompat shareNameSwitch = contentLayout.findViewById(R.id.shareName_toggle_csb);
        // The switch starts checked each time the view is created, so sharing is enabled unless
        // the user turns it off.
        shareNameSwitch.setChecked(true);

        continueButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The switch is looked up again at click time. Its state is stored before
                // goToNextFragment, so the next step sees the choice.
                SwitchCompat shareNameSwitch = contentLayout.findViewById(R.id.shareName_toggle_csb);
                settingsFragment.setShareOptionEnabled(shareNameSwitch.isChecked());
                settingsFragment.goToNextFragment();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This cast assumes the parent is the settings fragment; the continue handler uses it
        // without a null check.
        settingsFragment = (GarlaNixSettingsManagerFragment)getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        contentLayout = (RelativeLayout)inflater.inflate(R.layout.fragment_social_banking_share_name, container, false);

        continueButton = contentLayout.findViewById(R.id.shareName_continue_bt);

        setupContinueButton();

        return contentLayout;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        setToolbarTitle(getString(R.string.garlaNix_shareNameTitle));

        if(getActivity() != null)
        {
            ((PrivateActivity)getActivity()).showBackArrow();
            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);

            // Overrides the toolbar navigation click so that back goes to the parent's previous
            // step; nothing happens if no parent was captured.
            toolbar.setNavigationOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (settingsFragment != null)
                    {
                        settingsFragment.goToPreviousFragment();
                    }
                }
            });

            hideCart();
        }

        hideCart();
    }
}
