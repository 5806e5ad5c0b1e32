/*
 * Shows a terms-and-conditions dialog built from a title, an HTML description and an optional link
 * URL. newInstance packs the three strings into the fragment arguments, onCreate reads them back
 * into fields, and onCreateView inflates the terms layout, fills it and adds it to the container
 * it inherits. Accept, decline and close each notify the optional TermsDialogListener and then
 * dismiss, while a cancel goes through onCancel. The host must call setListener separately,
 * because the listener is not part of the arguments.
 */
package app.terms;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.jaldeNor.JaldeNorSubscriptionManagerFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import app.dashboard.dialogs.DialogContainerFragment;

import java.io.Serializable;

public class TermsDialogFragment extends DialogContainerFragment
{
    public static String TAG = TermsDialogFragment.class.getSimpleName();
    public static String TITLE_KEY = "TITLE_TAG";
    public static String DESCRIPTION_KEY = "DESCRIPTION_TAG";
    public static String KNOW_MORE_URL_KEY = "KNOW_MORE_URL_TAG";

    private String title;
    private String description;
    private String knowMoreUrl;
    private TermsDialogListener listener;

    /**
     * The values go into the arguments Bundle rather than into fields, so they are restored when
     * the system recreates the fragment.
     */
    public static TermsDialogFragment newInstance(String title, String description, String knowMoreUrl)
    {
        TermsDialogFragment fragment = new TermsDialogFragment();
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        args.putString(DESCRIPTION_KEY, description);
        args.putString(KNOW_MORE_URL_KEY, knowMoreUrl);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The listener lives only in this field; when it is null, every button still dismisses the
     * dialog but makes no callback.
     */
    public void setListener(TermsDialogListener listener)
    {
        this.listener = listener;
    }

    /**
     * A cancel (back press or outside tap) while targeted by
     * JaldeNorSubscriptionManagerFragment logs the user out first; the host activity must then
     * be a PrivateActivity or the cast throws.
     */
    @Override
    public void onCancel(DialogInterface dialog)
    {
        if (getTargetFragment() instanceof JaldeNorSubscriptionManagerFragment)
        {
            ((PrivateActivity)getActivity()).logoutUser();
        }
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            Bundle arguments = getArguments();
            // getString with a default turns a missing or null value into an empty string.
            title = arguments.getString(TITLE_KEY, "");
            description = arguments.getString(DESCRIPTION_KEY, "");
            knowMoreUrl = arguments.getString(KNOW_MORE_URL_KEY, "");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The superclass view is the one returned; the terms layout is nested inside its inherited
        // contentContainer below, and titleView and closeButton are inherited too.
        View view = super.onCreateView(inflater, container, savedInstanceState);
            SuperRelativeLayout termsAndConditionsLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_terms_and_conditions_dialog, container, false);
            // setup() runs right after inflation, before any child view is looked up.
            termsAndConditionsLayout.setup();

            TextView termsAndConditionsTxt = (TextView) termsAndConditionsLayout.findViewById(R.id.terms_and_conditions_tv);
            TextView knowMoreTextView = (TextView) termsAndConditionsLayout.findViewById(R.id.know_more_tv);
            Button acceptButton = (Button) termsAndConditionsLayout.findViewById(R.id.terms_dialog_accept_bt);
            Button declineButton = (Button) termsAndConditionsLayout.findViewById(R.id.terms_dialog_decline_bt);

            titleView.setText(title);
            // Html.fromHtml renders the description's markup, and LinkMovementMethod on the next
            // line makes any links in it respond to taps.
            termsAndConditionsTxt.setText(Html.fromHtml(description));
            termsAndConditionsTxt.setMovementMethod(LinkMovementMethod.getInstance());

            knowMoreTextView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Only a string matching Patterns.WEB_URL is opened, so an empty, malformed
                    // or unhandled URL makes the tap do nothing.
                    if(Patterns.WEB_URL.matcher(knowMoreUrl).matches())
                    {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(knowMoreUrl));
                        try
                        {
                            startActivity(i);
                        }
                        catch (ActivityNotFoundException e)
                        {
                            // No app can open this URL; leave the dialog as it is.
                        }
                    }
                }
            });

            // The close button behaves exactly like decline: it calls onDecline, then dismisses.
            closeButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (listener != null)
                    {
                        listener.onDecline();
                    }
                    // dismiss() does not pass through onCancel, so no button triggers the logout
                    // done there.
                    dismiss();
                }
            });

            acceptButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (listener != null)
                    {
                        listener.onAccept();
                    }
                    dismiss();
                }
            });
            declineButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (listener != null)
                    {
                        listener.onDecline();
                    }
                    dismiss();
                }
            });

            // The terms layout becomes the dialog body only once it is added here; invalidate asks
            // for the container to be redrawn.
            contentContainer.addView(termsAndConditionsLayout);
            contentContainer.invalidate();

        return view;
    }

    /**
     * These callbacks run before the dialog dismisses itself; onDecline comes from both the
     * decline and the close buttons.
     */
    public interface TermsDialogListener extends Serializable
    {
        void onAccept();
        void onDecline();
    }
}
