package com.obledor.android.dfcumobile.Public.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.dfcumobile.Public.PublicActivity;
import com.obledor.android.dfcumobile.Public.SettingsActivity;
import com.obledor.android.dfcumobile.Public.belneNex.BelneNexManagerFragment;
import com.obledor.android.dfcumobile.Public.login.multiUserContract.MultiUserContractSelectorFragment;
import com.obledor.android.dfcumobile.Public.onBoarding.OnBoardingManagerFragment;
import com.obledor.android.dfcumobile.Public.passwordRecovery.PasswordRecoveryManagerFragment;
import com.obledor.android.dfcumobile.Public.preLogin.PreLoginFragment;
import com.obledor.android.dfcumobile.Public.preLogin.forYou.ForYouListFragment;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;
import app.model.releasenotes.ReleaseNotesInfo;
import app.toolbar.ToolbarManager;
import app.ui.SessionState;
import app.util.LocaleUtils;
import prelogin.PreLoginFragment2;

/**
 * Host of everything a user does before logging in. It starts on the pre-login home
 * (PreLoginFragment) and switches, in R.id.content_frame, to the screen its fragments ask for
 * through setCurrentScreen + showCurrentScreen (kept on the back stack) or applyCurrentScreen
 * (replacing the current screen). The splash hands it the release notes ("releaseNotes"); a
 * logout into a multi-contract session opens it on the contract selector
 * ("multiUserContractSelectorScreen").
 */
public class LoginActivity extends PublicActivity {

    public static final String TAG = LoginActivity.class.getSimpleName();
    public static final String EXTRA_RELEASE_NOTES = "releaseNotes";
    public static final String EXTRA_MULTI_USER_CONTRACT = "multiUserContractSelectorScreen";
    /** The screen to open over the pre-login home (the settings ask for the options after a change). */
    public static final String EXTRA_GOTO_FRAGMENT = "gotoFragment";
    private static final String STATE_CURRENT_SCREEN = "loginCurrentScreen";
    private static final String STATE_STATUS_MESSAGE = "loginStatusMessage";

    /**
     * The screens this activity can show.
     */
    public enum LoginScreen {
        LOGIN,
        OPTIONS_LOGIN,
        FOR_YOU_LOGIN,
        RECOVER_PASSWORD,
        ON_BOARDING,
        DIGITAL_ONBOARDING,
        MULTI_USER_CONTRACT
    }

    /**
     * Full-screen image behind the content; the pre-login options blur the part behind each card.
     */
    public ImageView backgroundImageView;

    private LoginScreen currentScreen = LoginScreen.LOGIN;
    /**
     * Page tag the private area opens after login (for example "TFSubscriptionPage"), or null.
     */
    private String statusMessage;
    private ReleaseNotesInfo releaseNotes;
    private View contentLayout;
    private ProgressBar loadingView;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base.createConfigurationContext(LocaleUtils.getLocaleConfiguration()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setupToolbarViews();
        addBackgroundAndLoadingViews();
        contentLayout = findViewById(R.id.content_frame);
        // A session that ended by timeout or on the server's word is over once the login shows.
        SessionState.getInstance().setReady(false);

        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        boolean openContractSelector = false;
        if (extras != null) {
            if (extras.getSerializable(EXTRA_RELEASE_NOTES) instanceof ReleaseNotesInfo) {
                releaseNotes = (ReleaseNotesInfo) extras.getSerializable(EXTRA_RELEASE_NOTES);
            }
            openContractSelector = extras.getBoolean(EXTRA_MULTI_USER_CONTRACT, false);
        }

        // BaseActivity drops saved fragment state, so a screen is restored only where a fragment was.
        if (savedInstanceState != null && getSupportFragmentManager().findFragmentById(R.id.content_frame) != null) {
            String saved = savedInstanceState.getString(STATE_CURRENT_SCREEN);
            if (saved != null) {
                currentScreen = LoginScreen.valueOf(saved);
            }
            statusMessage = savedInstanceState.getString(STATE_STATUS_MESSAGE);
            // The fragment manager restores the screens that were shown.
            return;
        }

        showPreLogin();
        if (extras != null && extras.getSerializable(EXTRA_GOTO_FRAGMENT) instanceof LoginScreen) {
            setCurrentScreen((LoginScreen) extras.getSerializable(EXTRA_GOTO_FRAGMENT));
            showCurrentScreen();
        }
        if (openContractSelector) {
            setCurrentScreen(LoginScreen.MULTI_USER_CONTRACT);
            showCurrentScreen();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CURRENT_SCREEN, currentScreen.name());
        outState.putString(STATE_STATUS_MESSAGE, statusMessage);
        outState.putParcelable("sessionInformationObject", SessionInformation.getInstance());
    }

    /**
     * The background image sits behind the content and a centred progress bar above it, both in
     * the window's content frame.
     */
    private void addBackgroundAndLoadingViews() {
        ViewGroup root = findViewById(android.R.id.content);
        backgroundImageView = new ImageView(this);
        backgroundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        loadingView = new ProgressBar(this);
        loadingView.setIndeterminate(true);
        loadingView.setVisibility(View.GONE);
        if (root != null) {
            root.addView(backgroundImageView, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            root.addView(loadingView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public void setCurrentScreen(LoginScreen currentScreen) {
        if (currentScreen != null) {
            this.currentScreen = currentScreen;
        }
    }

    /**
     * Shows the current screen over the one on display; back returns to it.
     */
    public void showCurrentScreen() {
        showFragment(createScreen(currentScreen), true);
    }

    /**
     * Shows the current screen in place of the one on display.
     */
    public void applyCurrentScreen() {
        showFragment(createScreen(currentScreen), false);
    }

    /**
     * Back to the pre-login home, dropping every screen opened over it. The change is queued, so
     * the screen that asks for it stays attached until its caller returns.
     */
    public void showPreLogin() {
        showContentLayout();
        currentScreen = LoginScreen.LOGIN;
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        manager.beginTransaction()
                .replace(R.id.content_frame, new PreLoginFragment(), PreLoginFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * The login form over the pre-login home.
     */
    public void showLogin() {
        showPreLogin();
        setCurrentScreen(LoginScreen.LOGIN);
        showCurrentScreen();
    }

    /**
     * With the bank's multi-step setting on (SecurityConfigurationsPresenter keeps it as the
     * session's loggedIn flag), the user's password is asked by the multi-step password step,
     * which the security-question step follows; returns false when the setting is off.
     */
    public boolean showMultiStepPassword(String username) {
        if (!SessionInformation.getInstance().isLoggedIn()) {
            return false;
        }
        showFragment(MultiStepLoginPasswordFragment.newInstance(username), true);
        return true;
    }

    public void showLoginScreen() {
        showLogin();
    }

    public void goBack() {
        onBackPressed();
    }

    private Fragment createScreen(LoginScreen screen) {
        switch (screen) {
            case OPTIONS_LOGIN:
                return new PreLoginFragment2();
            case FOR_YOU_LOGIN:
                return ForYouListFragment.newInstance();
            case RECOVER_PASSWORD:
                return PasswordRecoveryManagerFragment.newInstance();
            case ON_BOARDING:
                return OnBoardingManagerFragment.newInstance();
            case DIGITAL_ONBOARDING:
                return BelneNexManagerFragment.newInstance();
            case MULTI_USER_CONTRACT:
                return MultiUserContractSelectorFragment.newInstance();
            case LOGIN:
            default:
                return LoginFragment.newInstance();
        }
    }

    private void showFragment(Fragment fragment, boolean addToBackStack) {
        showContentLayout();
        String tag = fragment.getClass().getSimpleName();
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(currentScreen.name());
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Loading: the content is hidden and the progress bar shown.
     */
    public void hideContentLayout() {
        if (contentLayout != null) {
            contentLayout.setVisibility(View.INVISIBLE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void showContentLayout() {
        if (contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public ReleaseNotesInfo getReleaseNotes() {
        return releaseNotes;
    }

    public ToolbarManager getToolbarManager() {
        return getToolbarController();
    }

    /**
     * An error with an OK button; with goToLogin the OK button also brings the login form back.
     */
    public void showErrorDialog(String message, final boolean goToLogin) {
        showContentLayout();
        Action okAction = new Action() {
            @Override
            public void execute() {
                if (goToLogin && !isFinishing()) {
                    showLogin();
                }
            }
        };
        showConfirmDialog(getResources().getString(R.string.error_generic_title), message,
                new AlertButtonObject(getResources().getString(R.string.general_ok), okAction),
                AlertDialogFragment.AlertType.ERROR.getCode(), false);
    }

    public View.OnClickListener settingsClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, SettingsActivity.class));
            }
        };
    }

    /**
     * Opens the other pre-login options (for you, contacts, branches).
     */
    public View.OnClickListener optionsLoginClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentScreen(LoginScreen.OPTIONS_LOGIN);
                showCurrentScreen();
            }
        };
    }

    /**
     * Returns to the pre-login home.
     */
    public View.OnClickListener preLoginClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPreLogin();
            }
        };
    }
}
