/*
 * Manages the alert subscriptions for one alert category, which is read from the page data. On
 * creation it sends presenter requests for channels, active notifications and groups, plus the
 * account subscriptions for any category other than Account. Each result callback stores its list,
 * sets its loaded flag and calls showContentIfReady, which builds the list child fragment only
 * when all four flags are set. For the Account category, the subscriptions request waits until
 * onProductSelected supplies an account number from the product chooser, which is added once
 * notifications arrive. Tapping a notification opens a detail fragment whose changes go back out
 * as subscribe requests. A successful subscribe reloads the subscriptions and rebuilds the list,
 * while errors open a dialog offering a retry or the dashboard.
 */
package com.obledor.android.dfcumobile.Private.alerts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.filter.PageRouter;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.alerts.AlertsPresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.alerts.ActiveNotificationsInput;
import com.obledor.android.core.model.input.alerts.AlertGroupsInput;
import com.obledor.android.core.model.input.alerts.AlertSubscriptionsInput;
import com.obledor.android.core.model.input.alerts.SubscribeNotificationsAccountPresenterInput;
import com.obledor.android.core.model.network.objects.alerts.AlertAccountSubscription;
import com.obledor.android.core.model.network.objects.alerts.AlertChannel;
import com.obledor.android.core.model.network.objects.alerts.AlertNotification;
import com.obledor.android.core.model.network.objects.alerts.AlertNotificationGroup;
import com.obledor.android.core.model.network.objects.alerts.AlertNotificationSubscription;
import com.obledor.android.core.model.network.objects.alerts.AlertSubscription;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.components.campaigns.CampaignFragment;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.objects.PageData;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;
import app.model2.ActivityCategory;
import callbacks.SelectionResultListener;
import accounts.AlertNotificationsData;
import accounts.AlertGroupsData;
import accounts.AlertChannelsData;
import accounts.AlertSubscriptionsResponse;
import accounts.ItemData;
import payment.AlertsView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import moxy.presenter.InjectPresenter;

public class AlertsManagerFragment extends BaseFragment implements SelectionResultListener,AlertsView {

    private static final String tag = AlertsManagerFragment.class.getSimpleName();
    /**
     * Hashes the class object, so all instances send the same id with every request.
     */
    private static final Integer requestId = AlertsManagerFragment.class.hashCode();
    private SuperRelativeLayout rootLayout;
    @InjectPresenter
    AlertsPresenter alertsPresenter;
    private TextView headerText,mandatoryHeaderText;
    private FrameLayout chooserFrame;
    /**
     * Read from the page data in onCreate. When it is null, only an error dialog is shown and no
     * request is made.
     */
    private ActivityCategory sourceType;
    /**
     * True while the alert list is in front and false once a detail is shown. It decides the
     * toolbar icons in resetToolbar and the back handling in isCartCounterEnabled.
     */
    private boolean showingList = true;
    /**
     * One flag per request, and showContentIfReady needs all four. The reload paths clear the
     * matching flags first, so the list is rebuilt only from fresh data.
     */
    private boolean channelsLoaded = false, notificationsLoaded = false, groupsLoaded = false, subscriptionsLoaded = false;
    private ArrayList<AlertNotification> notifications;
    private ArrayList<AlertNotificationGroup> notificationGroups;
    private ArrayList<AlertChannel> channels;
    private AlertAccountSubscription accountSubscription;
    /**
     * The last subscription sent from the detail screen, kept so that onTransferError can resend
     * it.
     */
    private AlertNotificationSubscription selectedSubscription = null;
    private View emptyView;
    private LinearLayout alertsLayout;

    /**
     * Display number of the product chosen in the chooser. It stays null for non-account
     * categories and until a product is picked, and subscribeAccount sends whatever it holds.
     */
    private String accountNumber = null;
    private String pageName = null;

    /**
     * Starts at -1 until the list reports a position. It is handed to each new list fragment so
     * that a rebuild starts from the last selection.
     */
    private int selectedPosition = -1;

    /**
     * Set in onCreate when the session has no token. onCreateView runs later, reads it, and shows
     * the not-allowed message instead of the alerts.
     */
    private boolean notAllowed = false;

    /**
     * Becomes true once any loaded notification is mandatory and is never cleared in this class,
     * so the mandatory header appears on every later rebuild.
     */
    private boolean mandatoryAlert = false;

    // Shows the alert list once channels, notifications, groups and subscriptions have all loaded.
    private void showContentIfReady() {
        // The non-short-circuit & gives the same result as && here, because the operands are plain
        // fields. Example: once channels, groups and notifications have arrived, the flags read
        // true, true, true, false and nothing happens until onStatementLoaded sets the last one.
        if (channelsLoaded & notificationsLoaded & groupsLoaded & subscriptionsLoaded) {
            AlertListFragment listFragment;
            showingList = true;
            resetToolbar();
            if (sourceType.getCode() == ActivityCategory.Account.getCode()) {
                chooserFrame.setVisibility(View.VISIBLE);
            } else {
                chooserFrame.setVisibility(View.GONE);
            }
            headerText.setVisibility(View.VISIBLE);
            showMandatoryAlertHeader();

            // Each run creates a new list fragment and puts it in the main frame, replacing
            // whatever is there, including a detail shown in portrait.
            listFragment = AlertListFragment.newInstance(sourceType, notifications, notificationGroups,
                    channels, accountSubscription, selectedPosition, createNotificationListener());


            getChildFragmentManager().beginTransaction().replace(R.id.alertManagerFrameLayout, listFragment)
                    .commit();
        }
    }

    private void loadActiveNotifications() {
        ActiveNotificationsInput activeNotificationsInput = new ActiveNotificationsInput(requestId, null, sourceType);
        alertsPresenter.loadActiveNotifications(activeNotificationsInput);
    }

    private void loadAlertChannels() {
        BaseInput list = new BaseInput(requestId, null);
        alertsPresenter.loadBaseData(list);
    }

    private AlertSubscriptionListener createSubscriptionListener() {
        return new AlertSubscriptionListener() {
            @Override
            public void onSubscriptionChanged(AlertNotificationSubscription subscription) {
                // Stored before sending, so that the retry in onTransferError resends the same
                // subscription.
                selectedSubscription = subscription;
                subscribeNotification(subscription);
            }
        };
    }

    private void loadAlertGroups() {
        AlertGroupsInput alertGroupsInput = new AlertGroupsInput(requestId, null, sourceType);
        alertsPresenter.loadAlertGroups(alertGroupsInput);
    }

    private AlertNotificationListener createNotificationListener() {
        return new AlertNotificationListener() {
            @Override
            public void onNotificationClicked(AlertNotification clicked) {
                showNotificationDetail(clicked);
            }

            @Override
            public void onPositionSelected(int position) {
                selectedPosition = position;
            }
        };
    }

    private void subscribeAccount() {
        // Sends the current accountNumber together with the category. For non-account categories
        // that number is still null.
        AlertSubscriptionsInput input = new AlertSubscriptionsInput(requestId, null, null, new AlertSubscription(accountNumber, null, true, sourceType));
        alertsPresenter.loadAlertSubscriptions(input);
    }

    /**
     * Linear search by notification id that returns null when the account has no subscription for
     * it. accountSubscription must already be set. It is assigned before subscriptionsLoaded
     * becomes true, and the list that delivers clicks is built only after that.
     */
    private AlertNotificationSubscription findSubscription(Integer alertNotificationId) {
        for (AlertNotificationSubscription subscription : accountSubscription.getSubscriptions()) {
            if (subscription.getNotificationId().equals(alertNotificationId)) {
                return subscription;
            }
        }
        return null;
    }

    private void showNotificationDetail(AlertNotification notification) {
        FragmentTransaction transaction;
        AlertDetailFragment detailFragment;

        showingList = false;
        resetToolbar();
        // In portrait the detail fills the screen: the toolbar shows the notification name, the
        // chooser is hidden and the list frame is replaced. In landscape the list stays, the
        // detail goes into the right pane, and the chooser stays visible for the Account category.
        if (isPortrait()) {
            setToolbarTitle(notification.getName());
        }
        if (isPortrait()) {
            chooserFrame.setVisibility(View.GONE);
        } else {
            if (sourceType.getCode() == ActivityCategory.Account.getCode()) {
                chooserFrame.setVisibility(View.VISIBLE);
            } else {
                chooserFrame.setVisibility(View.GONE);
            }
        }
        headerText.setVisibility(View.GONE);
        mandatoryHeaderText.setVisibility(View.GONE);

        detailFragment = AlertDetailFragment.newInstance(sourceType, channels, notification, findSubscription(notification.getAlertNotificationId()),
                createSubscriptionListener());
        transaction = getChildFragmentManager().beginTransaction();
        if (isPortrait()) {
            transaction.replace(R.id.alertManagerFrameLayout, detailFragment).commit();
        } else {
            transaction.replace(R.id.alert_manager_frame_layout_right, detailFragment).commit();
        }
    }

    private void showCampaign() {
        CampaignFragment campaignFragment = CampaignFragment.newInstance("SETTINGS", "Notifications", "Notifications");
        // The campaign goes through the child manager, which also owns the detail pane in the
        // same frame.
        FragmentManager fragManager = getChildFragmentManager();
        if (fragManager != null) {
            fragManager.beginTransaction()
                    .replace(R.id.alert_manager_frame_layout_right, campaignFragment).commit();
        }
    }

    private void resolvePageName() {
        // Categories not listed here leave pageName null, and that null is then passed to
        // getPageTitleById by resetToolbar and onResume.
        switch (sourceType) {
            case Account:
                pageName = "accountNotificationsPage";
                break;
            case Business:
                pageName = "businessNotificationsPage";
                break;
            case Security:
                pageName = "securityNotificationsPage";
                break;
            case Transactions:
                pageName = "transactionNotificationsPage";
                break;
            case Generic:
                pageName = "genericNotificationsPage";
                break;
        }
    }

    private void showErrorWithRetry(String message) {
        // Retry clears every flag and sends all four requests again, including the subscriptions
        // request even for the Account category, so the list is rebuilt from scratch.
        Action retryAction=new Action() {
            @Override
            public void execute() {
                channelsLoaded = false;
                groupsLoaded = false;
                notificationsLoaded = false;
                subscriptionsLoaded = false;
                loadAlertChannels();
                loadActiveNotifications();
                loadAlertGroups();
                subscribeAccount();
            }
        };
        Action dashboardAction=new Action() {
            @Override
            public void execute() {
                PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
            }
        };
        showPersistentDialog(null, message, new AlertButtonObject(getResources().getString(R.string.error_retry),
                        retryAction),
                new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard),
                        dashboardAction), AlertDialogFragment.AlertType.ERROR.getCode(), true);
    }

    private void sortGroups() {
        // Sorts ascending by group id, so groups are listed in id order.
        Collections.sort(notificationGroups, new Comparator<AlertNotificationGroup>() {
            @Override
            public int compare(AlertNotificationGroup t1, AlertNotificationGroup t2) {
                return t1.getAlertNotificationGroupId().compareTo(t2.getAlertNotificationGroupId());
            }
        });
    }

    private void sortNotifications() {
        // Orders notifications only by the id of their group. Collections.sort is stable, so
        // notifications within one group keep the order in which they arrived.
        Collections.sort(notifications, new Comparator<AlertNotification>() {
            @Override
            public int compare(AlertNotification alertNotification, AlertNotification t1) {
                return alertNotification.getGroup().getAlertNotificationGroupId().compareTo(t1.getGroup().getAlertNotificationGroupId());
            }
        });
    }

    private void subscribeNotification(AlertNotificationSubscription subscription) {
        SubscribeNotificationsAccountPresenterInput input = new SubscribeNotificationsAccountPresenterInput(requestId, null, subscription);
        alertsPresenter.subscribeNotification(input);
    }

    private void showMandatoryAlertHeader() {
        // This method only ever shows the header. Hiding it happens in showNotificationDetail.
        if (mandatoryAlert) {
            mandatoryHeaderText.setText(getResources().getString(R.string.platformNotifications_mandatoryAlert));
            mandatoryHeaderText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDetailsLoaded(AlertGroupsData account) {
        // A null response or result leaves groupsLoaded false, so the list does not appear until a
        // later load succeeds.
        if (account != null) {
            if (account.getResult() != null) {
                // Copied into a new list before sorting, so the sort leaves the response's own
                // list untouched.
                notificationGroups = new ArrayList<>(account.getResult());
                groupsLoaded = true;
                sortGroups();
                showContentIfReady();
            }
        }
    }

    @Override
    public void onPaymentError(String message, ErrorObj errorObj) {
        showErrorWithRetry(message);
    }

    @Override
    public void onTransferError(String message, ErrorObj errorObj) {
        // Unlike the base-load errors, this retry only resends the last subscription change.
        Action retryAction=new Action() {
            @Override
            public void execute() {
                subscribeNotification(selectedSubscription);
            }
        };
        Action dashboardAction=new Action() {
            @Override
            public void execute() {
                PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
            }
        };
        showPersistentDialog(null, message, new AlertButtonObject(getResources().getString(R.string.error_retry),
                        retryAction),
                new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard),
                        dashboardAction), AlertDialogFragment.AlertType.ERROR.getCode(), true);
    }

    @Override
    public void onProductSelected(Object object) {
        // The chooser must pass a CustomerProduct here, because the cast fails for any other type.
        CustomerProduct product = (CustomerProduct) object;
        accountNumber = product.getDisplayNumber();
        // Clearing only this flag holds back the list until the new account's subscriptions
        // arrive. The other three flags stay set, so onStatementLoaded alone triggers the rebuild.
        subscriptionsLoaded = false;
        subscribeAccount();
        if (!isPortrait()) {
            showCampaign();
        }
    }

    @Override
    public void resetToolbar() {
        super.resetToolbar();
        // Icon changes apply only when the host is a PrivateActivity. In landscape with a detail
        // shown, neither icon method is called.
        if (getActivity() != null && getActivity() instanceof PrivateActivity) {
            if (showingList) {
                ((PrivateActivity) getActivity()).showMenuIcon();
                setToolbarTitle(getPageTitleById(pageName));
            } else if (isPortrait()) {
                ((PrivateActivity) getActivity()).showBackArrow();
            }
        }
    }

    @Override
    public void onStatementLoaded(AlertSubscriptionsResponse details) {
        if (details != null) {
            if (details.getResult() != null) {
                // Stored before the flag is set, so findSubscription has data by the time the list
                // exists.
                accountSubscription = details.getResult();
                subscriptionsLoaded = true;
                showContentIfReady();
            }
        }
    }

    @Override
    public void onLoadError(String message, ErrorObj errorObj) {
        showErrorWithRetry(message);
    }

    @Override
    public void hideLoading() {
        rootLayout.hideLoading();
    }

    @Override
    public void onAccountLoaded(AlertNotificationsData account) {
        if (account != null) {
            if (account.getResult() != null) {
                // Copied before sorting, so the response's own list keeps its order.
                notifications = new ArrayList<>(account.getResult());
                sortNotifications();
                // An empty list keeps notificationsLoaded false and shows the empty warning, so
                // the list is never built from this response.
                if (!notifications.isEmpty()) {
                    notificationsLoaded = true;
                    emptyView.setVisibility(View.GONE);
                    alertsLayout.setVisibility(View.VISIBLE);
                    for (AlertNotification notification:notifications){
                        if(notification.getMandatory()){
                            mandatoryAlert=true;
                        }
                    }
                    showContentIfReady();
                    // For the Account category, the showContentIfReady call above does nothing
                    // yet, because subscriptions are only requested after the chooser added below
                    // reports a product.
                    if (sourceType.equals(ActivityCategory.Account)) {
                        ArrayList<Integer> subPermission = new ArrayList<>();
                        subPermission.add(18);
                        ProductChooserFragment chooserFragment;
                        // If an account was picked earlier, for example before a retry, the
                        // chooser is created with that number. Otherwise it is created with a
                        // title only.
                        if (accountNumber != null) {
                            chooserFragment = ProductChooserFragment.newPhoneInstanceWithNumber(true, subPermission, accountNumber, null, getTransactionIds()[0]);
                        } else {
                            chooserFragment = ProductChooserFragment.newPhoneInstanceWithTitle(true, subPermission, null, getTransactionIds()[0]);
                        }

                        // The chooser is added through the parent fragment manager, while the list
                        // and detail fragments use the child manager.
                        FragmentManager fragManager = getFragmentManager();
                        if (fragManager != null) {
                            fragManager.beginTransaction()
                                    .replace(R.id.chooser_frame, chooserFragment).commit();
                        }
                    }
                } else {
                    notificationsLoaded = false;
                    showEmptyViewWarning(rootLayout, getResources().getString(R.string.alert_notifications_empty_error));
                    alertsLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onListLoaded(AlertChannelsData account) {
        if (account != null) {
            if (account.getResult() != null) {
                channels = new ArrayList<>(account.getResult());
                channelsLoaded = true;
                showContentIfReady();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageData data = getPageData();
        if (data != null) {
            // The category comes from the page data's extra map under ALERT_SOURCE_TYPE. Missing
            // page data or a missing entry leaves sourceType null.
            sourceType = (ActivityCategory) data.getOtherData().get("ALERT_SOURCE_TYPE");
            if (sourceType != null) resolvePageName();
        }
        // Without a category, the dialog's dashboard button is the only way out. No requests are
        // made, and onCreateView skips the alert setup.
        if(sourceType==null){
            Action dashboardAction=new Action() {
                @Override
                public void execute() {
                    PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                }
            };
            showStaticDialog(null, getResources().getString(R.string.error_generic_some_service_failed),
                    new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard),
                            dashboardAction), AlertDialogFragment.AlertType.ERROR.getCode(), false);
        }else{
            if(SessionInformation.getInstance().getSessionToken() == null){
                notAllowed=true;
            }else {
                loadAlertChannels();
                loadActiveNotifications();
                loadAlertGroups();

                // The Account category defers the subscriptions request to onProductSelected.
                if (sourceType.getCode() != ActivityCategory.Account.getCode()) {
                    subscribeAccount();
                }

                // In landscape the right pane starts with the campaign until a detail replaces it.
                if (!isPortrait()) {
                    showCampaign();
                }
            }
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_alert_manager, container, false);
        // The layout starts with its loading overlay hidden, and showLoading and hideLoading
        // switch it later.
        rootLayout.hideLoading();
        chooserFrame = rootLayout.findViewById(R.id.chooser_frame);
        emptyView = rootLayout.findViewById(R.id.empty_view);
        alertsLayout = rootLayout.findViewById(R.id.alert_manager_layout);
        // When sourceType is null, headerText and mandatoryHeaderText stay unset.
        // showContentIfReady, which uses them, is only reached after requests that are never sent
        // in that case.
        if(notAllowed){
            alertsLayout.setVisibility(View.GONE);
            showEmptyViewWarning(rootLayout, getResources().getString(R.string.alert_notifications_not_allowed));
            emptyView.setVisibility(View.VISIBLE);

        }else if (sourceType != null) {
            // Tapping the empty view sends all four requests again, and any flags already set stay
            // set.
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadAlertChannels();
                    loadActiveNotifications();
                    loadAlertGroups();
                    subscribeAccount();
                }
            });
            headerText = rootLayout.findViewById(R.id.alert_header_tv);
            switch (sourceType) {
                case Account:
                    headerText.setText(getString(R.string.alert_accountNotificationsWarning));
                    // Only the Account category shows the divider, which sits above the product
                    // chooser.
                    rootLayout.findViewById(R.id.horizontal_divider_view).setVisibility(View.VISIBLE);
                    break;
                case Business:
                    headerText.setText(getString(R.string.alert_businessNotificationsWarning));
                    break;
                case Security:
                    headerText.setText(getString(R.string.alert_securityNotificationsWarning));
                    break;
                case Transactions:
                    headerText.setText(getString(R.string.alert_transactionNotificationsWarning));
                    break;
                case Generic:
                    headerText.setText(getString(R.string.alert_generic_notifications_warning));
                    break;
                default:
                    headerText.setText("");
                    break;
            }
            mandatoryHeaderText = rootLayout.findViewById(R.id.mandatory_alert_header_tv);
        }
        return rootLayout;
    }

    @Override
    public void onDestroy() {
        if (getActivity() != null) {
            ((PrivateActivity) getActivity()).showMenuIcon();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set from pageName on every resume, also while a detail is shown.
        setToolbarTitle(getPageTitleById(pageName));
    }

    // While a detail is shown, goes back to the alert list instead of deferring to the base fragment.
    @Override
    public boolean isCartCounterEnabled() {
        if (showingList) {
            return super.isCartCounterEnabled();
        }
        showContentIfReady();
        return true;
    }

    @Override
    public void onRequestError(String message, ErrorObj errorObj) {
        // errorObj must not be null. Code "17" replaces the alerts with the not-allowed message in
        // the empty view, and any other code opens the retry dialog.
        if(errorObj.getCode().equals("17")){
            alertsLayout.setVisibility(View.GONE);
            showEmptyViewWarning(rootLayout, getResources().getString(R.string.alert_notifications_not_allowed));
            emptyView.setVisibility(View.VISIBLE);
        }else{
            showErrorWithRetry(message);
        }
    }

    @Override
    public void showLoading() {
        rootLayout.showLoading();
    }

    @Override
    public void onItemLoaded(ItemData item) {
        // After a successful subscribe, only subscriptionsLoaded is cleared and the subscriptions
        // are requested again. Their arrival rebuilds the list, which in portrait also replaces
        // the open detail.
        showSuccessDialog(getResources().getString(R.string.alert_notifications_success));

        subscriptionsLoaded = false;
        subscribeAccount();
    }

    @Override
    public void onFailure(String errorMsg, ErrorObj errorObj) {
        showErrorWithRetry(errorMsg);
    }

    /**
     * Handed to each list fragment, it reports taps and the selected position back to this
     * fragment.
     */
    public interface AlertNotificationListener extends Serializable {
        void onNotificationClicked(AlertNotification clicked);

        void onPositionSelected(int position);
    }

    /**
     * Handed to each detail fragment. Each change is stored in selectedSubscription and sent as a
     * subscribe request.
     */
    public interface AlertSubscriptionListener extends Serializable {
        void onSubscriptionChanged(AlertNotificationSubscription subscription);
    }
}
