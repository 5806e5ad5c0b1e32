/*
 * Phone dashboard screen that shows the signed-in user's header, a messages badge and a set of
 * product widgets, and passes locally broadcast voice results to handleVoiceResult. onCreateView
 * inflates the layout, fills the header and starts two requests: dashboard setup through
 * dashboardPresenter and the unread message count through messagesCounterPresenter. When setup
 * answers through showConfirmation, the fragment records whether product widgets are skipped and
 * asks customProductPresenter for products of all types. onGetProductsSuccess then builds the
 * widgets and hands them to widgetAdapter. dismiss and onGetProductsFailed both offer a
 * retry-or-logout dialog, and showLoading and hideLoading toggle the loader on rootLayout around
 * these requests.
 */
package com.obledor.android.dfcumobile.Private.dashboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import elretra.AccountListWidget;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import broadcast.LocalBroadcastHelper;

import app.campaigns.DashboardWidget;
import app.campaigns.DashboardWidgetsBinder;

import app.confirm.DashboardSetupView;

import app.dashboard.widget.DashboardFavouritesWidget;

import app.filter.PageRouter;

import app.newcount.NewCountCallback;

import dashboard.DashboardSetupData;

import app.dashboard.DashboardLatestTransactionsWidget;

import fingerprint.FingerprintUtils;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.dashboard.DashboardSetupPresenter;
import com.obledor.android.core.features.presenters.messagesCounter.MessagesCounterPresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.productSubscription.ProductPendingProcessesInput;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.calleVik.CalleVikResult;
import com.obledor.android.core.model.network.request.customerProducts.RequestCustomerProducts;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.core.model.network.response.messages.ResponseMessageNewCount;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.SessionActivity;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.presenters.CustomProductPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.CustomProductsView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class DashboardFragmentPhone extends BaseFragment implements NewCountCallback, DashboardSetupView, CustomProductsView {

    static final String TAG = DashboardFragmentPhone.class.getSimpleName();

    /**
     * This is a class hash, so every instance of this fragment passes the same id in its request
     * inputs.
     */
    private static final Integer PRESENTER_ID = DashboardFragmentPhone.class.hashCode();

    /**
     * Action the voice receiver listens on. A sender must broadcast through LocalBroadcastHelper
     * with this action and put a CalleVikResult under "voiceResultObject".
     */
    public static String VOICE_RESULT_INTENT_FILTER = "voiceResultIntentFilter";
    @InjectPresenter
    DashboardSetupPresenter dashboardPresenter;
    @InjectPresenter
    MessagesCounterPresenter messagesCounterPresenter;
    @InjectPresenter
    CustomProductPresenter customProductPresenter;
    private DashboardWidgetsBinder widgetAdapter;
    private CalleVikResult voiceResult;
    private SuperRelativeLayout rootLayout;
    /**
     * Holds a single id, the session's login step limit, read once when the fragment object is
     * built; it is the id list that loadPendingProcesses sends.
     */
    private List<Integer> pendingProcessIds = new ArrayList<>(Collections.singletonList(SessionInformation.getInstance().getLoginStepLimit()));
    /**
     * The badge and the icon in onNewCount share this one listener, and both open the messages
     * page.
     */
    private View.OnClickListener messagesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PageRouter.navigate((BaseActivity) getActivity(), "messagesPage", null, false);
        }
    };
    /**
     * Kept so that a later onCreateView or onDestroy unregisters the same instance that was
     * registered.
     */
    private BroadcastReceiver voiceResultReceiver;
    /**
     * Copied from the refresh flag in showConfirmation; when it is true, onGetProductsSuccess
     * renders an empty widget list.
     */
    private boolean skipProductWidgets;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the framework attaches the returned view to the container
        // itself.
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_dashboard,
                container, false);

        setupToolbar(true);

        // The adapter must exist before a products response reaches renderWidgets, which writes
        // into it.
        widgetAdapter = new DashboardWidgetsBinder();
        updateProfileHeader();
        refreshWidgets();

        // With the flag set, a device without fingerprint support has the flag cleared so the
        // suggestion is not offered again; otherwise the suggestion dialog opens on each view
        // creation until the user answers.
        if (SessionInformation.getInstance().isPushEnabled()) {
            if (FingerprintUtils.isAvailable()) {
                showFingerprintSuggestion();
            } else {
                SessionInformation.getInstance().setPushEnabled(false);
            }
        }
        // Both requests only start here; their answers arrive later through showConfirmation or
        // dismiss, and through onNewCount.
        loadPendingProcesses();

        BaseInput cpInput = new BaseInput(PRESENTER_ID, null);
        messagesCounterPresenter.loadMessagesCount(cpInput);

        //initialize receiver
        if (voiceResultReceiver != null) {
            // A view recreated while the fragment lives runs this method again, so the previous
            // receiver is dropped before a new one is registered; otherwise one broadcast would be
            // handled twice.
            LocalBroadcastHelper.getInstance(getActivity()).unregisterReceiver(voiceResultReceiver);
        }
        voiceResultReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without this extra yields null and is ignored; the last result
                // received stays in voiceResult.
                voiceResult = (CalleVikResult) intent.getSerializableExtra("voiceResultObject");

                if (voiceResult != null) {
                    handleVoiceResult(voiceResult, getActivity());
                }
            }
        };

        LocalBroadcastHelper.getInstance(getActivity())
                .registerReceiver(voiceResultReceiver, new IntentFilter(VOICE_RESULT_INTENT_FILTER));

        return rootLayout;
    }

    private String getContractName() {
        String contractName = "";
        // Any exception, such as a missing current profile, leaves the name as the empty string,
        // which the header then shows.
        try {
            contractName = SessionInformation.getInstance().getCurrentUserProfile().getName();
        } catch (Exception ex) {
            // suppress
        }
        return contractName;
    }

    /**
     * The session's username is what the header shows; "" if the lookup throws.
     */
    private static String getUsername() {
        String username = "";
        try {
            username = SessionInformation.getInstance().getUserName();
        } catch (Exception ex) {
            // suppress
        }
        return username;
    }

    private void loadPendingProcesses() {
        // Only the id list and PRESENTER_ID are filled in; every other argument is null.
        ProductPendingProcessesInput in = new ProductPendingProcessesInput(pendingProcessIds, null, null, null, null, PRESENTER_ID, null, null);
        dashboardPresenter.loadDashboard(in);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver was registered through the activity's helper, so it is unregistered only
        // while an activity is still attached.
        if (getActivity() != null) {
            LocalBroadcastHelper.getInstance(getActivity()).unregisterReceiver(voiceResultReceiver);
        }
    }

    @Override
    public void onError(String errorMessage, ErrorObj error) {
    }

    @Override
    public void dismiss() {
        // Reached when dashboard setup cannot be shown: Retry runs loadPendingProcesses again and
        // Logout ends the session through SessionActivity.
        hideLoading();

        Action positiveCallback = new Action() {
            @Override
            public void execute() {
                loadPendingProcesses();
            }
        };
        Action negativeCallback = new Action() {
            @Override
            public void execute() {
                // The activity may already be gone by the time the button is pressed, so the
                // logout runs only if one is attached.
                if (getActivity() != null) {
                    ((SessionActivity) getActivity()).logoutUser();
                }
            }
        };
        AlertButtonObject posButton = new AlertButtonObject(getResources().getString(R.string.error_retry), positiveCallback);
        AlertButtonObject negButton = new AlertButtonObject(getResources().getString(R.string.general_logout), negativeCallback);
        showStaticDialogWithFallback(null,
                getResources().getString(R.string.error_generic_server_error_message),
                posButton,
                negButton,
                AlertDialogFragment.AlertType.ERROR.getCode(),
                true);
    }

    private boolean isBiometricLogin() {
        try {
            // Any exception counts as a non-biometric login, which keeps the change-profile button
            // visible in updateProfileHeader.
            return SessionInformation.getInstance().isEnabled();
        } catch (Exception ex) {
            return false;
        }
    }

    private void onChangeProfileClicked(View view) {
        showChangeProfileDialog();
    }

    @Override
    public void showConfirmation(boolean show2FA, boolean refresh, DashboardSetupData setupData) {
        // When show2FA is false, the welcome-back view becomes visible; in both cases products of
        // all types are then requested with the session token.
        hideLoading();

        List<DashboardWidget> tabs = new ArrayList<>();
        // This must be set before getProducts is called, because onGetProductsSuccess reads it
        // when the response arrives.
        skipProductWidgets = refresh;
        if (!refresh) {
            tabs.add(new AccountListWidget());
            tabs.add(new DashboardFavouritesWidget());
            tabs.add(new DashboardLatestTransactionsWidget());
        }

        if (!show2FA) {
            ((LinearLayout) rootLayout.findViewById(R.id.welcome_back_view)).setVisibility(View.VISIBLE);
        }

        ProductsInput in = new ProductsInput(PRESENTER_ID, null, RequestCustomerProducts.ALL_TYPES_OF_PRODUCTS, null, true, null);
        showLoading();
        customProductPresenter.getProducts(in, SessionInformation.getInstance().getSessionToken());
    }

    private void renderWidgets(List<DashboardWidget> tabs) {
        // Replaces the adapter's tabs and has it fill widgets_container; when product widgets are
        // skipped, the list is empty.
        widgetAdapter.tabs = tabs;
        widgetAdapter.populateTabs(getContext(), getFragmentManager(), rootLayout.findViewById(R.id.widgets_container));
    }

    @Override
    public void onNewCount(ResponseMessageNewCount responseMessageNewCount) {
        TextView messagesCount = ((TextView) rootLayout.findViewById(R.id.number_of_messages_tv));
        // A zero count leaves the badge untouched: a count of 3 shows "3" and makes the badge
        // clickable, while 0 shows nothing new. The icon is shown and made clickable in both
        // cases.
        if (responseMessageNewCount.getResult().getCount() != 0) {
            messagesCount.setText(String.valueOf(responseMessageNewCount.getResult().getCount()));
            messagesCount.setOnClickListener(messagesClickListener);
            messagesCount.setVisibility(View.VISIBLE);
        }

        ImageView messagesIcon = ((ImageView) rootLayout.findViewById(R.id.messages_iv));
        messagesIcon.setOnClickListener(messagesClickListener);
        messagesIcon.setVisibility(View.VISIBLE);
    }

    public void refreshProfileHeader() {
        updateProfileHeader();
    }

    public void updateProfileHeader() {
        boolean isBiometric = isBiometricLogin();
        String username = getUsername();
        String contractName = getContractName();
        // The avatar falls back to the bundled user photo when the session has none or the lookup
        // throws.
        Bitmap contractAvatar = null;

        try {
            if (SessionInformation.getInstance() != null && SessionInformation.getInstance().getAvatar() != null) {
                contractAvatar = SessionInformation.getInstance().getAvatar();
            }
        } catch (Exception ex) {
            // suppress
        }

        CircleImageView pictureIV = rootLayout.findViewById(R.id.dashboard_profile_picture_iv);
        if (contractAvatar == null) {
            contractAvatar = BitmapFactory.decodeResource(getResources(), R.drawable.user_photo_login);
        }

        Button changeProfileBtn = rootLayout.findViewById(R.id.change_profile_btn);
        TextView usernameTV = rootLayout.findViewById(R.id.dashboard_username_tv);
        TextView contractnameTV = rootLayout.findViewById(R.id.dashboard_contract_tv);

        // Any exception from setting the image is swallowed, so the text fields below are still
        // filled.
        try {
            pictureIV.setImageBitmap(contractAvatar);
        } catch (Exception ex) {
            // suppress
        }

        // Biometric sessions hide the change-profile button; otherwise the button opens the
        // change-profile dialog.
        if (isBiometric) {
            changeProfileBtn.setVisibility(View.GONE);
        } else {
            changeProfileBtn.setOnClickListener((v) -> onChangeProfileClicked(v));
        }

        usernameTV.setText(username);
        contractnameTV.setText(contractName);
    }

    /**
     * This only refreshes the toolbar; the widgets themselves are rebuilt only by
     * onGetProductsSuccess.
     */
    public void refreshWidgets() {
        showVoiceToolbar();
    }

    public void showFingerprintSuggestion() {
        Action confirmFingerprintCallback = new Action() {
            @Override
            public void execute() {
                PageRouter.navigate((BaseActivity) getActivity(), "biometricSettingsPage", null, false);
            }
        };

        Action dismissFingerprintCallback = new Action() {
            @Override
            public void execute() {
                // Declining clears the flag, so onCreateView does not offer the suggestion again.
                SessionInformation.getInstance().setPushEnabled(false);
            }
        };

        // Confirming opens the biometric settings page, and declining runs the callback above.
        showStaticDialogWithFallback(getResources().getString(R.string.dashboard_fingerprintSuggestionTitle),
                getResources().getString(R.string.dashboard_fingerprintSuggestionDescription),
                new AlertButtonObject(getResources().getString(R.string.general_yes), confirmFingerprintCallback),
                new AlertButtonObject(getResources().getString(R.string.general_no), dismissFingerprintCallback),
                AlertDialogFragment.AlertType.OTHER.getCode(),
                true);
    }

    @Override
    public void hideLoading() {
        rootLayout.hideLoading();
    }

    @Override
    public void onGetProductsFailed(String stringError, ErrorObj error) {
        // Retry repeats the same all-types product request with the current session token, and
        // Logout ends the session like in dismiss.
        hideLoading();
        Action positiveCallback = new Action() {
            @Override
            public void execute() {
                ProductsInput in = new ProductsInput(PRESENTER_ID, null, RequestCustomerProducts.ALL_TYPES_OF_PRODUCTS, null, true, null);
                // The loader is not shown again for the retried request, and skipProductWidgets
                // keeps its earlier value.
                customProductPresenter.getProducts(in, SessionInformation.getInstance().getSessionToken());
            }
        };
        Action negativeCallback = new Action() {
            @Override
            public void execute() {
                if(getActivity() != null) {
                    ((SessionActivity)getActivity()).logoutUser();
                }
            }
        };
        AlertButtonObject posButton = new AlertButtonObject(getResources().getString(R.string.error_retry), positiveCallback);
        AlertButtonObject negButton = new AlertButtonObject(getResources().getString(R.string.general_logout), negativeCallback);
        showStaticDialogWithFallback(null,
                getResources().getString(R.string.error_generic_server_error_message),
                posButton,
                negButton,
                AlertDialogFragment.AlertType.ERROR.getCode(),
                true);
    }

    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts responseCustomerProducts) {
        hideLoading();
        List<DashboardWidget> tabs = new ArrayList<>();
        // In refresh mode the list stays empty, so renderWidgets clears the container rather than
        // building widgets.
        if(!skipProductWidgets) {
            tabs.add(new AccountListWidget());
            tabs.add(new DashboardFavouritesWidget());
            tabs.add(new DashboardLatestTransactionsWidget());

            // Index 2 is the latest-transactions widget and index 0 the account list, following
            // insertion order; the favourites widget at index 1 gets no products.
            tabs.get(2).setProducts(responseCustomerProducts.getResult().getListCustomerProducts());
            tabs.get(0).setProducts(responseCustomerProducts.getResult().getListCustomerProducts());
        }
        renderWidgets(tabs);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The menu icon, logo toolbar and voice toolbar are restored only in portrait and only
        // inside a PrivateActivity.
        if (getActivity() instanceof PrivateActivity && isPortrait()) {
            ((PrivateActivity) getActivity()).showMenuIcon();
            showLogoToolbar();
            refreshWidgets();
        }
    }

    @Override
    public void showLoading() {
        rootLayout.showLoading();
    }
}
