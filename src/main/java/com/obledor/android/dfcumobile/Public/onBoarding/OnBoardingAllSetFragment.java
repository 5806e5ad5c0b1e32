/*
 * Shows the closing "all set" step of onboarding inside a parent manager fragment, which owns the
 * loading indicator and the step button. onCreate stores that parent and sets up its button;
 * onCreateView fills the title, message and image from local resources; each resume registers this
 * fragment as the manager's callback and sets up the button again. The button action opens the
 * login activity's pre-login screen or cancels the flow. If content group results arrive from the
 * presenter, the text and image are replaced with server content whose id contains "CONCLUSION".
 * On an error, a dialog offers a retry that rebuilds only the local content.
 */
package com.obledor.android.dfcumobile.Public.onBoarding;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.callbacks.content.ContentGroupView;
import app.filter.PageRouter;

import buttons.ButtonType;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.ContentImage;
import com.obledor.android.core.model.network.objects.generic.ContentUrl;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import onboarding.OnBoardingStepFragment;

import moxy.presenter.InjectPresenter;

public class OnBoardingAllSetFragment extends OnBoardingStepFragment implements ContentGroupView {
    private static final Integer classHashCode = OnBoardingAllSetFragment.class.hashCode();

    private LinearLayout rootLayout;
    private OnBoardingManagerFragment managerFragment;

    private ImageLoader imageLoader;
    private ImageView imageView;
    private TextView titleView;
    private TextView messageView;

    private Handler handler;
    private Runnable advanceRunnable;
    private int delayMillis = 3000;
    private int count = 0;

    /**
     * The content id only has to contain this string, so the local id "CONCLUSION-ALLSET" would
     * also match it.
     */
    private final String conclusionKey = "CONCLUSION";

    /**
     * Moxy fills this field through the generated binder, so it must stay non-private.
     */
    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;

    @Override
    public void showLoading() {
        // managerFragment is assigned in onCreate, so the loading calls depend on onCreate having
        // run.
        managerFragment.showLoading();
    }

    @Override
    public void hideLoading() {
        managerFragment.hideLoading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handler = new Handler();

        // The cast assumes the parent fragment is an OnBoardingManagerFragment. setupManagerButton
        // on the next line needs this reference.
        managerFragment = (OnBoardingManagerFragment) getParentFragment();
        setupManagerButton();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (LinearLayout) inflater.inflate(R.layout.fragment_on_boarding_all_set, container, false);
        imageView = rootLayout.findViewById(R.id.allset_iv);
        titleView = rootLayout.findViewById(R.id.allset_title_tv);
        messageView = rootLayout.findViewById(R.id.allset_message_tv);
        // The three views must be found before refreshContent, because it writes into them.
        refreshContent();
        return rootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering as the callback makes the manager send its button presses to onStepAction.
        // This is repeated on every resume.
        if (managerFragment != null)
            managerFragment.setCallback(this);
        setupManagerButton();
        // Uses the handler created in onCreate, with a delay of delayMillis (3000 ms unless it is
        // changed).
        handler.postDelayed(advanceRunnable, delayMillis);
    }

    @Override
    public void onStepAction(ButtonType actionType) {
        switch (actionType) {
            // This assumes the host activity is LoginActivity.
            case CONTINUE: {
                ((LoginActivity) getActivity()).showPreLogin();
            } break;
            // Any button type other than CONTINUE leaves onboarding through the manager.
            default: {
                managerFragment.cancelFlow();
            } break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void refreshContent() {
        showConclusion();
    }

    private void showConclusion()
    {
        // Build the conclusion content from local strings
        ResponseContent.ResponseContentResult result = new ResponseContent.ResponseContentResult("CONCLUSION-ALLSET", "", "", getContext().getString(R.string.onBoarding_conclusionMessage), getContext().getString(R.string.onBoarding_conclusionTitle), "", new ContentImage(null, "", new ContentUrl("", "", "")),null);

        // The title and message come from the result built above, which wraps the
        // onBoarding_conclusionTitle and onBoarding_conclusionMessage strings.
        titleView.setText(result.getTitle());
        messageView.setText(result.getValueAsText());

        // Hardcoded image
        imageView.setImageResource(R.drawable.tour_conclusion);
    }

    private void setupManagerButton() {
        // The page is looked up by this object's runtime class.
        ApplicationPage page = PageRouter.getPageByClass(getClass());

        // The manager shows the page with the conclusion button label and then resets its buttons.
        managerFragment.showPage(page, 0, null, getResources().getString(R.string.onBoarding_conclusionButton), null, null);
        managerFragment.resetButtons();
    }

    /**** Incoming Server Error Implementation ****/

    @Override
    public void onContentGroupError(String contentGroup, ErrorObj error) {
        // Retry rebuilds only the local conclusion content and does not ask the presenter again.
        // Because it runs synchronously, showLoading and hideLoading surround it with no wait in
        // between.
        Action actionSuccess = new Action() {
            @Override
            public void execute() {
                showLoading();
                refreshContent();
                hideLoading();
            }
        };

        Action actionCancel = new Action() {
            @Override
            public void execute() {
                hideLoading();
            }
        };

        // Shows a server-timeout error dialog with a retry button and a back button.
        showStaticDialogWithFallback(
                null,
                getResources().getString(R.string.error_server_timeout),
                new AlertButtonObject(getResources().getString(R.string.error_retry), actionSuccess),
                new AlertButtonObject(getResources().getString(R.string.general_back), actionCancel),
                AlertDialogFragment.AlertType.ERROR.getCode(),
                true);
    }

    @Override
    public void onContentGroupLoaded(ResponseContentGroup response) {
        // Every item that matches is applied in turn. If several ids contain the key, the last one
        // sets the final text and image.
        List<ResponseContent.ResponseContentResult> dataList = response.getResult().getContent();
        for (ResponseContent.ResponseContentResult result : dataList) {
            // Filter for conclusion content
            if (result.getContentId().contains(conclusionKey)) {
                titleView.setText(result.getTitle());
                messageView.setText(result.getValueAsText());

                // Display content image if present
                if (imageLoader == null)
                    imageLoader = SessionInformation.getInstance().getImageLoader();

                // One default drawable is used while loading, for an empty URI and on failure.
                // Images are cached in memory and on disk.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .resetViewBeforeLoading(true)
                        .showImageForEmptyUri(R.drawable.ic_loan_default_img)
                        .showImageOnFail(R.drawable.ic_loan_default_img)
                        .showImageOnLoading(R.drawable.ic_loan_default_img)
                        .build();

                // With no content image, the image view keeps whatever it showed before.
                if (result.getContentImage() != null) {
                    String imageURL = result.getContentImage().getUrl().getLarge();
                    imageLoader.displayImage(imageURL, imageView, options);
                }
            }
        }
        // This runs even when no item matched, so the loading indicator is always cleared.
        hideLoading();
    }
}
