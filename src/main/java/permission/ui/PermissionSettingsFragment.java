/*
 * Shows a screen explaining that a permission is missing and sends the user to this app's system
 * settings page to grant it. newInstance stores the permission name and the caller's page title as
 * arguments. onCreateView reads them, or BaseFragment page data when present, builds a
 * PermissionInfo and binds it to the views. Each onResume after the first is reported to the grant
 * listener, and both resumes and setup ask the refresh listener to refresh the toolbar.
 */
package permission.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.BaseFragment;

import java.io.Serializable;
import java.util.HashMap;

public class PermissionSettingsFragment extends BaseFragment {

    private ImageView iconView;
    private TextView titleView;
    private TextView messageView;
    private Button actionButton;

    private String permission;
    private String pageTitle;

    private PageRefreshListener refreshListener;
    private PermissionGrantListener grantListener;
    private PermissionInfo permissionInfo;
    private boolean resumedOnce;


    /**
     * Only the read and write contacts permissions map to content. Null or any other name gives
     * null, and the views then keep their layout defaults.
     */
    private PermissionInfo createPermissionInfo(String permission) {
        if (permission == null)
            return null;

        if (permission.equals(Manifest.permission.WRITE_CONTACTS) || permission.equals(Manifest.permission.READ_CONTACTS))
            return new PermissionInfo(R.drawable.access_contacts, getString(R.string.general_needContactPermissionTitle), getString(R.string.general_needContactPermissionMessage));
        else
            return null;
    }

    /**
     * Opens the application details settings screen for this package, where permissions can be
     * toggled. Nothing happens while the fragment is detached, because the package name comes from
     * the activity.
     */
    private void openAppSettings() {
        if (getActivity() != null) {
            Intent intent = new Intent();
            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    /**
     * These argument keys must match those read in readArguments.
     */
    public static PermissionSettingsFragment newInstance(String necessaryPermission, String fromPageTitle) {
        PermissionSettingsFragment fragment = new PermissionSettingsFragment();
        Bundle args = new Bundle();
        args.putString("NecessaryPermission", necessaryPermission);
        args.putString("pageTitle", fromPageTitle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The other-data map of the page data takes priority over the arguments. Missing argument keys
     * default to "", while missing map entries give null. If neither source exists, the
     * permission, title and info stay null.
     */
    private void readArguments() {
        if (getPageData() == null || getPageData().getOtherData() == null) {
            if (getArguments() != null) {
                pageTitle = getArguments().getString("pageTitle", "");
                permission = getArguments().getString("NecessaryPermission", "");
                permissionInfo = createPermissionInfo(permission);
            }

        } else {
            HashMap<String, Object> otherData = getPageData().getOtherData();
            pageTitle = (String) otherData.get("pageTitle");
            permission = (String) otherData.get("NecessaryPermission");
            permissionInfo = createPermissionInfo(permission);
        }
    }

    /**
     * The button is wired even when permissionInfo is null, so settings stay reachable with a
     * blank message.
     */
    private void setupContent() {
        if (permissionInfo != null) {
            iconView.setBackground(getResources().getDrawable(permissionInfo.getIconRes()));
            titleView.setText(permissionInfo.getTitle());
            messageView.setText(permissionInfo.getMessage());
        }

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppSettings();
            }
        });

        resetToolbar();
    }

    @Override
    public void resetToolbar() {
        if (refreshListener != null) {
            refreshListener.onPageRefresh();
        }
    }

    public void setGrantListener(PermissionGrantListener listener) {
        grantListener = listener;
    }

    public void setRefreshListener(PageRefreshListener listener) {
        refreshListener = listener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is reset on each creation, so the first resume of a new instance is never
        // reported as a grant.
        resumedOnce = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activate_permission_on_device_settings, container, false);

        // This must run before setupContent, which renders permissionInfo.
        readArguments();

        iconView = view.findViewById(R.id.permission_icon_iv);
        titleView = view.findViewById(R.id.permission_title_tv);
        messageView = view.findViewById(R.id.permission_message_tv);
        actionButton = view.findViewById(R.id.permission_action_btn);
        setupContent();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(pageTitle);
        resetToolbar();

        // The first resume is the initial display. Any later resume, such as returning from the
        // settings screen, passes the permission name to the listener. This code does not query
        // the actual grant state.
        if (resumedOnce && grantListener != null) {
            grantListener.onPermissionGranted(permission);
        } else {
            resumedOnce = true;
        }

    }

    /**
     * The listener receives the permission name from every onResume after the first.
     */
    public interface PermissionGrantListener extends Serializable {
        void onPermissionGranted(String permission);
    }

    public interface PageRefreshListener extends Serializable {
        void onPageRefresh();
    }

}
