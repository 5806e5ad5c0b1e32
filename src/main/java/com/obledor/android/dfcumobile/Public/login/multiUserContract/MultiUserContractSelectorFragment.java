/*
 * Shows the profiles stored in the current session as either a carousel or a searchable list, lets
 * the user pick one, and sends that pick to a SelectProfilePresenter. onCreateView inflates the
 * layout and calls initViews, which builds one CarouselItem per profile and starts in carousel
 * mode. The "view as" text swaps the child fragment held in profile_selector_fl between the two
 * modes. A pick from the select button or from onItemSelected records selectedPosition and calls
 * selectProfile. The presenter replies through showSelectProfile, which opens PrivateActivity, or
 * through showSelectProfileError, which offers a retry with the same position or a logout.
 */
package com.obledor.android.dfcumobile.Public.login.multiUserContract;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.obledor.com.uicomponents.carousel.CarouselFragment;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;
import alert.ZensaTiaTextObject;

import app.filter.PageRouter;
import app.login.SelectProfileView;
import util.ImageUtils;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.login.SelectProfilePresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.login.SelectProfileInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedProperty;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.MobileApplicationClass;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Public.PublicActivity;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import carousel.CarouselItem;

import listeners.CarouselListener;

import java.util.ArrayList;
import java.util.List;

import profiles.ProfileSearchFragment;

import moxy.presenter.InjectPresenter;

public class MultiUserContractSelectorFragment extends BaseFragment implements CarouselListener, SelectProfileView {

    private static final String TAG = MultiUserContractSelectorFragment.class.getSimpleName();
    /**
     * Hash code of the class object, passed as the first argument of every SelectProfileInput
     * built here; it stays the same within one run of the process.
     */
    private static final Integer selectorId = MultiUserContractSelectorFragment.class.hashCode();

    private SuperRelativeLayout rootLayout;
    private TextView welcomeTextView;
    private TextView viewAsTextView;
    /**
     * Kept in the same order as profileItems (item i is built from profile i with id i), so a
     * carousel page index or a selectedPosition can index this list directly.
     */
    private List<UserProfile> userProfiles;
    private List<CarouselItem> profileItems;
    private String welcomeName;
    /**
     * True while the carousel is shown; onViewAsClickListener reads it to decide which mode to
     * switch to.
     */
    private boolean isSliderMode;
    private FrameLayout profileSelectorLayout;
    /**
     * The child currently placed in profile_selector_fl: a CarouselFragment in slider mode or a
     * ProfileSearchFragment in list mode.
     */
    private Fragment selectorFragment;
    private Button selectButton;
    private Button sliderCancelButton;
    private Button listCancelButton;
    /**
     * Index into userProfiles of the last profile sent to the presenter; the retry action in the
     * error dialog reuses it.
     */
    private int selectedPosition = 0;
    /**
     * Pixel margins for the selector container, computed once in initViews.
     */
    private int topMargin = 0;
    private int sideMargin = 0;
    private int bottomMargin = 0;

    /**
     * One params object shared by both modes; each mode sets all four margins before applying it,
     * so no value is left over from the other mode.
     */
    private ViewGroup.MarginLayoutParams contentLayoutParams;

    @InjectPresenter
    SelectProfilePresenter selectProfilePresenter;

    public MultiUserContractSelectorFragment() {
        // Required empty public constructor
    }

    private void showSlider(){
        isSliderMode = true;

        // The carousel receives this fragment as its listener, so a tap on an item can also reach
        // onItemSelected.
        selectorFragment = CarouselFragment.newInstance(profileItems, 3, 0, true, this);
        replaceSelectorFragment();

        // Only the carousel needs an explicit select button, because selectButton reads the
        // current page; the list selects through the item callback instead.
        selectButton.setVisibility(View.VISIBLE);
        sliderCancelButton.setVisibility(View.VISIBLE);
        listCancelButton.setVisibility(View.GONE);

        // The label names the mode the user can switch to, not the mode now shown.
        viewAsTextView.setText(getResources().getString(R.string.contract_profile_view_list));
        // The carousel uses only a top margin, with no side or bottom space.
        contentLayoutParams.setMargins(0, topMargin, 0, 0);
        profileSelectorLayout.setLayoutParams(contentLayoutParams);
    }

    /**
     * When the fragment is not attached the manager is null and nothing is replaced, but the
     * callers still change buttons and margins.
     */
    private void replaceSelectorFragment(){
        FragmentManager fragmentManager = getFragmentManager();
        if(fragmentManager == null)
            return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Tags the child with its simple class name; replace removes whichever selector was there
        // before.
        transaction.replace(R.id.profile_selector_fl, selectorFragment, selectorFragment.getClass().getSimpleName()).commit();
    }

    /**
     * Needs rootLayout to be inflated first, since every view lookup goes through it.
     */
    private void initViews(){
        //Prepare profile items
        userProfiles = SessionInformation.getInstance().getUserProfiles();
        profileItems = new ArrayList<>();
        // With no profiles in the session, profileItems stays empty and an empty selector is
        // shown.
        if(userProfiles != null){
            for (int i = 0; i < userProfiles.size(); i++){
                Bitmap profileImage = null;
                // Decodes the image only when the string is non-null and non-empty; otherwise the
                // item gets a null bitmap.
                if(userProfiles.get(i).getImage() != null && !userProfiles.get(i).getImage().equals(""))
                    profileImage = ImageUtils.toBitmap(ImageUtils.decode(userProfiles.get(i).getImage()));
                CarouselItem item = new CarouselItem(i, 0, userProfiles.get(i).getName(), 14f, 2, getResources().getColor(R.color.white), profileImage);
                profileItems.add(item);
            }
        }

        //Get username
        if( SessionInformation.getInstance() != null &&  SessionInformation.getInstance().getUserName() != null){
            String username = SessionInformation.getInstance().getUserName();
            // Boxed index of the first space, or -1 when there is none. For "first last" the
            // welcome shows "first"; a name with no space is shown whole.
            Integer spaceIndex = username.indexOf(" ");
            if (spaceIndex != -1){
                welcomeName = username.substring(0, spaceIndex.intValue());
            }else {
                welcomeName = username;
            }
        }
        welcomeTextView = rootLayout.findViewById(R.id.select_your_profile_tv);
        // With no user name, an empty string is placed into the welcome text.
        if(welcomeName != null)
            welcomeTextView.setText(getResources().getString(R.string.contract_profile_welcome, welcomeName));
        else
            welcomeTextView.setText(getResources().getString(R.string.contract_profile_welcome, ""));

        viewAsTextView = rootLayout.findViewById(R.id.view_as_tv);
        viewAsTextView.setOnClickListener(onViewAsClickListener);
        profileSelectorLayout = rootLayout.findViewById(R.id.profile_selector_fl);

        selectButton = rootLayout.findViewById(R.id.select_btn);
        selectButton.setOnClickListener(onSelectClickListener);
        sliderCancelButton = rootLayout.findViewById(R.id.cancel_slider_btn);
        // Both cancel buttons do the same thing and log out to the login screen; only their
        // visibility differs by mode.
        sliderCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getActivity() != null)
                    ((PublicActivity)getActivity()).logoutToLogin();
            }
        });
        listCancelButton = rootLayout.findViewById(R.id.cancel_list_btn);
        listCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getActivity() != null)
                    ((PublicActivity)getActivity()).logoutToLogin();
            }
        });
        // Top and side margins share R.dimen.margin. The bottom margin adds one generic button
        // height and general_margin_40, and only list mode uses it.
        topMargin = Math.round(getActivity().getResources().getDimension(R.dimen.margin));
        sideMargin = Math.round(getActivity().getResources().getDimension(R.dimen.margin));
        bottomMargin = Math.round(getActivity().getResources().getDimension(R.dimen.generic_button_height) + getActivity().getResources().getDimension(R.dimen.general_margin_40));
        contentLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Always opens in carousel mode, including when the view is rebuilt.
        showSlider();
    }

    private void showList(){
        isSliderMode = false;

        // The list gets a search hint, a "no results" text and this fragment as its listener, so a
        // tapped item arrives in onItemSelected.
        selectorFragment = ProfileSearchFragment.newInstance(profileItems, getResources().getString(R.string.contract_profile_search), getResources().getString(R.string.contract_profile_no_results), this, true);
        replaceSelectorFragment();

        selectButton.setVisibility(View.GONE);
        sliderCancelButton.setVisibility(View.GONE);
        listCancelButton.setVisibility(View.VISIBLE);

        viewAsTextView.setText(getResources().getString(R.string.contract_profile_view_slider));
        // List mode gets margins on all four sides, unlike the slider.
        contentLayoutParams.setMargins(sideMargin, topMargin, sideMargin, bottomMargin);
        profileSelectorLayout.setLayoutParams(contentLayoutParams);
    }

    private View.OnClickListener onViewAsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(isSliderMode){
                showList();
            }else{
                showSlider();
            }
        }
    };

    private View.OnClickListener onSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The cast only holds in slider mode, which is the only mode where this button is
            // visible; the current page is used as the index into userProfiles.
            selectedPosition = ((CarouselFragment)selectorFragment).getCurrentPage();

            //Select profile
            SelectProfileInput selectProfileInput = new SelectProfileInput(selectorId, null, userProfiles.get(selectedPosition));
            selectProfilePresenter.selectProfile(selectProfileInput);
        }
    };

    public static MultiUserContractSelectorFragment newInstance() {
        MultiUserContractSelectorFragment fragment = new MultiUserContractSelectorFragment();
        return fragment;
    }

    private void goToPrivateActivity() {
        // Marks the application as logged in before the private screen starts.
        MobileApplicationClass.getInstance().setLoggedIn(true);

        Intent privateIntent = new Intent(getActivity(), PrivateActivity.class);
        // A pending status message on the LoginActivity is forwarded as the "gotoAction" extra and
        // then cleared, so it is not sent twice.
        if (getActivity() != null && getActivity() instanceof LoginActivity && ((LoginActivity) getActivity()).getStatusMessage() != null) {
            privateIntent.putExtra("gotoAction", ((LoginActivity) getActivity()).getStatusMessage());
            ((LoginActivity) getActivity()).setStatusMessage(null);
        }
        startActivity(privateIntent);
        // Finishes the login host so that Back does not return to profile selection.
        getActivity().finish();
    }

    /**
     * Does nothing when the host is not a LoginActivity, so in that case the user is not navigated
     * anywhere.
     */
    private void goToSubscriptionPage() {
        if (getActivity() != null && getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).setStatusMessage("TFSubscriptionPage");
            goToPrivateActivity();
        }
    }

    //region SelectProfileView
    @Override
    public void showSelectProfile(ResponseSelectProfile selectProfile) {
        // The corporate flag of the chosen profile's user type is what gets stored as the
        // session's active state.
        SessionInformation.getInstance().setSessionActive(selectProfile.getResult().getUserType().getCorporate());

        // Page routing is reloaded for the new profile before any navigation.
        PageRouter.reloadPages();
        List<? extends ExtendedProperty> extendedProperties = selectProfile.getResult().getExtendedProperties();
        if (extendedProperties != null && extendedProperties.size() > 0) {
            for (ExtendedProperty extendedProperty : extendedProperties) {
                // Flag 2 in property 1000 sends the user to the subscription page
                if (extendedProperty.getExtendedPropertyId().intValue() == 1000) {

                    if ((Integer.parseInt(extendedProperty.getExtendedPropertyValue()) & 2) == 2) {
                        goToSubscriptionPage();
                    } else {
                        goToPrivateActivity();
                    }
                    return;
                }
            }
            // Reached when no property has id 1000.
            goToPrivateActivity();
        } else {
            goToPrivateActivity();
        }
    }

    @Override
    public void showSelectProfileError(String message, ErrorObj errorObj) {
        Action tryAgainAction = new Action() {
            @Override
            public void execute() {
                //Select profile
                SelectProfileInput selectProfileInput = new SelectProfileInput(selectorId, null, userProfiles.get(selectedPosition));
                selectProfilePresenter.selectProfile(selectProfileInput);
            }
        };
        Action logoutAction = new Action() {
            @Override
            public void execute() {
                if(getActivity() != null)
                    ((PublicActivity)getActivity()).logoutToLogin();
            }
        };
        AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(AlertDialogFragment.AlertType.ERROR.getCode());
        alertDialogFragment.messageText = new ZensaTiaTextObject(message);
        alertDialogFragment.firstButtonObject = new AlertButtonObject(getResources().getString(R.string.error_retry), tryAgainAction);
        alertDialogFragment.secondButtonObject = new AlertButtonObject(getResources().getString(R.string.general_logout), logoutAction);
        // The dialog can't be dismissed, so the user must choose either retry or logout.
        alertDialogFragment.cancelable = false;
        alertDialogFragment.show(getFragmentManager(), AlertDialogFragment.TAG);
    }
    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this instance across configuration changes, so fields such as userProfiles
        // survive. onCreateView still runs initViews again, which rebuilds the items and returns
        // to slider mode.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_multiuser_contract, container, false);
        // The custom layout is initialised before initViews looks up its children.
        rootLayout.init();

        initViews();

        // Makes the login host's content visible again once this screen is ready.
        hideLoading();

        return rootLayout;
    }

    @Override
    public void onItemSelected(int position) {
        // Called by the child selector; position is used as an index into userProfiles and is
        // stored for a later retry.
        selectedPosition = position;

        //Select profile
        SelectProfileInput selectProfileInput = new SelectProfileInput(selectorId, null, userProfiles.get(position));
        selectProfilePresenter.selectProfile(selectProfileInput);
    }

    @Override
    public void showLoading() {
        // Loading is shown by hiding the LoginActivity content; with any other host nothing
        // changes.
        if(getActivity() instanceof LoginActivity)
            ((LoginActivity) getActivity()).hideContentLayout();
    }

    @Override
    public void hideLoading() {
        if(getActivity() instanceof LoginActivity)
            ((LoginActivity) getActivity()).showContentLayout();
    }

}
