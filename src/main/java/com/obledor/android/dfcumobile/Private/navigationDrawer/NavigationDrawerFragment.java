/*
 * Drives the side menu of the private area. A selected menu entry is routed to a page, logout asks
 * for confirmation first, and the sliding drawer closes once handling succeeds. onCreate resolves
 * the hosting PrivateActivity and its drawer listener, then places a DashboardProfileFragment into
 * the user_profile_fl container; refreshProfile later asks that child to redraw its cached
 * picture. Confirmed logout clears SystemWidget.Enabled, hands a BaseInput built from two nulls to
 * the injected LogoutPresenter, and starts LoginActivity in a cleared task. onLogoutSuccess then
 * finishes the stored activity.
 */
package com.obledor.android.dfcumobile.Private.navigationDrawer;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.filter.PageRouter;
import app.logout.LogoutCallback;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;
import alert.ZensaTiaTextObject;

import view.sliderMenu.DrawerListener;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.logout.LogoutPresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.logout.ResponseLogout;
import com.obledor.android.dfcumobile.MobileApplicationClass;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.dashboard.DashboardProfileFragment;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;
import com.obledor.android.dfcumobile.widgetModule.SystemWidget;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;

public class NavigationDrawerFragment extends MvpAppCompatFragment implements LogoutCallback {
    public static String TAG = NavigationDrawerFragment.class.getSimpleName();
    /**
     * Re-read from getActivity() in onCreate, logout and onDrawerItemSelected. It keeps its old
     * value, or null, when the host is not a PrivateActivity.
     */
    private PrivateActivity activity;
    /**
     * Taken from activity.getSlidingMenu(). While it is null, item selection leaves the drawer
     * open.
     */
    private DrawerListener drawerListener;
    private DashboardProfileFragment profileFragment;

    /**
     * Filled by the presenter binder through a direct field write, so the field must not become
     * private.
     */
    @InjectPresenter
    LogoutPresenter logoutPresenter;

    public NavigationDrawerFragment() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Refreshes the host reference so onLogoutSuccess has an activity to finish.
     * SystemWidget.Enabled is cleared before the request goes to the presenter.
     */
    private void logout() {
        if (getActivity() instanceof PrivateActivity) {
            activity = (PrivateActivity) getActivity();
        }

        BaseInput baseInput = new BaseInput(null, null);
        SystemWidget.Enabled = false;
        logoutPresenter.logout(baseInput);
    }

    /**
     * Use this factory method to create a new instance of
     * NavigationDrawerFragment.
     */

    public static NavigationDrawerFragment newInstance() {
        NavigationDrawerFragment fragment = new NavigationDrawerFragment();
        return fragment;
    }

    public void openPriceList() {
    }

    /**
     * Handle the drawer click actions
     *
     * @param route
     */
    public void onDrawerItemSelected(final String route, boolean isLegalEntityMainSettingsRoute) {
        if (getActivity() instanceof PrivateActivity) {
            activity = (PrivateActivity) getActivity();
            drawerListener = activity.getSlidingMenu();
        }
        // Stays true for the price list and logout branches, so the drawer closes at once. For any
        // other route it takes PageRouter.navigate's result, and a false return leaves the drawer
        // open.
        boolean navigationVerification = true;
        // route.equals is called on the argument, so a null route throws here.
        if (route.equals("priceListPage")) {
            openPriceList();
        } else if (route.equals("logoutAction")) {
            // Runs on the Yes button. It clears SystemWidget.Enabled, sends the logout, then
            // starts LoginActivity with CLEAR_TOP, NEW_TASK and CLEAR_TASK, so the new task holds
            // only the login screen.
            Action actionContinue = new Action() {
                @Override
                public void execute() {
                    SystemWidget.Enabled = false;
                    NavigationDrawerFragment.this.logout();
                    Intent loginActivityIntent = new Intent(getContext(), LoginActivity.class);
                    loginActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(loginActivityIntent);
                }
            };
            Action actionCancel = new Action() {
                @Override
                public void execute() {
                    // Cancel only re-enables SystemWidget; no logout request has been sent at this
                    // point.
                    SystemWidget.Enabled = true;
                }
            };
            AlertDialogFragment alert = AlertDialogFragment.newInstance(
                    AlertDialogFragment.AlertType.OTHER.getCode());
            alert.titleText = new ZensaTiaTextObject(getResources().getString(R.string.main_menu_logout));
            alert.messageText = new ZensaTiaTextObject(getResources().getString(R.string.dialog_logout_confirm));
            alert.firstButtonObject = new AlertButtonObject(getResources().getString(R.string.general_yes), actionContinue);
            alert.secondButtonObject = new AlertButtonObject(getResources().getString(R.string.general_cancel), actionCancel);
            // Uses the dialog's first and second button objects to run the two actions above.
            alert.show(getFragmentManager(), AlertDialogFragment.TAG);
        } else {
            navigationVerification = PageRouter.navigate(activity, route, null,
                    false);
        }

        // ----- Close the drawer after menu item clicked -------
        if (navigationVerification && drawerListener != null) {
            drawerListener.closeDrawer();
        }
    }


    /**
     * Does nothing until onCreate has created the profile child.
     */
    public void refreshProfile() {
        if (profileFragment != null) {
            profileFragment.showCachedProfilePicture();
        }
    }

    @Override
    public void onLogoutError(String errorMessage, ErrorObj error) {
    }

    @Override
    public void onLogoutSuccess(ResponseLogout data) {
        // Marks the application as not in the foreground before finishing the activity that
        // logout() stored.
        MobileApplicationClass.getMobileInstance().setInForeground(false);
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance, with its fields, is kept across configuration changes.
        setRetainInstance(true);
        try {
            if (getActivity() instanceof PrivateActivity) {
                activity = (PrivateActivity) getActivity();
                drawerListener = activity.getSlidingMenu();
            }
            // Uses the activity's fragment manager rather than a child manager, so the profile
            // fragment replaces whatever sits in user_profile_fl in the host layout.
            FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
            profileFragment = DashboardProfileFragment.newInstance();
            transaction.replace(R.id.user_profile_fl, profileFragment);
            transaction.commit();
        } catch (Exception e) {
            // Any exception here, for example from a null activity, is caught and dropped. The
            // fragment then carries on without a profile child.
            e.toString();
        }
    }


}
