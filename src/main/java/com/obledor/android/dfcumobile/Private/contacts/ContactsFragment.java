/*
 * Shows contact entries loaded through ContactsPresenter and makes each one clickable. When the
 * activity is created, the fragment either redraws the cached contentGroup or asks the presenter
 * for data tagged with classId. Results arrive through the ContactsView methods, onContactsLoaded
 * or showError, and the spinner is driven by showLoading and hideLoading. Because the instance is
 * retained, contentGroup survives configuration changes, so a rotation redraws the entries without
 * a new request. Each entry is matched by its description to one view, which gets its text and a
 * handler that opens a browser, the dialer or a mail chooser.
 */
package com.obledor.android.dfcumobile.Private.contacts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.filter.PageRouter;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.contacts.ContactsPresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import moxy.presenter.InjectPresenter;

import contacts.ContactsView;

public class ContactsFragment extends BaseFragment implements ContactsView {

    protected static final String TAG = ContactsFragment.class.getSimpleName();

    /**
     * Identity hash of the class object, sent in every BaseInput from this fragment. It is stable
     * only within a single process run.
     */
    private static final Integer classId = ContactsFragment.class.hashCode();

    /**
     * Root view, cast to SuperRelativeLayout because it also draws the loading state. It stays
     * null until onCreateView runs.
     */
    private SuperRelativeLayout loadingLayout;

    /**
     * Set by the generated presenter binder through direct assignment, which is why this field is
     * not private.
     */
    @InjectPresenter
    ContactsPresenter contactsPresenter;

    private TextView contactsWebsiteTV;
    private TextView contactPhoneTV;
    private TextView contactWhatsappTV;
    private TextView contactInformationTV;

    private ImageView contactsFacebookIV;
    private ImageView contactsLinkedinIV;
    private ImageView contactsTwitterIV;

    /**
     * Last accepted response. It is kept across view re-creation so onActivityCreated can redraw
     * it without fetching.
     */
    private ResponseContentGroup contentGroup;

    public static ContactsFragment newInstance() {
        ContactsFragment contactsFragment = new ContactsFragment();
        return contactsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps contentGroup and the presenter field when the activity is
        // recreated. Only the views are rebuilt in onCreateView.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadingLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_contacts, container, false);
        contactsWebsiteTV = loadingLayout.findViewById(R.id.contacts_website_tv);
        contactPhoneTV = loadingLayout.findViewById(R.id.contacts_phone_tv);
        contactWhatsappTV = loadingLayout.findViewById(R.id.contacts_whatsapp_tv);
        contactInformationTV = loadingLayout.findViewById(R.id.contacts_information_tv);
        contactsFacebookIV = loadingLayout.findViewById(R.id.contacts_facebook_iv);
        contactsLinkedinIV = loadingLayout.findViewById(R.id.contacts_linkedin_iv);
        contactsTwitterIV = loadingLayout.findViewById(R.id.contacts_twitter_iv);

        // The view starts with the spinner hidden; showLoading turns it on later.
        loadingLayout.hideLoading();
        return loadingLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        resetToolbar();
        setToolbarTitle(getPageTitle());
        // With cached data, the fresh views are filled straight away. Otherwise a request goes
        // out, and its outcome is handled in onContactsLoaded or showError.
        if (contentGroup != null) {
            showContacts(contentGroup);
        } else {
            BaseInput baseInput = new BaseInput(classId, null);
            contactsPresenter.getContacts(baseInput);
        }
    }

    @Override
    public void showError(String message, ErrorObj error) {
        // Retry sends the same request as onActivityCreated, using a fresh BaseInput with classId.
        Action retry = new Action() {
            @Override
            public void execute() {
                BaseInput baseInput = new BaseInput(classId, null);
                contactsPresenter.getContacts(baseInput);
            }
        };
        Action back = new Action() {
            @Override
            public void execute() {
                // The activity's local class name is compared with PrivateActivity's canonical
                // name. If they match, back routes to the dashboard page; otherwise it acts like
                // the system back button.
                if (getActivity().getLocalClassName().equals(PrivateActivity.class.getCanonicalName())) {
                    PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                } else {
                    getActivity().onBackPressed();
                }
            }
        };
        // The dialog has no title, uses the error alert type, and offers the retry and back
        // buttons built above.
        showStaticDialogWithFallback(null, getResources().getString(R.string.contacts_no_contacts),
                new AlertButtonObject(getResources().getString(R.string.error_retry), retry),
                new AlertButtonObject(getResources().getString(R.string.general_back), back),
                AlertDialogFragment.AlertType.ERROR.getCode(), true);
    }

    /**
     * Walks every content entry and dispatches on its description, compared case-insensitively.
     * Entries with any other description are ignored. If two entries share a description, the
     * later one overwrites the earlier one's text and listener. Each description must be non-null
     * for equalsIgnoreCase to be called on it.
     */
    private void showContacts(ResponseContentGroup data) {
        for (int i = 0; i < data.getResult().getContent().size(); i++) {
            if (data.getResult().getContent().get(i).getDescription().equalsIgnoreCase("website")) {
                final String text = data.getResult()
                        .getContent()
                        .get(i)
                        .getValueAsText();
                contactsWebsiteTV.setText(text);
                contactsWebsiteTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (text != null && Patterns.WEB_URL.matcher(text).matches()) {
                            if (!text.contains("http://") && !text.contains("https://")) {
                                String recentlyString = "http://" + text;
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(recentlyString));
                                startActivity(browserIntent);
                            } else {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(text));
                                startActivity(browserIntent);
                            }
                        }
                    }
                });

            } else if (data.getResult().getContent().get(i).getDescription().equalsIgnoreCase("phone")) {
                final String text = data.getResult()
                        .getContent()
                        .get(i)
                        .getValueAsText();
                contactPhoneTV.setText(text);
                contactPhoneTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call, so no call permission is needed.
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + text));
                        startActivity(callIntent);
                    }
                });
            } else if (data.getResult().getContent().get(i).getDescription().equalsIgnoreCase("whatsapp")) {
                final String text = data.getResult()
                        .getContent()
                        .get(i)
                        .getValueAsText();
                contactWhatsappTV.setText(text);
                contactWhatsappTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The WhatsApp entry is treated as a plain phone number and opens the
                        // dialer, not a messaging app.
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + text));
                        startActivity(callIntent);
                    }
                });
            } else if (data.getResult().getContent().get(i).getDescription().equalsIgnoreCase("email")) {
                final String text = data.getResult()
                        .getContent()
                        .get(i)
                        .getValueAsText();
                contactInformationTV.setText(data.getResult()
                        .getContent()
                        .get(i)
                        .getValueAsText());
                contactInformationTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        // EXTRA_EMAIL expects an array of recipient addresses. The chooser lets
                        // the user pick the sending app.
                        emailIntent.setType("plain/text");
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{text});
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    }
                });
            } else if (data.getResult().getContent().get(i).getDescription().equalsIgnoreCase("facebook")) {
                final String text = data.getResult()
                        .getContent()
                        .get(i)
                        .getValueAsText();
                // Social entries set only a click handler on the icon, with no text. The link
                // opens only if it matches Patterns.WEB_URL, and it is used as-is, with no scheme
                // added.
                contactsFacebookIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (text != null && Patterns.WEB_URL.matcher(text).matches()) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(text));
                            startActivity(browserIntent);
                        }
                    }
                });
            } else if (data.getResult().getContent().get(i).getDescription().equalsIgnoreCase("linkedin")) {
                final String text = data.getResult()
                        .getContent()
                        .get(i)
                        .getValueAsText();
                contactsLinkedinIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (text != null && Patterns.WEB_URL.matcher(text).matches()) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(text));
                            startActivity(browserIntent);
                        }
                    }
                });
            } else if (data.getResult().getContent().get(i).getDescription().equalsIgnoreCase("twitter")) {
                final String text = data.getResult()
                        .getContent()
                        .get(i)
                        .getValueAsText();
                contactsTwitterIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (text != null && Patterns.WEB_URL.matcher(text).matches()) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(text));
                            startActivity(browserIntent);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onContactsLoaded(ResponseContentGroup data) {
        // A response counts as loaded only when the data, its result and its content list are all
        // present. An empty list still passes, and the loop then leaves every view unchanged.
        if (data != null && data.getResult() != null && data.getResult().getContent() != null) {
            // The data is cached before drawing, so a later onActivityCreated can redraw it
            // without a request.
            contentGroup = data;
            showContacts(data);
        } else {
            // Missing data gets the same retry-or-back dialog as showError.
            Action retry = new Action() {
                @Override
                public void execute() {
                    BaseInput baseInput = new BaseInput(classId, null);
                    contactsPresenter.getContacts(baseInput);
                }
            };
            Action back = new Action() {
                @Override
                public void execute() {
                    if (getActivity().getLocalClassName().equals(PrivateActivity.class.getCanonicalName())) {
                        PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                    } else {
                        getActivity().onBackPressed();
                    }
                }
            };
            showStaticDialogWithFallback(null, getResources().getString(R.string.contacts_no_contacts),
                    new AlertButtonObject(getResources().getString(R.string.error_retry), retry),
                    new AlertButtonObject(getResources().getString(R.string.general_back), back),
                    AlertDialogFragment.AlertType.ERROR.getCode(), true);
        }
    }

    @Override
    public void showLoading() {
        // Both loading methods use loadingLayout, which is set only once onCreateView has run.
        loadingLayout.showLoading();
    }

    @Override
    public void hideLoading() {
        loadingLayout.hideLoading();
    }

    /**
     * Package-level access to classId, the same value sent in each BaseInput from this fragment.
     */
    static Integer getClassId() {
        return classId;
    }
}
