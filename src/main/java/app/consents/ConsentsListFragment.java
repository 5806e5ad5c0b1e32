/*
 * Shows a user's consents in two sections, mandatory and optional. Each consent is rendered as an
 * HTML body in a WebView, with accept and decline captions and a switch. onCreateView binds the
 * views and then loads data through the parent manager fragment. The parent's success callback
 * splits consents by their mandatory flag, and displayConsents sorts each group and inflates one
 * row per consent. Mandatory switches cannot be tapped. Toggling an optional switch calls the
 * parent's updateConsent, and a failed update flips the switch back without firing the listener
 * again. The parent must be a ConsentsManagementPersonalManagerFragment, or the cast throws
 * ClassCastException.
 */
package app.consents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.consents.Consent;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.personalData.consentsManagement.ConsentsManagementPersonalManagerFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ConsentsListFragment extends BaseFragment {

    private LinearLayout emptyView;
    private SuperRelativeLayout rootLayout;

    /**
     * Set in loadConsents and used later by every switch listener to send updates.
     */
    private ConsentsManagementPersonalManagerFragment managerFragment;
    /**
     * Recreated empty on each load, filled by the load callback, then sorted in place by
     * displayConsents.
     */
    private List<Consent> mandatoryConsents;
    private List<Consent> optionalConsents;

    /**
     * Section wrappers whose visibility follows whether their group is empty.
     */
    private LinearLayout mandatoryLayout;
    private LinearLayout optionalLayout;

    /**
     * Containers that receive one inflated row per consent.
     */
    private LinearLayout optionalContainer;
    private LinearLayout mandatoryContainer;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consents_management_list_without_collapse, container, false);

        emptyView = view.findViewById(R.id.empty_view);
        rootLayout = view.findViewById(R.id.root_layout);

        optionalLayout = view.findViewById(R.id.optional_ll);
        optionalContainer = view.findViewById(R.id.optional_consents);

        mandatoryLayout = view.findViewById(R.id.mandatory_ll);
        mandatoryContainer = view.findViewById(R.id.mandatory_consents);

        // Loading starts only after every view is bound, because the callback touches rootLayout,
        // emptyView and both section layouts.
        loadConsents();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        showCartButton(true);
    }

    private void loadConsents() {
        // The root stays hidden until the load callback's onSuccess makes it visible.
        rootLayout.setVisibility(View.GONE);
        optionalConsents = new ArrayList<>();
        mandatoryConsents = new ArrayList<>();

        // getParentFragment returns null when this fragment is not nested, and in that case
        // nothing loads.
        managerFragment = (ConsentsManagementPersonalManagerFragment) ConsentsListFragment.this.getParentFragment();

        if (managerFragment != null) {
            managerFragment.loadConsents(new ResponseCallback<List<Consent>>() {
                @Override
                public void onSuccess(final List<Consent> consents) {
                    rootLayout.setVisibility(View.VISIBLE);
                    rootLayout.refresh();

                    // For an empty list, displayConsents still runs and hides both sections,
                    // because both lists stay empty.
                    if (consents.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);

                        for (Consent consent : consents) {
                            if (consent.getMandatory()) {
                                mandatoryConsents.add(consent);
                            } else {
                                optionalConsents.add(consent);
                            }
                        }
                    }
                    displayConsents();
                }

                @Override
                public void onError(final String message, final ErrorObj error) {

                }
            });
        }
    }

    private void displayConsents() {
        // Sorting happens before any rows are built, so each section lists consents by type id and
        // then by sequence.
        Collections.sort(mandatoryConsents, createConsentComparator());
        Collections.sort(optionalConsents, createConsentComparator());

        final int optionalSize = optionalConsents.size();
        final int mandatorySize = mandatoryConsents.size();

        // Example: with 3 optional consents, rows are built for i = 0, 1 and 2, and only i = 2 is
        // flagged as last, which hides its separator line.
        if (optionalSize > 0) {
            optionalLayout.setVisibility(View.VISIBLE);

            for (int i = 0; i < optionalSize; i++) {
                final View view = createConsentView(optionalConsents.get(i), false, i == optionalSize - 1);
                optionalContainer.addView(view);
            }
        } else {
            optionalLayout.setVisibility(View.GONE);
        }
        if (mandatorySize > 0) {
            mandatoryLayout.setVisibility(View.VISIBLE);

            for (int i = 0; i < mandatorySize; i++) {
                final View view = createConsentView(mandatoryConsents.get(i), true, i == mandatorySize - 1);
                mandatoryContainer.addView(view);
            }
        } else {
            mandatoryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Orders consents by type id and breaks ties by sequence. For example, type 1/seq 2 sorts
     * before type 2/seq 1, and type 1/seq 1 sorts before type 1/seq 2. Both getters must return
     * non-null values, since compareTo is called on them.
     */
    private Comparator<Consent> createConsentComparator() {
        return new Comparator<Consent>() {
            @Override
            public int compare(Consent first, Consent second) {
                int ret = first.getConsentTypeId().compareTo(second.getConsentTypeId());

                if (ret == 0) {
                    return first.getSequence().compareTo(second.getSequence());
                }
                return ret;
            }
        };
    }

    /**
     * Returns null when no activity is attached, because inflation uses the activity's layout
     * inflater.
     */
    private View createConsentView(final Consent consent, boolean isMandatory, final boolean lastItem) {
        View consentView = null;
        if (getActivity() != null) {
            consentView = getActivity().getLayoutInflater().inflate(R.layout.view_consent_management_item, null);
            WebView mWebView = consentView.findViewById(R.id.consent_body);
            mWebView.loadUrl("about:blank");
            mWebView.setBackgroundColor(getResources().getColor(R.color.main_background));
            // The consent HTML is wrapped in a page with fixed text styling and loaded with a null
            // base URL and a null history URL.
            mWebView.loadDataWithBaseURL(null,
                    "<html><head><style type=\"text/css\">body{color: #555555; font-style: normal; font-size: 15px; font-family: \"Open Sans\";}</style></head><body>" +
                            consent.getContent().getContent() + "</body></html>", "text/html; charset=utf-8", "UTF-8", null);
            ViewGroup.LayoutParams layoutParams = mWebView.getLayoutParams();
            // Height is forced to wrap content, so the WebView grows with the rendered HTML.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mWebView.setLayoutParams(layoutParams);

            TextView consentAcceptText = consentView.findViewById(R.id.accept_text_tv);
            consentAcceptText.setText(consent.getContent().getAcceptContent());

            TextView consentRejectTextView = consentView.findViewById(R.id.reject_text_tv);
            consentRejectTextView.setText(consent.getContent().getDeclineContent());

            final SwitchCompat consentAcceptSwitch = consentView.findViewById(R.id.accept_consent);
            // The initial state is set before the listener is bound, so it does not send an update
            // request.
            consentAcceptSwitch.setChecked(consent.getAccepted());

            if (isMandatory) {
                // we disable the switch.
                disableSwitch(consentAcceptSwitch);
            }

            // The listener is bound on mandatory switches too. Only taps are blocked, so a
            // programmatic setChecked would still trigger an update.
            bindSwitchListener(consent, consentAcceptSwitch);

            // The last row in a section hides its separator line.
            if (lastItem) {
                consentView.findViewById(R.id.line_separator).setVisibility(View.GONE);
            }
        }

        return consentView;
    }

    /**
     * Blocks taps and dims the switch to half opacity. The switch remains enabled, so its checked
     * state can still change in code.
     */
    private void disableSwitch(final SwitchCompat consentAcceptSwitch) {
        consentAcceptSwitch.setClickable(false);
        consentAcceptSwitch.setAlpha(0.5f);
    }

    private void bindSwitchListener(final Consent consent, final SwitchCompat consentAcceptSwitch) {
        consentAcceptSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
                // Taps stay blocked while the update is pending, which prevents overlapping
                // requests. Both callback branches make the switch clickable again.
                consentAcceptSwitch.setClickable(false);

                // Passing this lets the error branch reattach this same listener after reverting
                // the switch.
                managerFragment.updateConsent(consent, isChecked, createUpdateCallback(consentAcceptSwitch, this));
            }
        });
    }

    /**
     * Builds the result handler for one update request, tied to the switch that started it.
     */
    private ResponseCallback<Boolean> createUpdateCallback(final SwitchCompat consentAcceptSwitch, final CompoundButton.OnCheckedChangeListener listener) {
        return new ResponseCallback<Boolean>() {
            @Override
            public void onSuccess(final Boolean success) {
                showSuccessDialog(getResources().getString(R.string.manageConsents_updateSuccessMessage));
                consentAcceptSwitch.setClickable(true);
            }

            @Override
            public void onError(final String message, final ErrorObj error) {
                showErrorDialog(getResources().getString(R.string.manageConsents_updateErrorMessage));

                // revert the switch without triggering the listener again
                consentAcceptSwitch.setOnCheckedChangeListener(null);
                // Example: the user turns the switch on and the update fails. isChecked is then
                // true, so setChecked(false) restores the previous state while no listener is
                // attached.
                consentAcceptSwitch.setChecked(!consentAcceptSwitch.isChecked());
                consentAcceptSwitch.setOnCheckedChangeListener(listener);
                consentAcceptSwitch.setClickable(true);
            }
        };
    }

}
