/*
 * A full-screen dialog that walks the user through a list of consents, one at a time. newInstance
 * puts the list in the "userContent" argument, and currentIndex points at the consent on screen.
 * An Accept or Reject tap shows the loading indicator and passes the consent, the decision and a
 * callback to the listener. A true result advances the index and redraws; a false result or a
 * failure hides loading and shows an error message that depends on the decision. When the index
 * reaches the list size, onAllAccepted fires and the dialog closes, even if some consents were
 * rejected.
 */
package com.obledor.android.dfcumobile.Private.consentsManagement;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.consents.Consent;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.MobileApplicationClass;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Public.PublicActivity;

import callbacks.ResponseCallback;

import app.messages.MessageFragment;

import java.util.ArrayList;

public class ConsentContentDialog extends MessageFragment {
    /**
     * The root inflated in onCreateView; showCurrentConsent finds every widget through it, so it
     * must not run before onCreateView.
     */
    private RelativeLayout contentView;

    /**
     * Position of the consent on screen. A value equal to consents.size() means every consent has
     * been decided.
     */
    private int currentIndex = 0;
    private ArrayList<Consent> consents;
    private ConsentDialogListener listener;

    /**
     * The listener is not null-checked here. These listeners are attached only when a listener
     * exists (see showCurrentConsent). currentIndex is read when the button is clicked, not when
     * the listener is built.
     */
    private View.OnClickListener createButtonListener(final boolean accepted) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                listener.submitDecision(consents.get(currentIndex), accepted, createDecisionCallback(accepted));
            }
        };
    }


    private void showCurrentConsent() {
        // With 3 consents, the third successful decision raises currentIndex to 3 and ends the
        // flow here. An empty list reaches this branch on the first display.
        if (currentIndex == consents.size()) {
            if (listener != null) {
                listener.onAllAccepted();
                getDialog().dismiss();
            }
        } else {
            // This branch is also reached after a successful decision, while the loading indicator
            // is still showing.
            hideLoading();
            final ScrollView scrollView = contentView.findViewById(R.id.dialog_scrollView);
            scrollView.startAnimation(createFadeAnimation());
            // Posting the scroll delays it until after the pending layout, so the new consent is
            // shown from its top.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_UP);
                }
            });

            Consent consent = consents.get(currentIndex);
            WebView webView = contentView.findViewById(R.id.consent_body);
            // Loading a blank page first clears the previous consent before the next one is
            // loaded.
            webView.loadUrl("about:blank");
            webView.setBackgroundColor(getResources().getColor(R.color.main_background));
            // The consent's HTML body is wrapped in a minimal document with inline CSS for text
            // colour, style, size and font family. The base URL is null.
            webView.loadDataWithBaseURL(null, "<html><head><style type=\"text/css\">" +
                            "body{color: #555555; font-style: normal; font-size: 15px; font-family: " + "\"Open Sans\"" + ";}" +
                            "</style></head><body>" +
                            consent.getContent().getContent() +
                            "</body></html>",
                    "text/html; charset=utf-8", "UTF-8",
                    null);
            ViewGroup.LayoutParams params = webView.getLayoutParams();
            // WRAP_CONTENT lets the WebView grow to fit its content, and the surrounding
            // ScrollView does the scrolling.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            webView.setLayoutParams(params);

            Button buttonAccept = contentView.findViewById(R.id.consent_accept_bt);
            Button buttonReject = contentView.findViewById(R.id.consent_reject_bt);
            if (listener != null) {
                buttonAccept.setOnClickListener(createButtonListener(true));
                buttonReject.setOnClickListener(createButtonListener(false));
            }

            // Mandatory consents hide the Reject button, so they can only be accepted.
            buttonReject.setVisibility(consent.getMandatory() ? View.GONE : View.VISIBLE);
            TextView txtAccept = contentView.findViewById(R.id.accept_text_tv);
            TextView txtReject = contentView.findViewById(R.id.decline_text_tv);

            if (consent.getContent().getAcceptContent() != null) {
                txtAccept.setText(consent.getContent().getAcceptContent());
                txtAccept.setVisibility(View.VISIBLE);
            } else {
                txtAccept.setVisibility(View.GONE);
            }

            // Decline text is shown only for optional consents that provide decline content.
            if (!consent.getMandatory() && consent.getContent().getDeclineContent() != null) {
                txtReject.setText(consent.getContent().getDeclineContent());
                txtReject.setVisibility(View.VISIBLE);
            } else {
                txtReject.setVisibility(View.GONE);
            }
        }
    }

    private AnimationSet createFadeAnimation() {
// Fade out current content view
        Animation fadeOutAnimation = new AlphaAnimation(1f, 0f);
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        fadeOutAnimation.setDuration(10);

// Then fade in new content view
        Animation fadeInAnimation = new AlphaAnimation(0f, 1f);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setStartOffset(10);
        fadeInAnimation.setDuration(100);

        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeOutAnimation);
        animation.addAnimation(fadeInAnimation);

        return animation;
    }

    private ResponseCallback<Boolean> createDecisionCallback(final boolean accepted) {
        // The error message is chosen once, from the decision, and is used for both the failure
        // and the false-result cases.
        final int messageId = accepted ? R.string.loginConsent_acceptErrorMessage : R.string.loginConsent_rejectErrorMessage;
        return new ResponseCallback<Boolean>() {
            @Override
            public void onFailure(String errorMessage, ErrorObj errors) {
                hideLoading();
                showErrorMessage(getString(messageId));
            }

            @Override
            public void onSuccess(Boolean flag) {
                // Only true advances to the next consent; false is handled the same way as a
                // failure.
                if (flag) {
                    currentIndex++;
                    showCurrentConsent();
                } else {
                    hideLoading();
                    showErrorMessage(getString(messageId));
                }
            }
        };
    }

    private void showLoading() {
        // Uses the application's current activity rather than this dialog's host; an activity of
        // any other type gets no loading indicator.
        Context context = MobileApplicationClass.getInstance().getCurrentActivity();
        if (context instanceof PublicActivity) {
            ((PublicActivity) context).showLoading();
        } else if (context instanceof PrivateActivity) {
            ((PrivateActivity) context).showLoading();
        }
    }

    private void hideLoading() {
        Context context = MobileApplicationClass.getInstance().getCurrentActivity();
        if (context instanceof PublicActivity) {
            ((PublicActivity) context).hideLoading();
        } else if (context instanceof PrivateActivity) {
            ((PrivateActivity) context).hideLoading();
        }
    }

    private void readConsentsArgument() {
        if (getArguments() != null) {
            // Overwrites the empty list set in onCreateDialog. If no arguments exist, the list
            // stays empty and the flow ends on the first display.
            consents = getArguments().getParcelableArrayList("userContent");
        }
    }

    public static ConsentContentDialog newInstance(ArrayList<Consent> consents) {

        // Keeping the list in the arguments bundle lets it survive when the fragment is recreated.
        // The listener is not kept there.
        Bundle args = new Bundle();
        args.putParcelableArrayList("userContent", consents);

        ConsentContentDialog fragment = new ConsentContentDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public ConsentContentDialog setListener(ConsentDialogListener listener) {
        this.listener = listener;
        // Returns this so the call can be chained after newInstance.
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        consents = new ArrayList<>();
        if (getContext() != null) {
            // Theme_Black_NoTitleBar makes the dialog full-screen with no title bar.
            return new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar);
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = (RelativeLayout) inflater.inflate(R.layout.dialog_consent_content, container, false);

        TextView toolbarTitle = contentView.findViewById(R.id.dialog_container_toolbar_title_tv);
        toolbarTitle.setText(getString(R.string.loginConsent_title));

        View toolbarButton = contentView.findViewById(R.id.dialog_container_toolbar_close_ll);
        toolbarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told before the dialog closes, and the dialog closes whether or
                // not a listener is set.
                if (listener != null) {
                    listener.onDialogDismissed();
                }
                getDialog().dismiss();
            }
        });

        readConsentsArgument();

        // Must come after readConsentsArgument, because it indexes into the list that call fills.
        showCurrentConsent();

        return contentView;
    }


    /**
     * Implemented by the host. submitDecision must eventually call the callback, because only a
     * true result moves the dialog forward.
     */
    interface ConsentDialogListener {
        void submitDecision(Consent consent, boolean accept, ResponseCallback<Boolean> callback);

        void onAllAccepted();

        void onDialogDismissed();
    }
}
