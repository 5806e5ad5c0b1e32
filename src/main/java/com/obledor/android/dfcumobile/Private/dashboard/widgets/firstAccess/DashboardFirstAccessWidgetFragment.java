/*
 * Shows the first-access widget on the dashboard. It takes content from a ContentPresenter and
 * fills an image, a title, a message and an apply button. When there is no content, it hides the
 * widget and offers retry or logout instead. onCreateView must run before the callbacks, because
 * it finds the views and takes the shared loading dialog and image loader they use.
 * onContentLoaded fills the views when the response has a result. A null result and onContentError
 * both hide the content and open the timeout dialog, whose retry action calls showLoading.
 */
package com.obledor.android.dfcumobile.Private.dashboard.widgets.firstAccess;

import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.callbacks.content.ContentView;
import app.dashboard.dialogs.LoadingDialogFragment;
import app.filter.PageRouter;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.SessionActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import moxy.presenter.InjectPresenter;

public class DashboardFirstAccessWidgetFragment extends BaseFragment  implements ContentView {
    static final String logTag = DashboardFirstAccessWidgetFragment.class.getSimpleName();
    private static final Integer classHashCode = DashboardFirstAccessWidgetFragment.class.hashCode();
    public static String dashboardSource = "DASHBOARD";
    public static String accountOpeningSource = "ACCOUNTOPENING";
    private LinearLayout contentView;
    private TextView titleView;
    private TextView messageView;
    private ImageLoader imageLoader;
    private Button applyButton;
    private ImageView openingAccountImage;
    /**
     * Taken from LoadingDialogFragment.getInstance in onCreateView. showLoading shows it and
     * hideLoading dismisses it.
     */
    private LoadingDialogFragment loadingDialog;

    /**
     * Moxy fills this package-visible field through
     * DashboardFirstAccessWidgetFragment$$PresentersBinder, which assigns a ContentPresenter to
     * it.
     */
    @InjectPresenter
    ContentPresenter contentPresenter;


    public DashboardFirstAccessWidgetFragment() {
    }

    /**
     * Opens an error dialog with the server-timeout message and two buttons. Retry only calls
     * showLoading. Logout asks the host activity to log the user out.
     */
    private void showTimeoutError() {
        Action retryButtonAction = new Action() {
            @Override
            public void execute() {
                showLoading();
            }
        };
        Action logoutButtonAction = new Action() {
            @Override
            public void execute() {
                // getActivity returns null once the fragment is detached, so the check skips
                // logout then. When attached, the host must be a SessionActivity or the cast
                // throws.
                if (DashboardFirstAccessWidgetFragment.this.getActivity() != null) {
                    ((SessionActivity) DashboardFirstAccessWidgetFragment.this.getActivity()).logoutUser();
                }
            }
        };
        this.showStaticDialogWithFallback(null, getResources().getString(R.string.error_server_timeout), new AlertButtonObject(getResources().getString(R.string.error_retry), retryButtonAction), new AlertButtonObject(getResources().getString(R.string.general_logout), logoutButtonAction), AlertDialogFragment.AlertType.ERROR.getCode(), true);
    }

    @Override
    public void hideLoading() {
        // Precondition: onCreateView has already set loadingDialog.
        loadingDialog.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.fragment_dashboard_first_access, container, false);
        contentView = rootView.findViewById(R.id.content_view_ll);
        openingAccountImage = rootView.findViewById(R.id.opening_account_image_iv);
        titleView = rootView.findViewById(R.id.opening_account_title_tv);
        messageView = rootView.findViewById(R.id.opening_account_message_tv);
        applyButton = rootView.findViewById(R.id.button_apply_now);

        loadingDialog = LoadingDialogFragment.getInstance();
        // The loader is fetched only while unset, so a view recreated for the same fragment keeps
        // the loader it already has.
        if (imageLoader == null) {
            imageLoader = SessionInformation.getInstance().getImageLoader();
        }
        return rootView;
    }

    @Override
    public void onContentLoaded(ResponseContent responseContent) {
        // A response without a result counts as a failure: the else branch hides the content and
        // shows the timeout dialog.
        if (responseContent.getResult() != null) {
            contentView.setVisibility(View.VISIBLE);
            ResponseContent.ResponseContentResult result = responseContent.getResult();
            // Images are cached in memory and on disk, and the view is cleared before each load so
            // an earlier image is not left showing while the new one arrives.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .resetViewBeforeLoading(true)
                    .build();
            // There are three image cases. A non-empty large URL is loaded into the view. A
            // content image whose large URL is null or empty gets the phone placeholder as its
            // background. No content image at all sets that placeholder as the image itself.
            if (result.getContentImage() != null) {
                if (result.getContentImage().getUrl().getLarge() != null && !result.getContentImage().getUrl().getLarge().isEmpty()) {
                    String url = result.getContentImage().getUrl().getLarge();
                    imageLoader.displayImage(url, openingAccountImage, options);

                } else {
                    openingAccountImage.setBackground(getResources().getDrawable(R.drawable.img_bkg_phone));
                }
            } else {
                openingAccountImage.setImageResource(R.drawable.img_bkg_phone);
            }

            // Outline clipping exists only from API 21, so older devices show square corners.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                openingAccountImage.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        int curveRadius = 20;

                        // The outline extends below the view, so only the top corners end up rounded
                        int left = 0;
                        int top = 0;
                        int right = view.getWidth();
                        // Example: for a 300x200 view, the outline is 300 wide, runs from 0 to 220
                        // and has radius 20, so the rounded bottom corners fall outside the view.
                        int bottom = Math.round(view.getHeight() + curveRadius);
                        outline.setRoundRect(left, top, right, bottom, curveRadius);
                    }
                });
                openingAccountImage.setClipToOutline(true);
            }

            titleView.setText(result.getTitle());
            messageView.setText(result.getDescription());
            // This listener is set again on every load and replaces the previous one. It routes to
            // the "accountOpening" page through PageRouter, using the host activity cast to
            // BaseActivity.
            applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageRouter.navigate((BaseActivity) getActivity(), "accountOpening", null, false);
                }
            });

        }else {
            contentView.setVisibility(View.GONE);
            showTimeoutError();
        }
    }

    @Override
    public void showLoading() {
        // The fragment must be attached, because getActivity supplies the fragment manager. The
        // dialog is shown under LoadingDialogFragment.TAG.
        loadingDialog.show(this.getActivity().getSupportFragmentManager(), LoadingDialogFragment.TAG);
    }

    @Override
    public void onContentError(String errorMessage, ErrorObj error) {
        // Any content error, whatever its message or error object, ends in the same timeout dialog
        // as a response without a result.
        contentView.setVisibility(View.GONE);
        showTimeoutError();
    }

}
