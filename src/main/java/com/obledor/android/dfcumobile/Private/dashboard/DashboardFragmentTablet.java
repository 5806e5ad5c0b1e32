/*
 * Builds the tablet dashboard screen. The header shows the cached avatar, user name and current
 * profile; three child fragments fill the product list, favourites slider and latest-transactions
 * panels; and two presenters are asked for pending processes and the unread message count. Replies
 * come back through the view callbacks: onNewCount shows the message badge and icon, and dismiss
 * shows a server-error dialog offering retry or logout. Both callbacks and loadProfilePicture read
 * rootView, so they rely on onCreateView having run. A local broadcast receiver, registered for
 * each created view, hands voice results to handleVoiceResult together with the activity kept from
 * onAttach.
 */
package com.obledor.android.dfcumobile.Private.dashboard;

import android.app.Activity;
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
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.filter.PageRouter;
import app.newcount.NewCountCallback;
import app.confirm.DashboardSetupView;
import app.ui.SessionState;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.dashboard.DashboardSetupPresenter;
import com.obledor.android.core.features.presenters.messagesCounter.MessagesCounterPresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.productSubscription.ProductPendingProcessesInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.calleVik.CalleVikResult;
import com.obledor.android.core.model.network.response.messages.ResponseMessageNewCount;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.MobileApplicationClass;
import com.obledor.android.dfcumobile.Private.dashboard.widgets.favourites.DashboardFavouritesFragment;
import com.obledor.android.dfcumobile.Private.dashboard.widgets.latestTransactions.DashboardLatestTransactionsFragmentTablet;
import com.obledor.android.dfcumobile.Private.products.CustomerProductsListFragment;
import com.obledor.android.dfcumobile.SessionActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import broadcast.LocalBroadcastHelper;
import dashboard.DashboardSetupData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class DashboardFragmentTablet extends BaseFragment implements NewCountCallback, DashboardSetupView {

    /**
     * Action string the voice receiver filters on; a sender must broadcast through
     * LocalBroadcastHelper with this action and put a CalleVikResult under the extra
     * voiceResultObject.
     */
    public static String intentFilterAction = "voiceResultIntentFilter";
    private static final String TAG = DashboardFragmentTablet.class.getSimpleName();
    /**
     * Identity hash of the class object, sent with both requests this fragment makes; it is fixed
     * within a process but can differ between runs.
     */
    private static final Integer classId = DashboardFragmentTablet.class.hashCode();
    private View rootView;
    private BroadcastReceiver voiceResultReceiver;
    private CalleVikResult voiceResult;
    private Activity activity;
    /**
     * One-element list holding the login step limit, read when the fragment is constructed, so
     * later changes to that session value are not picked up. It becomes the first argument of the
     * pending-processes input.
     */
    private List<Integer> sessionIds = new ArrayList<>(Collections.singletonList(SessionInformation.getInstance().getLoginStepLimit()));

    /**
     * Set by the presenters binder, which writes this field directly, so the field must stay
     * non-private.
     */
    @InjectPresenter
    DashboardSetupPresenter dashboardPresenter;

    @InjectPresenter
    MessagesCounterPresenter messagesCounterPresenter;


    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onError(String message, ErrorObj errorObj) {

    }

    /**
     * Hides loading, then shows a generic server-error dialog with two buttons: retry re-sends the
     * pending-processes request, and logout ends the session through the hosting SessionActivity.
     */
    @Override
    public void dismiss() {
        hideLoading();
        Action tryAgainAction = new Action() {
            @Override
            public void execute() {
                loadPendingProcesses();
            }
        };
        Action logoutAction = new Action() {
            @Override
            public void execute() {
                // The dialog can outlive the fragment's attachment, so with a null activity logout
                // does nothing instead of failing the cast.
                if (getActivity() != null) {
                    ((SessionActivity) getActivity()).logoutUser();
                }
            }
        };
        AlertButtonObject tryAgainButton = new AlertButtonObject(getResources().getString(R.string.error_retry),
                tryAgainAction);
        AlertButtonObject logoutButton = new AlertButtonObject(getResources().getString(R.string.general_logout),
                logoutAction);
        showStaticDialogWithFallback(null, getResources().getString(R.string.error_generic_server_error_message),
                tryAgainButton, logoutButton, AlertDialogFragment.AlertType.ERROR.getCode(), true);
    }

    @Override
    public void showConfirmation(boolean shouldRefresh, boolean showConfirmation, DashboardSetupData confirmationData) {

    }


    /**
     * Shared by the badge and the messages icon, so both open the messages page.
     */
    private View.OnClickListener messagesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PageRouter.navigate((BaseActivity) getActivity(), "messagesPage", null, false);
        }
    };


    /**
     * Needs rootView, so it runs only from onCreateView after inflation.
     */
    private void setupShowMoreListener() {
        rootView.findViewById(R.id.latest_transactions_show_more_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.navigate((BaseActivity) getActivity(), "transactionsHistoryPage", null, false);
            }
        });
    }

    private void loadPendingProcesses() {
        // Only the session id list and classId are filled; the other six arguments are null.
        ProductPendingProcessesInput input = new ProductPendingProcessesInput(sessionIds, null, null, null, null, classId, null, null);
        dashboardPresenter.loadDashboard(input);
    }

    /**
     * Uses the count from the response. For example, a count of 3 shows the badge with text 3 and
     * makes it clickable, while 0 leaves the badge as the layout set it. The messages icon is
     * shown and made clickable in both cases.
     */
    @Override
    public void onNewCount(ResponseMessageNewCount responseBase) {
        TextView newMessagesCountTextView = rootView.findViewById(R.id.number_of_messages_tv);
        if (responseBase.getResult().getCount() != 0) {
            newMessagesCountTextView.setText(String.valueOf(responseBase.getResult().getCount()));
            newMessagesCountTextView.setOnClickListener(messagesClickListener);
            newMessagesCountTextView.setVisibility(View.VISIBLE);
        }
        ImageView messagesIconImageView = rootView.findViewById(R.id.messages_iv);
        messagesIconImageView.setOnClickListener(messagesClickListener);
        messagesIconImageView.setVisibility(View.VISIBLE);
    }

    public void loadProfilePicture() {
        CircleImageView handshakeProfilePictureView = rootView.findViewById(R.id.dashboard_profile_picture_iv);
        // The bundled default photo is decoded on each call, even when a session avatar is
        // available.
        Bitmap generalUserImage = BitmapFactory.decodeResource(getResources(), R.drawable.user_photo_login);
        // Falls back to the default image when there is no session object or no avatar yet.
        Bitmap profileImage = SessionInformation.getInstance() != null && SessionInformation.getInstance().getAvatar() != null ?
                SessionInformation.getInstance().getAvatar() : generalUserImage;
        try {
            handshakeProfilePictureView.setImageBitmap(profileImage);
        }catch (Exception ex){}
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // Kept so the voice receiver can pass this activity to handleVoiceResult and to the
            // application's current-activity slot.
            activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // Must follow the inflate above, because loadProfilePicture looks up its view in rootView.
        loadProfilePicture();
        Button changeProfileButton = rootView.findViewById(R.id.change_profile_btn);
        changeProfileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChangeProfileDialog();
            }
        });

        // The change-profile button is removed from the layout whenever the session reports itself
        // enabled.
        if (SessionState.getInstance() != null && SessionInformation.getInstance().isEnabled()) {
            changeProfileButton.setVisibility(View.GONE);
        }

        // The name and profile lines keep their layout text when the session lacks these values.
        if (SessionInformation.getInstance() != null) {
            if (SessionInformation.getInstance().getUserName() != null) {
                TextView dashboardNameTextView = rootView.findViewById(R.id.dashboard_username_tv);
                dashboardNameTextView.setText(SessionInformation.getInstance().getUserName());
            }
            if (SessionInformation.getInstance().getCurrentUserProfile() != null) {
                TextView dashboardContractTextView = rootView.findViewById(R.id.dashboard_contract_tv);
                dashboardContractTextView.setText(SessionInformation.getInstance().getCurrentUserProfile().getName());
            }
        }

        setupToolbar(true);

        // replace products fragment
        FragmentManager dashboardFragmentManager = getChildFragmentManager();
        // Child fragments live in this fragment's own manager, so they are torn down with it; each
        // replace clears whatever an earlier view creation left in that container.
        CustomerProductsListFragment customerProductsListFragment = CustomerProductsListFragment.newDashboardInstance(true);
        dashboardFragmentManager.beginTransaction()
                .replace(R.id.dashboard_product_list_fl, customerProductsListFragment)
                .commit();
        // replace favourites fragment
        DashboardFavouritesFragment dashboardFavouritesFragment = DashboardFavouritesFragment.newInstance();
        dashboardFragmentManager.beginTransaction()
                .replace(R.id.horizontal_favourites_slider_fl, dashboardFavouritesFragment)
                .commit();
        // replace latest transactions
        DashboardLatestTransactionsFragmentTablet dashboardLatestTransactionsFragmentTablet = DashboardLatestTransactionsFragmentTablet.newInstance();
        dashboardFragmentManager.beginTransaction()
                .replace(R.id.latest_transactions_fl, dashboardLatestTransactionsFragmentTablet)
                .commit();

        // load pending processes
        loadPendingProcesses();
        setupShowMoreListener();

        // The message count request is tagged with the same classId as the pending-processes
        // input, and its reply arrives in onNewCount.
        BaseInput baseInput = new BaseInput(classId, null);
        // load message count
        messagesCounterPresenter.loadMessagesCount(baseInput);

        // Without this, a second onCreateView on the same instance would leave the previous
        // receiver registered, and each voice result would be handled twice.
        if (voiceResultReceiver != null) {
            LocalBroadcastHelper.getInstance(getActivity()).unregisterReceiver(voiceResultReceiver);
        }
        voiceResultReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts whose extra is missing or null are ignored.
                voiceResult = (CalleVikResult) intent.getSerializableExtra("voiceResultObject");
                if (voiceResult != null) {
                    // Points the application's current activity at the attached one before the
                    // result is handled.
                    MobileApplicationClass.getInstance().setCurrentActivity((BaseActivity) activity);
                    handleVoiceResult(voiceResult, activity);
                }
            }
        };

        LocalBroadcastHelper.getInstance(getActivity()).registerReceiver(voiceResultReceiver, new IntentFilter(intentFilterAction));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering goes through the activity-scoped helper, so it is done only while an
        // activity is still available.
        if (getActivity() != null)
            LocalBroadcastHelper.getInstance(getActivity()).unregisterReceiver(voiceResultReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
