/*
 * Lets a signed-in user switch to another of their profiles. The profiles held in
 * SessionInformation are shown as a searchable carousel. Clicking one asks for confirmation, and
 * confirming sends a SelectProfileInput for that profile to SelectProfilePresenter. The presenter
 * answers through the SelectProfileView methods: loading shows or hides the spinner of the root
 * layout; success updates the session, reloads page routes and starts PrivateActivity in a new
 * task; failure offers retry or logout. The host must call setListener before any dialog button is
 * used, because both cancel and success close the dialog through it.
 */
package com.obledor.android.dfcumobile.Private.changeProfile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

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
import com.obledor.android.dfcumobile.SessionActivity;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import carousel.CarouselItem;

import callbacks.DialogListener;

import listeners.CarouselListener;

import java.util.ArrayList;
import java.util.List;

import profiles.ProfileSearchFragment;

import moxy.presenter.InjectPresenter;

public class ChangeProfileContainerFragment extends BaseFragment implements CarouselListener, SelectProfileView {

    /**
     * Derived from the class object, so it is the same for every instance; it is the first
     * argument of each SelectProfileInput this fragment sends.
     */
    private static final Integer classId = ChangeProfileContainerFragment.class.hashCode();

    @InjectPresenter
    SelectProfilePresenter selectProfilePresenter;

    private SuperRelativeLayout loadingLayout;
    private DialogListener listener;
    /**
     * Kept so that a click position can be turned back into a profile when the request is sent.
     */
    private List<UserProfile> profiles;
    /**
     * Index of the last clicked profile, read later by both the confirm action and the retry
     * action.
     */
    private int selectedPosition = 0;
    /**
     * Set to true during success handling when the subscription bit is present;
     * openPrivateActivity then adds the gotoAction extra.
     */
    private boolean subscriptionRequested = false;

    private void showProfileSelector() {
        profiles = SessionInformation.getInstance().getUserProfiles();
        List<CarouselItem> items = new ArrayList<>();
        // When the session holds no list, items stays empty and the search fragment is still
        // shown.
        if (profiles != null) {
            for (int i = 0; i < profiles.size(); i++) {
                Bitmap bm = null;
                // A null or empty image leaves bm null; otherwise the Base64 string is decoded to
                // bytes and then to a bitmap.
                if (profiles.get(i).getImage() != null && !profiles.get(i).getImage().equals("")) {
                    byte[] decodedString = ImageUtils.decodeBase64(profiles.get(i).getImage());
                    bm = ImageUtils.decodeBitmap(decodedString);
                }
                // Each item's first argument is its index in profiles, which matches how
                // onProfileClicked uses position as an index into that same list.
                items.add(new CarouselItem(i, 0, profiles.get(i).getName(), 14.0F, 2, 0, bm));
            }
        }

        ProfileSearchFragment profileSearchFragment = ProfileSearchFragment.newInstance(items,
                getResources().getString(R.string.contract_profile_search),
                getResources().getString(R.string.contract_profile_no_results), this, false);

        // getFragmentManager can be null once the fragment is detached, and then the selector is
        // not shown.
        FragmentManager fm = getFragmentManager();
        if (fm != null)
            fm.beginTransaction()
                    .replace(R.id.profile_selector_fl, profileSearchFragment, profileSearchFragment.getClass().getSimpleName())
                    .commit();

    }

    public static ChangeProfileContainerFragment newInstance() {
        return new ChangeProfileContainerFragment();
    }

    private void openPrivateActivity() {
        // The app is marked as in the foreground before the launch. The intent flags clear the
        // current task, so PrivateActivity becomes the root of a new task and the earlier screens
        // are gone.
        MobileApplicationClass.getInstance().setInForeground(true);
        Intent intent = new Intent(getActivity(), PrivateActivity.class);

        if (subscriptionRequested) {
            intent.putExtra("gotoAction", "TFSubscriptionPage");
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Needs the listener given to setListener.
        listener.dismissDialog();
    }

    @Override
    public void showSelectProfile(ResponseSelectProfile response) {
        // The session's active flag is taken from the corporate value of the returned user type,
        // and the page routes are reloaded before PrivateActivity is started.
        SessionInformation.getInstance().setSessionActive(response.getResult().getUserType().getCorporate());
        PageRouter.reloadPages();

        List<? extends ExtendedProperty> extendedProperties = response.getResult().getExtendedProperties();
        if (extendedProperties != null && extendedProperties.size() > 0) {
            for (ExtendedProperty extendedProperty : extendedProperties) {
                // The value of property 1000 is parsed as an integer and tested for the bit worth
                // 2. For example, "3" gives 3 & 2 = 2 and requests the subscription page, while
                // "1" gives 0 and does not. A non-numeric value throws NumberFormatException
                // before PrivateActivity opens.
                if (extendedProperty.getExtendedPropertyId() == 1000) {
                    if ((Integer.parseInt(extendedProperty.getExtendedPropertyValue()) & 2) == 2) {
                        subscriptionRequested = true;
                    }
                }
            }
            // PrivateActivity opens whether or not any extended properties were returned.
            openPrivateActivity();
        } else {
            openPrivateActivity();
        }
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void hideLoading() {
        loadingLayout.hideLoadingView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The retained instance keeps profiles, selectedPosition and the other fields across
        // configuration changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_profile_container, container, false);
        // The root of the layout is cast to SuperRelativeLayout, so the layout's top element must
        // be one; the spinner starts hidden.
        loadingLayout = (SuperRelativeLayout) view;
        loadingLayout.hideLoadingView();

        showProfileSelector();

        return view;
    }

    @Override
    public void onProfileClicked(int position) {
        selectedPosition = position;

        // Confirm reads selectedPosition when the button is pressed, so it sends the last clicked
        // profile.
        Action confirmClicked = new Action() {
            @Override
            public void execute() {
                SelectProfileInput selectProfileInput = new SelectProfileInput(classId, null, profiles.get(selectedPosition));
                selectProfilePresenter.selectProfile(selectProfileInput);
            }
        };

        // Cancel closes the whole host dialog through the listener, not only this alert.
        Action cancelClicked = new Action() {
            @Override
            public void execute() {
                listener.dismissDialog();
            }
        };

        AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(AlertDialogFragment.AlertType.WARNING.getCode());
        alertDialog.titleText = new ZensaTiaTextObject(getResources().getString(R.string.change_profile_title));
        alertDialog.messageText = new ZensaTiaTextObject(getResources().getString(R.string.change_profile_confirmation_dialog));
        alertDialog.firstButtonObject = new AlertButtonObject(getResources().getString(R.string.changeProfile_confirmButton), confirmClicked);
        alertDialog.secondButtonObject = new AlertButtonObject(getResources().getString(R.string.general_cancel), cancelClicked);
        alertDialog.show(getFragmentManager(), AlertDialogFragment.TAG);
    }

    @Override
    public void showSelectProfileError(String message, ErrorObj error) {
        Action btnRetryClicked = new Action() {
            @Override
            public void execute() {
                // Retry builds the same request again from selectedPosition, so it targets the
                // profile whose selection failed.
                SelectProfileInput selectProfileInput = new SelectProfileInput(classId, null, profiles.get(selectedPosition));
                selectProfilePresenter.selectProfile(selectProfileInput);
            }
        };

        Action btnLogoutClicked = new Action() {
            @Override
            public void execute() {
                // Logout casts the host activity, so this fragment must live in a SessionActivity;
                // when the fragment is detached, nothing happens.
                if (getActivity() != null) {
                    ((SessionActivity) getActivity()).logoutUser();
                }
            }
        };

        AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(AlertDialogFragment.AlertType.ERROR.getCode());
        alertDialog.messageText = new ZensaTiaTextObject(message);
        alertDialog.firstButtonObject = new AlertButtonObject(getResources().getString(R.string.error_retry), btnRetryClicked);
        alertDialog.secondButtonObject = new AlertButtonObject(getResources().getString(R.string.general_logout), btnLogoutClicked);
        // The alert cannot be cancelled, so the user must choose retry or logout to leave it.
        alertDialog.cancelable = false;
        alertDialog.show(getFragmentManager(), AlertDialogFragment.TAG);
    }

    @Override
    public void showLoading() {
        loadingLayout.showLoadingView();
    }
}
