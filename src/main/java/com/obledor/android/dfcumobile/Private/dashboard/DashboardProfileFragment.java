/*
 * Shows the signed-in user's picture, name and profile in the dashboard header, and fetches the
 * customer image from the server each time the view is created. The presenter replies through
 * onBase64Loaded, which decodes the Base64 text into a bitmap, stores it as the session avatar and
 * in CustomLogin, shows it, and asks a PrivateActivity host to refresh the dashboard; failures
 * store the bundled default photo instead. The instance is retained across configuration changes,
 * while profilePictureView is looked up again each time the view is created.
 */
package com.obledor.android.dfcumobile.Private.dashboard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.base642.CustomerImageView;
import app.ui.SessionState;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.customerImage.CustomerImagePresenter;
import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import moxy.presenter.InjectPresenter;

public class DashboardProfileFragment extends BaseFragment implements CustomerImageView {

    private static final String TAG = DashboardProfileFragment.class.getSimpleName();
    private static final Integer classId = DashboardProfileFragment.class.hashCode();
    private CircleImageView profilePictureView;

    @InjectPresenter
    CustomerImagePresenter customerImagePresenter;

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    public static DashboardProfileFragment newInstance() {
        return new DashboardProfileFragment();
    }


    /**
     * There are three outcomes. A valid image is stored and shown. Text that is not valid Base64
     * shows and stores the default photo without touching the avatar. A null or empty result
     * stores the default photo, clears the avatar and refreshes the dashboard. Bytes that decode
     * but are not an image, or a session without an id, change nothing.
     */
    @Override
    public void onBase64Loaded(ResponseBase64 responseBase64) {
        if (responseBase64 != null && responseBase64.getBase64Result() != null && !responseBase64.getBase64Result().isEmpty()) {
            byte[] imageBase64;
            try {
                imageBase64 = Base64.decode(responseBase64.getBase64Result(), Base64.DEFAULT);
            } catch (IllegalArgumentException ex) {
                // Null makes the image branch below skip.
                imageBase64 = null;
                CustomLogin.setPicture(BitmapFactory.decodeResource(getResources(), R.drawable.user_photo_login));
                profilePictureView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.user_photo_login));
            }
            if (imageBase64 != null) {
                Bitmap imageBitmap = BitmapFactory.decodeByteArray(imageBase64, 0, imageBase64.length);
                // The avatar is set before refreshDashboard is called, so
                // DashboardFragmentTablet.loadProfilePicture, which reads getAvatar, gets the new
                // bitmap if it runs from that refresh.
                if (imageBitmap != null && SessionInformation.getInstance() != null && SessionInformation.getInstance().getSessionId() != null) {
                    SessionInformation.getInstance().setAvatar(imageBitmap);
                    if (getActivity() instanceof PrivateActivity && getActivity() != null) {
                        ((PrivateActivity) getActivity()).refreshDashboard();
                    }
                    profilePictureView.setImageBitmap(imageBitmap);
                    // Saves the user id, session id and bitmap; the last argument is left null.
                    CustomLogin.addNewUser(SessionInformation.getInstance().getUserId(), SessionInformation.getInstance().getSessionId(), imageBitmap, null);
                    CustomLogin.setPicture(imageBitmap);
                }
            }
        } else {
            CustomLogin.addNewUser(SessionInformation.getInstance().getUserId(), SessionInformation.getInstance().getSessionId(), BitmapFactory.decodeResource(getResources(), R.drawable.user_photo_login), null);
            CustomLogin.setPicture(BitmapFactory.decodeResource(getResources(), R.drawable.user_photo_login));
            profilePictureView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.user_photo_login));
            // Clearing the avatar makes getAvatar readers, such as
            // DashboardFragmentTablet.loadProfilePicture, fall back to the default photo.
            SessionInformation.getInstance().setAvatar(null);
            if (getActivity() instanceof PrivateActivity && getActivity() != null) {
                ((PrivateActivity) getActivity()).refreshDashboard();
            }
        }
    }

    public void loadCustomerImage() {
        BaseInput baseInput = new BaseInput(classId, null);
        customerImagePresenter.loadCustomerImage(baseInput);
    }

    public void showCachedProfilePicture() {
        // Does nothing before the first onCreateView or while no avatar is cached; any exception
        // while setting the bitmap is ignored.
        if (profilePictureView != null && SessionInformation.getInstance().getAvatar() != null) {
            try {
                profilePictureView.setImageBitmap(SessionInformation.getInstance().getAvatar());
            }catch (Exception ex){}
        }
    }

    @Override
    public void onError(String message, ErrorObj errorObj) {
        // A missing session id is stored as an empty string; the picture view and the avatar are
        // left as they were.
        CustomLogin.addNewUser(SessionInformation.getInstance().getUserId(), SessionInformation.getInstance().getSessionId() != null ? SessionInformation.getInstance().getSessionId() : "", BitmapFactory.decodeResource(getResources(), R.drawable.user_photo_login), null);
        CustomLogin.setPicture(BitmapFactory.decodeResource(getResources(), R.drawable.user_photo_login));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its presenter field, across configuration changes;
        // onCreateView still runs again and rebinds profilePictureView.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View profileFragment = inflater.inflate(R.layout.fragment_dashboard_profile, container, false);

        // Must be set before loadCustomerImage, because the image callbacks write to this view.
        profilePictureView = profileFragment.findViewById(R.id.dashboard_profile_picture_iv);

        // Every view creation sends a new image request, including after a configuration change on
        // the retained instance.
        loadCustomerImage();

        Button changeProfileButton = profileFragment.findViewById(R.id.change_profile_btn);
        changeProfileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChangeProfileDialog();
            }
        });

        // The change-profile button is hidden when the session reports itself enabled.
        if (SessionState.getInstance() != null && SessionInformation.getInstance().isEnabled()) {
            changeProfileButton.setVisibility(View.GONE);
        }

        // The outer check already requires a user name, so the contract line is filled only when
        // both a name and a current profile exist.
        if (SessionInformation.getInstance() != null && SessionInformation.getInstance().getUserName() != null) {
            if (SessionInformation.getInstance().getUserName() != null) {
                TextView dashboardNameTextView = profileFragment.findViewById(R.id.dashboard_username_tv);
                dashboardNameTextView.setText(SessionInformation.getInstance().getUserName());
            }
            if (SessionInformation.getInstance().getCurrentUserProfile() != null) {
                TextView dashboardContractTextView = profileFragment.findViewById(R.id.dashboard_contract_tv);
                dashboardContractTextView.setText(SessionInformation.getInstance().getCurrentUserProfile().getName());
            }
        }

        return profileFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
