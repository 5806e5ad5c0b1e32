/*
 * Serves as the shared base for the app's Moxy screen fragments. Its lifecycle hooks lock the
 * orientation, check page access, re-arm a cart-counter flag in shared preferences and hide the
 * keyboard. Its helpers show, hide and fill toolbar items on whatever activity
 * MobileApplicationClass reports as current. Dialogs live in two static fields and one instance
 * field, and every show method dismisses all three first. Cart data flows from the injected
 * presenter back through the CartTransactionsView callbacks into cartCount and refreshCartView,
 * and onCreate must run before resetToolbar because resetToolbar reads the preferences onCreate
 * opens.
 */
package com.obledor.android.dfcumobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.cart.CartTransactionsPresenter;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.calleVik.VoiceCommand;
import com.obledor.android.core.model.network.objects.calleVik.VoiceCommandModel;
import com.obledor.android.core.model.network.objects.calleVik.CalleVikResult;
import com.obledor.android.core.model.network.response.cart.ResponseCartCounter;
import com.obledor.android.core.model.network.response.cart.ResponseCartProcess;
import com.obledor.android.core.model.network.response.cart.ResponseCartTransactions;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.genericDetails.GenericDetailsActivity;
import com.obledor.android.dfcumobile.Private.calleVik.CalleVikActivity;
import com.obledor.android.dfcumobile.controller.AutoResizeTextView;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.PageData;
import com.google.gson.Gson;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;
import alert.ZensaTiaTextObject;

import app.contacts.addcontact.AddContactDialog;
import app.filter.PageRouter;
import app.garlanix.GarlaNixListener;
import app.zensatia.ZensaTiaFragment;
import app.zensatia.ZensaTiaText;
import app.ui.FavouriteIcons;
import app.ui.SoftKeyboardHelper;
import app.util.DeviceInfo2;
import app.util.LocaleUtils;
import app.util.Logger;
import app.callevik.CalleVikDialogFragment;
import changeprofile.ChangeProfileDialog;

import callbacks.DialogListener;

import cart.CartTransactionsView;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;

/**
 * Implements CartTransactionsView so the presenter's cart callbacks land in the methods below.
 */
public class BaseFragment extends MvpAppCompatFragment implements CartTransactionsView, Serializable {

    /**
     * Hash of BaseFragment itself, not of the runtime subclass, so every cart request from any
     * screen carries the same first BaseInput value.
     */
    private static final Integer classHash = BaseFragment.class.hashCode();
    private static final String tag = BaseFragment.class.getSimpleName();

    /**
     * Static, so a dialog opened by one fragment can still be reached, and dismissed, by the next
     * fragment's show call.
     */
    private static ZensaTiaFragment sharedDialog;
    private static AlertDialogFragment sharedStaticDialog;
    private SoftKeyboardHelper loadingHelper;
    private PageData pageData;

    /**
     * Overwritten with the current activity by most helpers; getHostActivity returns whatever
     * value the most recent helper left here.
     */
    private Activity activity;
    private ImageView voiceImageView;
    private SharedPreferences preferences;
    /**
     * Last cart count received, reset to 0 when the counter request fails; refreshCartView pushes
     * it into the badge.
     */
    private int cartCount = 0;
    private View cartContainer;
    private View cartCounterLayout;

    private TextView cartCounterText;
    private AlertDialogFragment currentDialog = null;

    /**
     * Filled by BaseFragment$$PresentersBinder.bind, which is why it is package-private;
     * resetToolbar null-checks it before use.
     */
    @InjectPresenter
    CartTransactionsPresenter cartTransactionsPresenter;

    /**
     * Set by hideCart and cleared by showCartButton; while true, refreshCartView does not make the
     * cart container visible.
     */
    private boolean cartHidden;
    /**
     * True when resetToolbar ran on a cart-capable host but did not issue a cart load;
     * onActivityCreated then calls resetToolbar again to retry.
     */
    private boolean needsCartRefresh = false;
    /**
     * Local copy of the CALL_CART_COUNTER_KEY preference, read at each resetToolbar.
     */
    private boolean callCartCounter = true;

    public BaseFragment() {
        super();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The orientation is locked to the isPortrait result each time the activity is created, so
        // the host no longer follows device rotation afterwards.
        if (isPortrait()) {
            MobileApplicationClass.getMobileInstance().getCurrentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            MobileApplicationClass.getMobileInstance().getCurrentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // Retries a cart load that an earlier resetToolbar skipped, for example when the presenter
        // was not yet bound or the flag was false.
        if (needsCartRefresh) {
            resetToolbar();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tags the log with the device name and the concrete subclass, so each page is logged
        // under its own class name rather than BaseFragment.
        LoggerPresenter.configureLogger(
                DeviceInfo2.getDeviceName() + "|NAVIGATION|PAGE|" + this.getClass().getCanonicalName(),
                LoggerPresenter.LogLevel.INFO);

        // A denied page still finishes onCreate. The user only sees a non-cancelable error dialog
        // whose single button routes to dashboardPage.
        if (!hasPageAccess()) {

            Action action = new Action() {
                @Override
                public void execute() {
                    PageRouter.navigate((BaseActivity) MobileApplicationClass.getMobileInstance().getCurrentActivity(), "dashboardPage", null, false);
                }
            };

            showStaticDialog(null,
                    getResources().getString(R.string.error_no_access_to_page),
                    new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), action),
                    AlertDialogFragment.AlertType.ERROR.getCode(), false);
        }

        // Every fragment creation sets the flag back to true. That lets the next resetToolbar on a
        // cart-capable host request the cart once, after which resetToolbar stores false.
        preferences = getContext().getSharedPreferences("shared_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("CALL_CART_COUNTER_KEY", true);
        editor.apply();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The superclass may return no view, and then touch filtering is skipped. With filtering
        // on, the view drops touches while another window covers it.
        if (view != null) {
            view.setFilterTouchesWhenObscured(true);
        }
        // requireNonNull throws if the fragment has no activity at this point.
        loadingHelper = new SoftKeyboardHelper(Objects.requireNonNull(getActivity()), container);
        return view;
    }

    @Override
    public void onDestroy() {
        // Any exception from the superclass teardown is discarded, so this method never throws.
        try {
            super.onDestroy();
        } catch (Exception e) {
        }
    }

    @Override
    public void onStop() {
        // Runs before super.onStop so the focused EditText and its window token are still
        // available.
        hideKeyboard();
        super.onStop();
    }

    /**
     * Each show method closes every tracked dialog, then stores the new one in the static
     * sharedDialog so the next show call or dismissCurrentDialog can reach it. Here the type is
     * ERROR and the title is the general_alert string.
     */
    public void showErrorDialog(String text) {

        dismissDialogs();

        sharedDialog = ZensaTiaFragment.newInstance(
                ZensaTiaFragment.ZensaTiaType.ERROR.getCode(),
                new ZensaTiaText(text)
        );

        sharedDialog.titleText = new ZensaTiaText(getResources().getString(R.string.general_alert));

        sharedDialog.show(getFragmentManager(), ZensaTiaFragment.TAG);
    }

    /**
     * Same flow as showErrorDialog, with the SUCCESS type and the general_success title.
     */
    public void showSuccessDialog(String text) {

        dismissDialogs();

        sharedDialog = ZensaTiaFragment.newInstance(
                ZensaTiaFragment.ZensaTiaType.SUCCESS.getCode(),
                new ZensaTiaText(text)
        );

        sharedDialog.titleText = new ZensaTiaText(getResources().getString(R.string.general_success));

        sharedDialog.show(getFragmentManager(), ZensaTiaFragment.TAG);
    }

    /**
     * No titleText is assigned, so the dialog keeps whatever title newInstance leaves.
     */
    public void showSuccessDialogWithoutTitle(String text) {

        dismissDialogs();

        sharedDialog = ZensaTiaFragment.newInstance(
                ZensaTiaFragment.ZensaTiaType.SUCCESS.getCode(),
                new ZensaTiaText(text)
        );

        sharedDialog.show(getFragmentManager(), ZensaTiaFragment.TAG);

    }

    /**
     * Same flow with the WARNING type and the general_alert title; the next method drops the
     * title.
     */
    public void showWarningDialog(String text) {
        dismissDialogs();

        sharedDialog = ZensaTiaFragment.newInstance(
                ZensaTiaFragment.ZensaTiaType.WARNING.getCode(),
                new ZensaTiaText(text)
        );

        sharedDialog.titleText = new ZensaTiaText(getResources().getString(R.string.general_alert));

        sharedDialog.show(getFragmentManager(), ZensaTiaFragment.TAG);
    }

    public void showWarningDialogWithoutTitle(String text) {
        dismissDialogs();

        sharedDialog = ZensaTiaFragment.newInstance(
                ZensaTiaFragment.ZensaTiaType.WARNING.getCode(),
                new ZensaTiaText(text)
        );

        sharedDialog.show(getFragmentManager(), ZensaTiaFragment.TAG);
    }

    /**
     * rootView must contain the empty_view, empty_view_iv, empty_view_text_title, empty_view_text
     * and empty_view_tap_to_retry ids, or the casts and setters throw. Unlike
     * showEmptyViewWarning, this variant uses the error drawable and shows the tap-to-retry text.
     */
    public void showErrorEmptyView(View rootView, String errorMsg) {
        rootView.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        ((ImageView) rootView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.warning_error);
        ((TextView) rootView.findViewById(R.id.empty_view_text_title)).setText(getResources().getString(R.string.general_alert));
        ((TextView) rootView.findViewById(R.id.empty_view_text)).setText(errorMsg);
        ((TextView) rootView.findViewById(R.id.empty_view_tap_to_retry)).setVisibility(View.VISIBLE);
    }

    /**
     * Showing the logo also hides the whole toolbar_container and, on a BaseActivity, turns the
     * home button off; hideLogoToolbar reverses both.
     */
    public void showLogoToolbar() {
        activity = MobileApplicationClass.getMobileInstance().getCurrentActivity();
        if (activity != null) {
            activity.findViewById(R.id.toolbar_logo_ll).setVisibility(View.VISIBLE);
            hideToolbarContainer();
        }
    }

    /**
     * The click opens CalleVikActivity in portrait and the voice dialog otherwise.
     */
    public void showVoiceToolbar() {
        activity = MobileApplicationClass.getMobileInstance().getCurrentActivity();
        if (activity != null) {
            activity.findViewById(R.id.toolbar_voice_ll).setVisibility(View.VISIBLE);
            voiceImageView = activity.findViewById(R.id.toolbar_voice_iv);

            if (voiceImageView != null) {
                // A new listener replaces any earlier one each time this runs.
                voiceImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isPortrait()) {
                            // getHostActivity reads the activity field at click time. It therefore
                            // uses whatever activity the last helper stored, not necessarily the
                            // one present when the listener was set.
                            Intent voiceCommandsIntent = new Intent(getHostActivity(BaseFragment.this), CalleVikActivity.class);
                            getHostActivity(BaseFragment.this).startActivity(voiceCommandsIntent);
                        } else {
                            CalleVikDialogFragment dialogFragment = CalleVikDialogFragment.newInstance();
                            dialogFragment.show(getFragmentManager(), "calleVikDialog");
                        }
                    }
                });
            }

        }
    }

    /**
     * Show and hide helpers like this one only change visibility; if the host layout lacks the id,
     * findViewById returns null and the call throws.
     */
    public void showOtherOptionsToolbar() {
        activity = MobileApplicationClass.getMobileInstance().getCurrentActivity();
        if (activity != null) {
            activity.findViewById(R.id.toolbar_other_options_ll).setVisibility(View.VISIBLE);
        }
    }

    public void showSearchToolbar() {
        activity = MobileApplicationClass.getMobileInstance().getCurrentActivity();
        if (activity != null) {
            activity.findViewById(R.id.toolbar_container_search).setVisibility(View.VISIBLE);
        }
    }

    public void showSettingsToolbar() {
        activity = MobileApplicationClass.getMobileInstance().getCurrentActivity();
        if (activity != null) {
            activity.findViewById(R.id.toolbar_settings_ll).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Kept in the instance field currentDialog rather than a static one, so only this fragment's
     * dismissDialogs closes it. Both buttons and the cancelable flag are passed through unchanged.
     */
    public void showPersistentDialog(String title, String message, AlertButtonObject positiveButton, AlertButtonObject negativeButton, int alertType, boolean cancelable) {

        dismissDialogs();

        currentDialog = AlertDialogFragment.newInstance(alertType);

        currentDialog.titleText = new ZensaTiaTextObject(title);
        currentDialog.messageText = new ZensaTiaTextObject(message);
        currentDialog.firstButtonObject = positiveButton;
        currentDialog.secondButtonObject = negativeButton;

        currentDialog.cancelable = cancelable;
        currentDialog.show(getFragmentManager(), AlertDialogFragment.TAG);

    }

    public void showToolbarContainer() {
        activity = MobileApplicationClass.getMobileInstance().getCurrentActivity();
        if (activity != null) {

            activity.findViewById(R.id.toolbar_container).setVisibility(View.VISIBLE);

            // Only a BaseActivity host gets its home button enabled; other hosts only see the
            // container.
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).setHomeButtonEnabled(true);
            }

        }
    }

    /**
     * Same layout contract as showErrorEmptyView, but with the alert drawable and the tap-to-retry
     * text GONE.
     */
    public void showEmptyViewWarning(View rootView, String warningMessage) {
        rootView.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        ((ImageView) rootView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.warning_alert);
        ((TextView) rootView.findViewById(R.id.empty_view_text_title)).setText(getResources().getString(R.string.general_alert));
        ((TextView) rootView.findViewById(R.id.empty_view_text)).setText(warningMessage);
        ((TextView) rootView.findViewById(R.id.empty_view_tap_to_retry)).setVisibility(View.GONE);
    }

    /**
     * The early return tests the activity argument, which shadows the field. Every navigation
     * below instead uses the application's current activity, cast to BaseActivity. Result types
     * other than 1, 2 and 4 do nothing.
     */
    public void handleVoiceResult(CalleVikResult calleVikResult, Activity activity) {
        this.activity = MobileApplicationClass.getMobileInstance().getCurrentActivity();
        Favourite favourite = null;
        Boolean found = false;
        if (activity == null || !isAdded()) {
            return;
        }

        switch (calleVikResult.getType()) {

            // Type 1 uses a type-5 favourite and an optional amount. With favourites [type 3, type
            // 5 A, type 5 B] and amount 100, A's page opens with 100. With no type-5 favourite and
            // amount 100, sameBankTransferPage opens with {amountToTransfer: 100}. With neither,
            // that page opens with no data.
            case 1:
                if (calleVikResult.getFavourites() != null && !calleVikResult.getFavourites().isEmpty()) {
                    // keep the first favourite of type 5
                    for (Favourite fav : calleVikResult.getFavourites()) {
                        if (fav.getType() == 5) {
                            // found stops later type-5 entries from replacing the first; the loop
                            // still walks the whole list.
                            if (!found) {
                                found = true;
                                favourite = fav;
                            }
                        }
                    }
                }
                if (favourite != null && calleVikResult.getAmount() != null) {
                    FavouriteIcons.openFavouritePage(favourite, (BaseActivity) MobileApplicationClass.getMobileInstance().getCurrentActivity(), calleVikResult.getAmount());
                } else if (favourite != null) {
                    FavouriteIcons.openFavourite(favourite, (BaseActivity) MobileApplicationClass.getMobileInstance().getCurrentActivity());
                } else {
                    if (calleVikResult.getAmount() != null) {
                        HashMap<String, Object> responseMap = new HashMap<>();
                        responseMap.put("amountToTransfer", calleVikResult.getAmount());

                        // Only the last PageData argument is set, carrying the amount map; this
                        // local shadows the pageData field.
                        PageData pageData = new PageData(null, null, null, null, responseMap);

                        PageRouter.navigate((BaseActivity) MobileApplicationClass.getMobileInstance().getCurrentActivity(), "sameBankTransferPage", pageData, false);
                    } else {
                        PageRouter.navigate((BaseActivity) MobileApplicationClass.getMobileInstance().getCurrentActivity(), "sameBankTransferPage", null, false);
                    }

                }

                break;
            case 2:
                // Type 2 takes the first favourite whatever its type; an empty or null list leaves
                // nothing to open.
                if (calleVikResult.getFavourites() != null && !calleVikResult.getFavourites().isEmpty()) {
                    favourite = calleVikResult.getFavourites().get(0);
                }
                if (favourite != null) {
                    FavouriteIcons.openFavourite(favourite, (BaseActivity) MobileApplicationClass.getMobileInstance().getCurrentActivity());
                }

                break;
            case 4:

                // Type 4 passes the page id straight to PageRouter as a page tag, and a null id
                // does nothing. Only a NumberFormatException from the navigation is caught and
                // logged; any other exception propagates.
                if (calleVikResult.getPageId() != null) {

                    try {
                        String pageTag = calleVikResult.getPageId();

                        PageRouter.navigate((BaseActivity) MobileApplicationClass.getMobileInstance().getCurrentActivity(), pageTag, null, false);

                    } catch (NumberFormatException e) {
                        Logger.logDebug(tag, "NumberFormatException: " + e);
                    }

                }
                break;

        }

    }

    /**
     * Hides the optional toolbar items and decides whether to request the cart. On a
     * PrivateActivity or GenericDetailsActivity host, the load runs only when the presenter is
     * bound, the session has newsletter opt-in and the preference flag is true; otherwise
     * needsCartRefresh is set so onActivityCreated calls this again. The try block catches any
     * exception, so a missing view, a null current activity or unset preferences end the remaining
     * steps without reaching the caller.
     */
    public void resetToolbar() {

        this.activity = MobileApplicationClass.getMobileInstance().getCurrentActivity();


        try {

            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            if (CoreApplicationClass.isRtl()) {
                // Only RTL layouts get the gradient background; an LTR toolbar keeps whatever
                // background it already has.
                toolbar.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_rtl_obledor_gradient));
            }
            activity.findViewById(R.id.toolbar_voice_ll).setVisibility(View.GONE);

            // hideLogoToolbar also shows toolbar_container and enables the home button on a
            // BaseActivity, so a reset leaves the container visible.
            hideLogoToolbar();
            activity.findViewById(R.id.toolbar_container_operations_historic).setVisibility(View.GONE);
            activity.findViewById(R.id.toolbar_container_search).setVisibility(View.GONE);
            activity.findViewById(R.id.toolbar_container_send_message).setVisibility(View.GONE);
            activity.findViewById(R.id.toolbar_container_close).setVisibility(View.GONE);

            activity.findViewById(R.id.toolbar_container_transactions).setVisibility(View.GONE);
            activity.findViewById(R.id.toolbar_container_favourites).setVisibility(View.GONE);
            activity.findViewById(R.id.toolbar_close).setVisibility(View.GONE);
            activity.findViewById(R.id.toolbar_map_ll).setVisibility(View.GONE);
            activity.findViewById(R.id.toolbar_list_ll).setVisibility(View.GONE);

            callCartCounter = preferences.getBoolean("CALL_CART_COUNTER_KEY", true);

            //Cart icon visibility handling
            if ((this.activity instanceof PrivateActivity) || (this.activity instanceof GenericDetailsActivity)) {

                if (cartTransactionsPresenter != null && SessionInformation.getInstance().isNewsletterOptIn() && callCartCounter) {

                    // The flag is written false before the load, so later resets skip the request
                    // until onCreate or onGetCartCounterFailed writes true again. Example: opening
                    // page A gives flag true, a load, then flag false, and a second reset on A
                    // makes no request.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("CALL_CART_COUNTER_KEY", false);
                    editor.apply();


                    BaseInput input = new BaseInput(classHash, null);
                    cartTransactionsPresenter.loadTransactions(input);
                    needsCartRefresh = false;

                } else {
                    needsCartRefresh = true;
                }
            }

        } catch (Exception e) {
            e.toString();
        }

    }

    /**
     * resetToolbar runs first, including its possible cart request, and only then are the logo and
     * voice items added. Because showLogoToolbar hides toolbar_container, passing true leaves the
     * container hidden, while false leaves it visible from resetToolbar.
     */
    public void setupToolbar(boolean shouldShowLogo) {
        this.activity = MobileApplicationClass.getMobileInstance().getCurrentActivity();

        resetToolbar();

        try {

            if (shouldShowLogo) {
                showLogoToolbar();
                showVoiceToolbar();
            }

            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            if (CoreApplicationClass.isRtl()) {
                toolbar.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_rtl_obledor_gradient));
            }
            activity.findViewById(R.id.toolbar_container_operations_historic).setVisibility(View.GONE);
            activity.findViewById(R.id.toolbar_container_search).setVisibility(View.GONE);


            activity.findViewById(R.id.toolbar_container_transactions).setVisibility(View.GONE);
            activity.findViewById(R.id.toolbar_container_favourites).setVisibility(View.GONE);
            activity.findViewById(R.id.toolbar_close).setVisibility(View.GONE);

        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * The transaction-list and delete callbacks have no effect at this level; only the counter
     * callbacks update state.
     */
    @Override
    public void onDeleteCartTransactionSuccess(ResponseCartProcess responseCartProcess) { }

    @Override
    public void onGetCartTransactionsSuccess(ResponseCartTransactions responseCartCounter) { }

    @Override
    public void onGetCartTransactionsFailed(String errorMsg, ErrorObj errorObj) { }

    @Override
    public void onDeleteCartTransactionFailed(String errorMsg, ErrorObj errorObj) { }

    /**
     * Writing true again lets the next resetToolbar retry the request, and the zero count hides
     * the badge through setCartCounter.
     */
    @Override
    public void onGetCartCounterFailed(String s, ErrorObj errorObj) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("CALL_CART_COUNTER_KEY", true);
        editor.apply();

        cartCount = 0;
        refreshCartView();
    }

    /**
     * Loading callbacks from the presenter are accepted and ignored.
     */
    @Override
    public void showLoading() { }

    @Override
    public void hideLoading() { }

    /**
     * Works like resetToolbar without its cart logic and without hiding the send-message,
     * container-close, map and list items, then shows the send-message container. Exceptions end
     * the remaining steps as in resetToolbar.
     */
    public void setupMessageToolbar() {
        this.activity = MobileApplicationClass.getMobileInstance().getCurrentActivity();
        try {

            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            if (CoreApplicationClass.isRtl()) {
                toolbar.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_rtl_obledor_gradient));
            }
            activity.findViewById(R.id.toolbar_voice_ll).setVisibility(View.GONE);

            hideLogoToolbar();
            activity.findViewById(R.id.toolbar_container_operations_historic).setVisibility(View.GONE);
            activity.findViewById(R.id.toolbar_container_search).setVisibility(View.GONE);


            activity.findViewById(R.id.toolbar_container_transactions).setVisibility(View.GONE);
            activity.findViewById(R.id.toolbar_container_favourites).setVisibility(View.GONE);
            activity.findViewById(R.id.toolbar_close).setVisibility(View.GONE);

            activity.findViewById(R.id.toolbar_container_send_message).setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Shows the logo first, which hides toolbar_container, then hides the voice item and the same
     * items setupToolbar hides. No cart request is made.
     */
    public void resetToolbarWithLogo() {
        this.activity = MobileApplicationClass.getMobileInstance().getCurrentActivity();
        try {
            showLogoToolbar();
            activity.findViewById(R.id.toolbar_voice_ll).setVisibility(View.GONE);

            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            if (CoreApplicationClass.isRtl()) {
                toolbar.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_rtl_obledor_gradient));
            }
            activity.findViewById(R.id.toolbar_container_operations_historic).setVisibility(View.GONE);
            activity.findViewById(R.id.toolbar_container_search).setVisibility(View.GONE);


            activity.findViewById(R.id.toolbar_container_transactions).setVisibility(View.GONE);
            activity.findViewById(R.id.toolbar_container_favourites).setVisibility(View.GONE);
            activity.findViewById(R.id.toolbar_close).setVisibility(View.GONE);


        } catch (Exception ex) {
            ex.toString();
        }
    }

    /**
     * Reads the page_data argument lazily and caches it. Once it is cached, later argument changes
     * are ignored until setPageData or prepareForDisplay replaces or clears the field. Returns
     * null when neither the field nor the arguments hold data.
     */
    @Nullable
    public PageData getPageData() {
        if (pageData == null && this.getArguments() != null) {
            pageData = (PageData) this.getArguments().getSerializable("page_data");
        }
        return pageData;
    }

    @Nullable
    public String getPageTitleById(String pageId) {

        // Returns null when PageRouter knows no page with that tag.
        ApplicationPage applicationPage = PageRouter.getPageByTag(pageId);

        if (applicationPage != null) {
            return applicationPage.getTitle();
        }

        return null;

    }

    @Nullable
    public String getPageTitle() {

        // Looks the page up by the runtime subclass, so each screen gets its own registered title,
        // or null if the class is not registered.
        ApplicationPage applicationPage = PageRouter.getPageByClass(this.getClass());

        if (applicationPage != null) {
            return applicationPage.getTitle();
        }

        return null;


    }

    public int[] getTransactionIds() {

        // Unregistered classes get a one-element array holding 0 instead of null.
        ApplicationPage applicationPage = PageRouter.getPageByClass(this.getClass());

        if (applicationPage != null) {
            return applicationPage.getTransactionIds();
        }

        return new int[]{0};

    }

    public ArrayList<VoiceCommand> getVoiceCommands() {
        String json;
        json = loadVoiceCommandsJson();

        // Parses the language-specific asset into a VoiceCommandModel. set(i, ...) writes the
        // lowercased phrase back into the parsed list itself, so "Pay Bills" becomes "pay bills"
        // using the default locale's rules. Every command object is kept; none is filtered out.
        Gson gson = new Gson();
        VoiceCommandModel voiceCommandModel = gson.fromJson(json, VoiceCommandModel.class);

        ArrayList<VoiceCommand> matchingCommandsObjects = new ArrayList<>();


        for (VoiceCommand room : voiceCommandModel.getVoiceCommandsObjects()) {
            //Transform all voice commands to lower case
            for (int i = 0; i < room.getVoiceCommands().size(); i++) {
                room.getVoiceCommands().set(i, room.getVoiceCommands().get(i).toLowerCase());
            }

            matchingCommandsObjects.add(room);
        }

        return matchingCommandsObjects;
    }

    public boolean hasPageAccess() {
        // Checks the runtime subclass against PageRouter; onCreate uses it to decide on the
        // no-access dialog.
        return PageRouter.isClassAccessible(this.getClass());
    }


    public void hideFavouriteButton() {
        // Works on toolbar_favourite, while hideFavouriteIcon and showFavouriteButton use
        // toolbar_favourite_iv. The drawable is cleared as well as hidden.
        activity = MobileApplicationClass.getMobileInstance().getCurrentActivity();
        if (activity != null) {
            ((ImageView) activity.findViewById(R.id.toolbar_favourite)).setImageDrawable(null);
            activity.findViewById(R.id.toolbar_favourite).setVisibility(View.GONE);
        }
    }

    public void hideFavouriteIcon() {
        activity = MobileApplicationClass.getMobileInstance().getCurrentActivity();
        if (activity != null) {
            ((ImageView) activity.findViewById(R.id.toolbar_favourite_iv)).setImageDrawable(null);
            activity.findViewById(R.id.toolbar_favourite_iv).setVisibility(View.GONE);
        }
    }

    public void dismissCurrentDialog() {
        // Only closes the static sharedDialog, and only while it is visible and this fragment has
        // a fragment manager. Alerts from the static and persistent methods stay open.
        if (sharedDialog != null && getFragmentManager() != null && sharedDialog.isVisible()) {
            sharedDialog.dismiss();
        }
    }

    public void hideCart() {
        // cartHidden is set even when no activity is current, so a later refreshCartView still
        // keeps the cart from being shown.
        cartHidden = true;
        this.activity = MobileApplicationClass.getMobileInstance().getCurrentActivity();
        if (activity != null) {
            activity.findViewById(R.id.toolbar_container_cart).setVisibility(View.GONE);
        }
    }

    public void hideFavouritesToolbar() {
        activity = MobileApplicationClass.getMobileInstance().getCurrentActivity();
        if (activity != null) {
            activity.findViewById(R.id.toolbar_container_favourites).setVisibility(View.GONE);
        }
    }

    public void hideKeyboard() {
        try {
            // Acts only when the focused view is an EditText, using its window token. Any
            // exception, such as no current activity or no context after detaching, is discarded.
            if (MobileApplicationClass.getMobileInstance().getCurrentActivity().getCurrentFocus() != null && MobileApplicationClass.getMobileInstance().getCurrentActivity().getCurrentFocus() instanceof EditText) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(MobileApplicationClass.getMobileInstance().getCurrentActivity().getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception ex) {}
    }

    public void hideLogoToolbar() {
        activity = MobileApplicationClass.getMobileInstance().getCurrentActivity();
        if (activity != null) {
            activity.findViewById(R.id.toolbar_logo_ll).setVisibility(View.GONE);
            // Besides hiding the logo, this shows toolbar_container, so setToolbarTitle,
            // resetToolbar and setupMessageToolbar all reveal it.
            showToolbarContainer();
        }
    }

    public void hideVoiceToolbar() {
        activity = MobileApplicationClass.getMobileInstance().getCurrentActivity();
        if (activity != null) {
            activity.findViewById(R.id.toolbar_voice_ll).setVisibility(View.GONE);
        }
    }

    public void hideOtherOptionsToolbar() {
        activity = MobileApplicationClass.getMobileInstance().getCurrentActivity();
        if (activity != null) {
            activity.findViewById(R.id.toolbar_other_options_ll).setVisibility(View.GONE);
        }
    }

    public void hideSearchToolbar() {
        activity = MobileApplicationClass.getMobileInstance().getCurrentActivity();
        if (activity != null) {
            activity.findViewById(R.id.toolbar_container_search).setVisibility(View.GONE);
        }
    }

    public void hideSettingsToolbar() {
        activity = MobileApplicationClass.getMobileInstance().getCurrentActivity();
        if (activity != null) {
            activity.findViewById(R.id.toolbar_settings_ll).setVisibility(View.GONE);
        }
    }

    public void hideToolbarContainer() {
        activity = MobileApplicationClass.getMobileInstance().getCurrentActivity();
        if (activity != null) {
            activity.findViewById(R.id.toolbar_container).setVisibility(View.GONE);

            // Also turns the home button off on a BaseActivity host, mirroring
            // showToolbarContainer.
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).setHomeButtonEnabled(false);

            }

        }
    }

    public boolean isPortrait() {
        // Its result decides the orientation lock in onActivityCreated and which voice screen the
        // toolbar button opens.
        return CoreApplicationClass.getScreenWidthDp() == Configuration.ORIENTATION_PORTRAIT; // 1 -> portrait
    }

    /**
     * Picks the asset by the resolved language, then by the resolved locale's language, and falls
     * back to English when neither can be resolved or the language has no asset.
     */
    public String loadVoiceCommandsJson() {

        String json = null;
        InputStream is = null;

        try {

            // Language codes are compared case-sensitively: "pt" loads voice_commands_pt.json,
            // while "fr" or "PT" falls back to the English asset. resolveLanguageRegion is called
            // again for each check rather than stored.
            if (LocaleUtils.resolveLanguageRegion() != null && LocaleUtils.resolveLanguageRegion().getLanguage() != null) {
                if (LocaleUtils.resolveLanguageRegion().getLanguage().equals("en")) {
                    is = MobileApplicationClass.getMobileInstance().getCurrentActivity().getAssets().open("voice_commands_en.json");
                } else if (LocaleUtils.resolveLanguageRegion().getLanguage().equals("pt")) {
                    is = MobileApplicationClass.getMobileInstance().getCurrentActivity().getAssets().open("voice_commands_pt.json");
                } else {
                    is = MobileApplicationClass.getMobileInstance().getCurrentActivity().getAssets().open("voice_commands_en.json");
                }

            } else if (LocaleUtils.resolveLanguageRegion() != null && LocaleUtils.resolveLanguageRegion().getLocale() != null && LocaleUtils.resolveLanguageRegion().getLocale().getLanguage() != null) {
                // Reached only when no language was resolved; the locale's language then drives
                // the same choice.
                if (LocaleUtils.resolveLanguageRegion().getLocale().getLanguage().equals("en")) {
                    is = MobileApplicationClass.getMobileInstance().getCurrentActivity().getAssets().open("voice_commands_en.json");
                } else if (LocaleUtils.resolveLanguageRegion().getLocale().getLanguage().equals("pt")) {
                    is = MobileApplicationClass.getMobileInstance().getCurrentActivity().getAssets().open("voice_commands_pt.json");
                } else {
                    is = MobileApplicationClass.getMobileInstance().getCurrentActivity().getAssets().open("voice_commands_en.json");
                }

            } else {
                is = MobileApplicationClass.getMobileInstance().getCurrentActivity().getAssets().open("voice_commands_en.json");
            }


            // The asset is read into a buffer sized by available() and decoded as UTF-8.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            // An IOException from opening or reading gives null after printing the trace;
            // exceptions of other types are not caught here.
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    public boolean onBackPressed() {
        // Default false; a subclass that overrides it also changes isCartCounterEnabled, which
        // returns the same value.
        return false;
    }

    /**
     * The back press hook the hosting activity asks first (see PrivateActivity.handleBackPress):
     * true when this fragment consumed the back press. By default, as onBackPressed, it did not.
     */
    public boolean isCartCounterEnabled() {
        return onBackPressed();
    }

    public void showErrorMessage(String text) {
        // Thin aliases follow: the message methods go to the ZensaTiaFragment dialogs, and the
        // alert methods go to the static alert dialog.
        showErrorDialog(text);
    }

    public void showSuccessMessage(String text) {
        showSuccessDialog(text);
    }

    public void showAlertDialog(String title, String message, AlertButtonObject button, int alertType, boolean cancelable) {
        showStaticDialog(title, message, button, alertType, cancelable);
    }

    public void showAlertDialog(String title, String message, AlertButtonObject button1, AlertButtonObject button2, int alertType, boolean cancelable) {
        // With two buttons the alert goes through showStaticDialogWithFallback, which fills both
        // button slots.
        showStaticDialogWithFallback(title, message, button1, button2, alertType, cancelable);
    }

    /**
     * The empty view of a list with nothing to show: the warning variant, without tap-to-retry.
     */
    public void showEmptyView(View rootView, String message) {
        showEmptyViewWarning(rootView, message);
    }

    /**
     * Base toolbar setup of a screen: every optional item hidden, no logo. Subclasses add their own
     * items after calling it.
     */
    public void setupActionBar() {
        setupToolbar(false);
    }

    public void setActionBarTitle(String title) {
        // Goes through setToolbarTitle, which also hides the logo and shows toolbar_container.
        setToolbarTitle(title);
    }

    public String getScreenTitle() {
        return getPageTitle();
    }

    /**
     * A back button needs a host activity with an action bar.
     */
    public boolean canShowBackButton() {
        return getActivity() instanceof AppCompatActivity && ((AppCompatActivity) getActivity()).getSupportActionBar() != null;
    }

    public void setBackButtonVisible(boolean visible) {
        // Does nothing when the host has no support action bar.
        if (canShowBackButton()) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(visible);
        }
    }

    public void showBackButton() {
        setBackButtonVisible(true);
    }

    @Override
    public void onGetCartCounterSuccess(ResponseCartCounter responseCartCounter) {
        // Assumes the response carries a result. The count is stored first so refreshCartView can
        // show it, and the preference flag stays false, so no new request follows until it is
        // re-armed.
        cartCount = responseCartCounter.getResult().getCount();
        refreshCartView();
    }

    public void setCartCounter(int count) {
        // Does nothing until refreshCartView has found the counter views. Example: 3 shows "3"
        // with the badge visible, while 0 hides the badge.
        if (cartCounterLayout != null && cartCounterText != null) {
            cartCounterText.setText(String.valueOf(count));
            cartCounterLayout.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Runs before the fragment is shown as a page: drops the cached page data, so getPageData reads
     * what is set for this display (or the arguments).
     */
    public void prepareForDisplay() {
        this.pageData = null;
    }

    public void setPageData(PageData pageData) {

        // A non-null value is also stored under page_data in new arguments, replacing any earlier
        // arguments, so it survives recreation. Null clears only the field, and getPageData then
        // falls back to the existing arguments. setArguments throws IllegalStateException once the
        // fragment's state is saved.
        if (pageData != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("page_data", pageData);
            setArguments(bundle);
        }

        this.pageData = pageData;

    }

    /**
     * Method used to refresh the cart counter
     */
    private void refreshCartView() {
        this.activity = MobileApplicationClass.getMobileInstance().getCurrentActivity();
        if (activity != null) {

            // The container is looked up again on each refresh because the current activity may
            // have changed.
            cartContainer = activity.findViewById(R.id.toolbar_container_cart);
            if (cartContainer == null) {
                return;
            }

            // The container is only ever made visible here, never hidden, and both cartHidden and
            // the newsletter opt-in must allow it.
            if (!cartHidden && cartContainer != null && SessionInformation.getInstance().isNewsletterOptIn()) {
                cartContainer.setVisibility(View.VISIBLE);
            }
            // The click uses getActivity(), the fragment's own host, rather than the current
            // activity.
            cartContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageRouter.navigate((BaseActivity) getActivity(), "transactionCartPage", null, false);
                }
            });

            // These references stay cached so setCartCounter can update the badge later without a
            // lookup.
            cartCounterLayout = (cartContainer).findViewById(R.id.cart_counter_layout);
            cartCounterText = cartContainer.findViewById(R.id.cart_counter_tv);

            setCartCounter(cartCount);

        }
    }

    public void setToolbarTitle(String msg) {
        activity = MobileApplicationClass.getMobileInstance().getCurrentActivity();
        if (activity != null) {

            // hideLogoToolbar runs even when the title view is missing; resizeText refits the new
            // text to the view.
            hideLogoToolbar();

            AutoResizeTextView toolbarTitleTv = activity.findViewById(R.id.toolbar_title_tv);
            if (toolbarTitleTv != null) {
                toolbarTitleTv.setText(msg);
                toolbarTitleTv.resizeText();
            }
        }
    }

    public void showAddContactButton(GarlaNixListener garlaNixListener) {
        activity = MobileApplicationClass.getMobileInstance().getCurrentActivity();
        if (activity != null) {
            activity.findViewById(R.id.toolbar_add_new_contact_ll).setVisibility(View.VISIBLE);
            ImageView addContactImage = (ImageView) activity.findViewById(R.id.toolbar_add_new_contact_iv);

            if (addContactImage != null) {
                addContactImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Context context = MobileApplicationClass.getMobileInstance().getCurrentContext();
                        // The dialog opens only when the current context is a BaseActivity;
                        // otherwise the click does nothing. It is shown on that activity's support
                        // fragment manager under the getLogTag() tag.
                        if (context instanceof BaseActivity) {

                            // Closing the add-contact dialog hides the keyboard if an EditText
                            // still has focus.
                            DialogListener listener = new DialogListener() {
                                @Override
                                public void onDismiss() {
                                    hideKeyboard();
                                }
                            };

                            AddContactDialog dialog = AddContactDialog.newInstance();
                            dialog.setListener(listener);
                            dialog.setPresenter(garlaNixListener);
                            dialog.show(((BaseActivity) context).getSupportFragmentManager(), getLogTag());
                        }
                    }
                });
            }
        }

    }

    /**
     * One-button alert kept in the static sharedStaticDialog; onCreate uses it for the no-access
     * message. Title and message are wrapped as given, null included.
     */
    public void showStaticDialog(String title, String message, AlertButtonObject button, int alertType, boolean cancelable) {
        dismissDialogs();

        sharedStaticDialog = AlertDialogFragment.newInstance(alertType);

        sharedStaticDialog.titleText = new ZensaTiaTextObject(title);
        sharedStaticDialog.messageText = new ZensaTiaTextObject(message);
        sharedStaticDialog.firstButtonObject = button;

        sharedStaticDialog.cancelable = cancelable;
        sharedStaticDialog.show(getFragmentManager(), AlertDialogFragment.TAG);
    }

    /**
     * Same as showStaticDialog with a second button.
     */
    public void showStaticDialogWithFallback(String title, String message, AlertButtonObject button1, AlertButtonObject button2, int alertType, boolean cancelable) {
        dismissDialogs();

        sharedStaticDialog = AlertDialogFragment.newInstance(alertType);

        sharedStaticDialog.titleText = new ZensaTiaTextObject(title);
        sharedStaticDialog.messageText = new ZensaTiaTextObject(message);
        sharedStaticDialog.firstButtonObject = button1;
        sharedStaticDialog.secondButtonObject = button2;

        sharedStaticDialog.cancelable = cancelable;
        sharedStaticDialog.show(getFragmentManager(), AlertDialogFragment.TAG);

    }

    // Adds the shared dialog through a fragment transaction instead of show()
    public void commitStaticDialog(String title, String message, AlertButtonObject button1, AlertButtonObject button2, int alertType, boolean cancelable) {
        dismissDialogs();

        sharedStaticDialog = AlertDialogFragment.newInstance(alertType);

        sharedStaticDialog.titleText = new ZensaTiaTextObject(title);
        sharedStaticDialog.messageText = new ZensaTiaTextObject(message);
        sharedStaticDialog.firstButtonObject = button1;
        sharedStaticDialog.secondButtonObject = button2;

        sharedStaticDialog.cancelable = cancelable;

        // The dialog is added only when a current activity exists and this fragment is added.
        // commitAllowingStateLoss lets the commit go through after state is saved, at the cost of
        // the dialog not being restored.
        if (MobileApplicationClass.getMobileInstance().getCurrentActivity() != null && isAdded()) {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.add(sharedStaticDialog, AlertDialogFragment.TAG);
            fragmentTransaction.commitAllowingStateLoss();
        }

    }

    public void showCartButton(boolean shouldGetCounter) {
        // Without newsletter opt-in nothing changes, not even cartHidden. A requested counter is
        // loaded directly, without the CALL_CART_COUNTER_KEY check or update that resetToolbar
        // applies, and only on a PrivateActivity host, not on GenericDetailsActivity.
        if (!SessionInformation.getInstance().isNewsletterOptIn()) {
            return;
        }

        this.cartHidden = false;
        this.activity = MobileApplicationClass.getMobileInstance().getCurrentActivity();
        if (activity != null) {

            cartContainer = activity.findViewById(R.id.toolbar_container_cart);

            cartContainer.setVisibility(View.VISIBLE);

            cartContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageRouter.navigate((BaseActivity) getActivity(), "transactionCartPage", null, false);
                }
            });
        }

        if (shouldGetCounter) {
            if (activity instanceof PrivateActivity) {

                BaseInput input = new BaseInput(classHash, null);
                cartTransactionsPresenter.loadTransactions(input);
            }
        }
    }

    public void showFavouriteButton(FavouriteInput favouriteInput, boolean shouldAdd) {

        this.activity = MobileApplicationClass.getMobileInstance().getCurrentActivity();
        if (activity != null) {
            // FavouriteIcons chooses the icon from favouriteInput and shouldAdd, and the view is
            // shown afterwards.
            ImageView favouriteIcon = (ImageView) activity.findViewById(R.id.toolbar_favourite_iv);
            FavouriteIcons.setFavouriteInputIcon(favouriteIcon, activity, favouriteInput, shouldAdd, false);
            activity.findViewById(R.id.toolbar_favourite_iv).setVisibility(View.VISIBLE);
        }
    }

    public void showChangeProfileDialog () {
        // Prefers the fragment's own host and falls back to the current activity; a
        // PrivateActivity closes its menu before the dialog opens.
        activity = getActivity();
        if (activity == null) {
            activity = MobileApplicationClass.getMobileInstance().getCurrentActivity();
        }
        if (activity instanceof  PrivateActivity) {
            ((PrivateActivity)activity).closeMenuIfOpen();
        }
        ChangeProfileDialog dialog = ChangeProfileDialog.newInstance();
        dialog.show(getFragmentManager(), "changeProfileDialog");
    }

    private void dismissDialogs() {
        // Dismisses the two static dialogs, which another fragment may have opened, and this
        // fragment's persistent dialog. The fields keep their references afterwards, so later
        // calls dismiss the same objects again.
        if (sharedDialog != null) {
            sharedDialog.dismiss();
        }

        if (sharedStaticDialog != null) {
            sharedStaticDialog.dismiss();
        }

        if (currentDialog != null) {
            currentDialog.dismiss();
        }

    }

    static String getLogTag() {
        // Returns the simple class name "BaseFragment", which is also the add-contact dialog tag.
        return tag;
    }

    static Activity getHostActivity(BaseFragment fragment) {
        // Returns the last activity a helper stored; it is null until a helper has stored one.
        return fragment.activity;
    }

}
