/*
 * Shows the public screen before sign-in: a pager of account widgets, or a slider campaign in its
 * place, plus buttons that switch the host LoginActivity to another screen. onCreateView wires the
 * buttons and then starts the widget request. While the presenter works, the content layout is
 * hidden and SystemWidget.enabled is false. The success or failure callback shows the content
 * again and either fills the pager or shows an error dialog. When widgets are turned off in
 * ConfigData, or none are visible, the campaign fragment fills slider_campaign_fl instead.
 */
package com.obledor.android.dfcumobile.Public.preLogin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import views.PreLoginWidgetsView;

import com.booking.rtlviewpager.RtlViewPager;
import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.widgets.PreLoginWidgetsPresenter;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.input.widgets.WidgetsInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Public.campaigns.NewSliderCampaignFragment;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;
import com.obledor.android.dfcumobile.widgetModule.SystemWidget;

import app.zensatia.ZensaTiaFragment;
import app.zensatia.ZensaTiaText;
import prelogin.PreLoginWidget;
import prelogin.WidgetPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class PreLoginFragment extends BaseFragment implements PreLoginWidgetsView {

    public static final String TAG = PreLoginFragment.class.getSimpleName();

    /**
     * This is the class's hash, so every instance passes the same value as the first WidgetsInput
     * argument.
     */
    private static final Integer FRAGMENT_HASH = PreLoginFragment.class.hashCode();

    @InjectPresenter
    PreLoginWidgetsPresenter preLoginWidgetsPresenter;

    /**
     * Assigned in onCreateView. showWidgets fills it when the success callback arrives.
     */
    private RtlViewPager viewPager;
    private WidgetsViewPagerIndicatorView indicatorView;
    /**
     * Kept so the next permission error can dismiss the dialog already showing before it opens a
     * new one.
     */
    private ZensaTiaFragment messageDialog;

    /**
     * Left empty: this screen does not react to the database store results.
     */
    @Override
    public void onStoredFavouritesIdWidgetsInDatabaseResult(Boolean success) {

    }

    @Override
    public void onStoredProductsIdWidgetsInDatabaseResult(Boolean success) {

    }

    private void loadPreLoginWidgets() {
        // The request is skipped only when both widget kinds are disabled. If only one is enabled,
        // the presenter is still asked.
        if (!ConfigData.isProductsWidgetsEnabled() && !ConfigData.isFavouritesWidgetsEnabled()) {
            showSliderCampaign();
        } else {
            hideContentLayout();
            // Kept false while the request is in flight. onGetPreLoginWidgetsSuccess sets it back
            // to true and refreshes.
            SystemWidget.enabled = false;
            WidgetsInput input = new WidgetsInput(FRAGMENT_HASH, null, null);
            preLoginWidgetsPresenter.loadWidgetsWithAuth(input);
        }
    }

    /**
     * Only the products flag is checked here. With favourites enabled and products disabled, the
     * call ends in the campaign. Example: three widgets whose visibleInPreLogin values are null,
     * false and true give one page. Zero visible widgets also fall back to the campaign.
     */
    private void showWidgets(List<PreLoginWidgets> preLoginWidgets) {
        if (!ConfigData.isProductsWidgetsEnabled()) {
            showSliderCampaign();
            return;
        }

        List<PreLoginWidget> widgetItems = new ArrayList<>();
        for (PreLoginWidgets widgets : preLoginWidgets) {
            // The null check comes first so that unboxing a missing Boolean cannot throw.
            if (widgets.getVisibleInPreLogin() != null && widgets.getVisibleInPreLogin()) {
                // Every visible widget must carry a widget account. A null account throws here.
                widgetItems.add(new PreLoginWidget(
                        widgets.getName(),
                        widgets.getWidgetAccount().getBalance(),
                        widgets.getWidgetAccount().getCurrency(),
                        widgets.getType(),
                        widgets.getWidgetAccount().getAccountNumber(),
                        widgets.getWidgetAccount().getPercentage(),
                        widgets.getWidgetAccount().getValueForPercentage()));
            }
        }

        if (widgetItems.size() > 0) {
            WidgetPagerAdapter adapter = new WidgetPagerAdapter(getContext(), widgetItems);
            viewPager.setAdapter(adapter);

            // The flag must be set before setViewPager, because setViewPager builds the dots from
            // it at once.
            indicatorView.setShouldShowFirst(true);
            indicatorView.setViewPager(viewPager);
        } else {
            showSliderCampaign();
        }
    }

    /**
     * The campaign lives in this fragment's own view, so it comes and goes with it.
     */
    private void showSliderCampaign() {
        NewSliderCampaignFragment fg = NewSliderCampaignFragment.newInstance();
        // replace swaps out any earlier campaign in the container, so repeated fallbacks do not
        // stack fragments.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.slider_campaign_fl, fg)
                .commit();
    }

    @Override
    public void onGetPreLoginFavouritesWidgetsFailed(String er, ErrorObj errorObj) {
        // The content layout was hidden before the request, so it is shown again before the error
        // dialog appears.
        showContentLayout();
        showErrorDialog(getString(R.string.error_generic_server_error_message));
    }

    @Override
    public void onGetPreLoginWidgetsFailed(String er, ErrorObj provider) {
        showContentLayout();
        showErrorDialog(getString(R.string.error_generic_server_error_message));
    }

    /**
     * Left empty: favourites results are not shown on this screen.
     */
    @Override
    public void onGetFavouritesIdWidgetsSuccess(ArrayList<String> l) {
    }

    @Override
    public void onGetPreLoginFavouritesWidgetsSuccess(ArrayList<Favourite> l) {
    }

    @Override
    public void onGetPreLoginWidgetsSuccess(ArrayList<PreLoginWidgets> preLoginWidgets) {
        // The layout is shown first. Then the pager, or the campaign, fills it.
        showContentLayout();
        showWidgets(preLoginWidgets);
        // SystemWidget is enabled again only on success. On failure it stays as
        // loadPreLoginWidgets left it.
        SystemWidget.enabled = true;
        SystemWidget.refreshWidgets();
    }

    @Override
    public void onMandatoryPermissionsFailed(String er, ErrorObj error, List<String> listEr) {
        // Dismissing the previous dialog means only one error dialog is open at a time.
        if(messageDialog != null)
            messageDialog.dismiss();
        messageDialog = ZensaTiaFragment.newInstance(ZensaTiaFragment.ZensaTiaType.ERROR.getCode(), new ZensaTiaText(er));
        messageDialog.titleText = new ZensaTiaText(getResources().getString(R.string.general_alert));
        // Shown through the activity's fragment manager, so the dialog is not tied to this
        // fragment's child fragments.
        messageDialog.show(getActivity().getSupportFragmentManager(), ZensaTiaFragment.TAG);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The toolbar is set here because resetToolbar reaches into the activity's views.
        resetToolbar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() != null) {
            // Both window flags are cleared, so this screen is laid out under the status bar and
            // within the system insets.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        // The root of fragment_pre_login must be a RelativeLayout, or this cast fails.
        RelativeLayout v = (RelativeLayout) inflater.inflate(R.layout.fragment_pre_login, container, false);
        viewPager = (RtlViewPager) v.findViewById(R.id.pagerView);
        indicatorView = (WidgetsViewPagerIndicatorView) v.findViewById(R.id.indicatorView);
        Button loginButton = (Button) v.findViewById(R.id.login_button);
        TextView onBoardingTextView = (TextView) v.findViewById(R.id.on_boarding_tv);

        // The label comes from the application's UI context resources, not from this fragment's
        // context.
        loginButton.setText(CoreApplicationClass.getInstance().getUiContext().getResources().getText(R.string.login_login));
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button acts only when hosted by LoginActivity. Under any other host the
                // click does nothing.
                if (getActivity() instanceof LoginActivity) {
                    ((LoginActivity) getActivity()).setCurrentScreen(LoginActivity.LoginScreen.LOGIN);
                    ((LoginActivity) getActivity()).showCurrentScreen();
                }
            }
        });

        Button openAccountButton = (Button) v.findViewById(R.id.login_open_account);
        openAccountButton.setText(CoreApplicationClass.getInstance().getUiContext().getResources().getText(R.string.generic_openAccount));
        openAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof LoginActivity) {
                    ((LoginActivity) getActivity()).setCurrentScreen(LoginActivity.LoginScreen.DIGITAL_ONBOARDING);
                    ((LoginActivity) getActivity()).showCurrentScreen();
                }
            }
        });
        // The button is hidden, but its listener stays attached.
        openAccountButton.setVisibility(View.GONE);

        onBoardingTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof LoginActivity) {
                    ((LoginActivity) getActivity()).setCurrentScreen(LoginActivity.LoginScreen.ON_BOARDING);
                    ((LoginActivity) getActivity()).showCurrentScreen();
                }
            }
        });

        // viewPager and indicatorView are already assigned at this point, so a result that arrives
        // later can fill them.
        loadPreLoginWidgets();

        // Any BaseActivity host gets its toolbar hidden, and its icon is set to a transparent
        // colour.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideToolbar();
            ((BaseActivity) getActivity()).setToolbarIcon(R.color.transparent);
        }

        return v;
    }

    @Override
    public void resetToolbar() {
        hideLogoToolbar();
        hideToolbarContainer();
        hideSettingsToolbar();
        showOtherOptionsToolbar();
        if (getActivity() instanceof LoginActivity)
            getActivity().findViewById(R.id.toolbar_other_options_ll).setOnClickListener(((LoginActivity) getActivity()).optionsLoginClickListener());
    }

    /**
     * Both methods forward to LoginActivity and do nothing under any other host.
     */
    public void showContentLayout() {
        if (getActivity() instanceof LoginActivity)
            ((LoginActivity) getActivity()).showContentLayout();
    }

    public void hideContentLayout() {
        if (getActivity() instanceof LoginActivity)
            ((LoginActivity) getActivity()).hideContentLayout();
    }
}
