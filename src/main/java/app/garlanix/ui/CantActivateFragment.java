/*
 * Explains why the feature cannot be activated, choosing a title, message and icon from the
 * subscription state held by the parent settings fragment. onCreate captures the parent.
 * onCreateView inflates the layout, wires the OK button to route to the dashboard page, then fills
 * in the texts and icon. That order matters because both binding helpers look up views through
 * contentLayout. onResume reads the toolbar title from the same parent.
 */
package app.garlanix.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.garlaNix.GarlaNixManageSubscriptionPresenter;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.settings.garlaNix.GarlaNixSettingsManagerFragment;

import app.filter.PageRouter;

public class CantActivateFragment extends BaseFragment
{
    private GarlaNixSettingsManagerFragment settingsFragment;
    private RelativeLayout contentLayout;

    /**
     * Maps the parent's subscription state to text: title true picks the heading, false the body.
     * States are paired, e.g. CANT_ACTIVATE_IS_CORPORATE and CANT_ACTIVATE_IS_ADHERENT both give
     * the profile-access-denied title. Any state not listed leaves the text blank, and a null
     * state throws NullPointerException at the switch.
     */
    private String getStatusText(boolean title)
    {
        String message = "";

        switch (settingsFragment.getSubscriptionState())
        {
            case CANT_ACTIVATE_IS_CORPORATE:
            case CANT_ACTIVATE_IS_ADHERENT:
                message = title
                        ? getString(R.string.general_profileAccessDeniedTitle)
                        : getString(R.string.alert_notifications_not_allowed);
                break;
            case CANT_ACTIVATE_WITHOUT_NUMBER:
                message = title
                        ? getString(R.string.garlaNix_needPhoneRegisteredTitle)
                        : getString(R.string.general_updateContactsMessage);
                break;
            case INSUFFICIENT_DATA:
            case MODULE_DISABLED:
                message = title
                        ? getString(R.string.error_generic_title)
                        : getString(R.string.error_no_access_to_page);
                break;
        }

        return message;
    }

    /**
     * Calls getStatusText once per text view, so the subscription state is read twice.
     */
    private void bindTexts()
    {
        TextView titleTextView = contentLayout.findViewById(R.id.info_title_tv);
        titleTextView.setText(getStatusText(true));

        TextView messageTextView = contentLayout.findViewById(R.id.info_message_tv);
        messageTextView.setText(getStatusText(false));
    }

    /**
     * Every state other than CANT_ACTIVATE_WITHOUT_NUMBER, including states whose texts are blank,
     * gets the adherent_corporative drawable. Only the missing-number case keeps social_banking.
     */
    private void bindIcon()
    {
        int resourceId = R.drawable.social_banking;

        if (settingsFragment.getSubscriptionState() != GarlaNixManageSubscriptionPresenter.SubscriptionStatus.CANT_ACTIVATE_WITHOUT_NUMBER)
        {
            resourceId = R.drawable.adherent_corporative;
        }

        View icon = contentLayout.findViewById(R.id.social_banking_icon);
        icon.setBackground(getResources().getDrawable(resourceId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        settingsFragment = (GarlaNixSettingsManagerFragment)getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        contentLayout = (RelativeLayout)inflater.inflate(R.layout.fragment_social_banking_cant_activate, container, false);

        contentLayout.findViewById(R.id.ok_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                PageRouter.navigate((BaseActivity)getActivity(), "dashboardPage", null, false);
            }
        });

        // Bound here rather than in onCreate because both helpers need contentLayout, which is
        // assigned just above.
        bindTexts();
        bindIcon();

        return contentLayout;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        setToolbarTitle(settingsFragment.getPageTitle());

        if(getActivity() != null)
        {
            ((PrivateActivity)getActivity()).showMenuIcon();
        }
    }
}
