/*
 * Shows bank branches and ATMs both as map markers and as a searchable list, switched through tabs
 * and toolbar buttons. When the activity is created, the fragment wires the filter checkboxes,
 * toolbar and search field, then asks AtmsBranchesPresenter for locations. onAtmsBranchesSuccess
 * rebuilds branches from the checked categories, runs LoadMarkersTask to fill markersByBranch, and
 * rebuilds the list adapter. A marker tap looks up its branch, moves the camera and shows a
 * delayed popup whose buttons open directions, place a call or send an email. The marker task, the
 * search filter and list clicks all read the shared branches field, and filteredBranches decides
 * which list a list click indexes.
 */
package com.obledor.android.dfcumobile.Private.branches;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.obledor.com.uicomponents.selectionTabsView.SelectionTabsButtonBinder;
import android.obledor.com.uicomponents.selectionTabsView.SelectionTabsIconButtonObject;
import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.branches.BranchesPresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.branches.Branch;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.core.model.permissions.PermissionHelper;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.controller.TabFragmentControllerPhone;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAtmsBranches;
import com.obledor.android.dfcumobile.customNetwork.presenters.AtmsBranchesPresenter;
import com.obledor.android.dfcumobile.customNetwork.views.AtmsBranchesView;
import com.obledor.android.dfcumobile.objects.Atm;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import callbacks.ActionCallback;
import app.branches.BranchesAdapter;
import app.callback.PositionSelectedListener;
import decoration.ListDividerDecoration;
import app.filter.PageRouter;
import app.list.ItemClickListener;
import app.ui.BitmapUtils;
import app.ui.BranchClusterRenderer;
import app.maps.cluster.ClusteringSettings;
import app.util.Logger;
import app.views.BranchesView;

import org.apache.commons.lang3.StringUtils;

import maps.MapController;
import maps.MapFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moxy.presenter.InjectPresenter;

/**
 * This class represents the branches map.
 *
 * Behaviour:
 *
 * List view can be displayed in two ways: one as loaded and other as filtered. <br/><br/>
 *
 * Filtering:<br/>
 * - Returns true if field starts with string <br/>
 * - Returns true if field contains string <br/>
 *
 */
public class BranchesFragment extends BranchesMapBaseFragment implements BranchesView, PositionSelectedListener, ItemClickListener, AtmsBranchesView {
    /**
     * Tag passed to the Logger calls in this class.
     */
    private static final String TAG = BranchesFragment.class.getSimpleName();
    /**
     * Taken from the class hash, so every instance sends the same id with both the ATM and branch
     * request and the branches retry.
     */
    private static final Integer REQUEST_ID = BranchesFragment.class.hashCode();

    /**
     * Given a fresh BranchesAdapter each time the list is shown whole or refiltered.
     */
    private SuperRecyclerView listView;
    /**
     * Looked up in the activity's layout, not in this fragment's view.
     */
    protected AutoCompleteTextView searchField;

    /**
     * Root of the inflated layout; onCreateView returns it, and it holds the map container and the
     * loading view.
     */
    private SuperRelativeLayout mapContainer;
    /**
     * Shown for tab position 1 and hidden for position 0.
     */
    private SuperRelativeLayout listContainer;
    private View filterToolbar;
    private View filterContainer;
    private CheckBox atmCheckBox;
    private CheckBox branchesCheckBox;

    /**
     * Never changed in this class, so ClusteringSettings is built with clustering off.
     */
    private boolean clusteringEnabled = false;
    /**
     * Set by a marker tap and cleared inside showMarkerPopup; the checks after the camera move
     * read it to decide whether a popup still has to be shown.
     */
    private boolean popupShown = false;

    /**
     * Filled by the binder's bind call, which writes this package-private field directly.
     */
    @InjectPresenter
    BranchesPresenter branchesPresenter;

    /**
     * Filled the same way by its own field object in the binder.
     */
    @InjectPresenter
    AtmsBranchesPresenter atmsBranchesPresenter;

    /**
     * Holds branches and ATMs alike, with every entry carrying non-empty coordinate strings. It
     * stays null until the first successful response, and onActivityCreated uses that null to
     * decide whether to load.
     */
    protected List<Branch> branches;
    /**
     * Null until a search edit, and again whenever branches is shown whole. While set, onItemClick
     * indexes this list instead of branches.
     */
    private List<Branch> filteredBranches;
    /**
     * Keyed by marker, whatever the name says. LoadMarkersTask creates it once and addMarker fills
     * it. A branch whose marker could not be placed is stored under a null key.
     */
    protected Map<Marker, Branch> markersByBranch;

    /**
     * Kept from onCreateView for inflating marker popups later.
     */
    protected LayoutInflater layoutInflater;

    /**
     * Last successful response, replayed by the checkbox listeners so a filter change rebuilds the
     * data without a new request.
     */
    private ResponseAtmsBranches atmsResponse;

    // tabs
    private TabFragmentControllerPhone tabController;


    /**
     * Fragments need a public no-argument constructor so the platform can recreate them.
     */
    public BranchesFragment() { }

    public static BranchesFragment newInstance() { return new BranchesFragment(); }

    /**
     * Inflates the layout without attaching it and sets up the list's layout manager and dividers.
     * Views that belong to the activity are wired later, in onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapContainer = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_branches, container, false);
        listView = mapContainer.findViewById(R.id.listview_branches);
        listContainer = mapContainer.findViewById(R.id.branches_fragment_listview_container_srl);

        layoutInflater = inflater;
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.addItemDecoration(new ListDividerDecoration(getActivity()));

        // Puts the tab controller into the layout's tab frame through a fragment transaction.
        setupTabs();

        return mapContainer;
    }

    /**
     * Override through which the base class obtains the map fragment it hosts.
     */
    @Override
    protected MapFragment createMapFragment() {
        return MapFragment.newInstance();
    }

    /**
     * Gets a request to display a certain branch in marker form.
     *
     * @param branch branch object
     * @param drawableId drawable resource id used for the marker icon
     */
    protected Marker createMarker(Branch branch, int drawableId) {
        final String name = branch.getName();
        // Read before the try, so a branch without an address throws NullPointerException out of
        // this method; addMarker catches it.
        final String address = branch.getAddress().getStreet();
        Marker marker = null;
        try {
            // Commas become dots before parsing, so "0,35" parses as 0.35. A null or unparsable
            // coordinate throws, is caught below, and leaves the marker null.
            final Double latitude = Double.parseDouble(branch.getCoordinates().getLatitude().replace(',', '.'));
            final Double longitude = Double.parseDouble(branch.getCoordinates().getLongitude().replace(',', '.'));

            LatLng branchLatLong = new LatLng(latitude, longitude);

            // Add to map
            marker = this.map.addMarker(
                    new MarkerOptions().position(branchLatLong)
                            .title(name)
                            .snippet(address)
                            .icon(BitmapDescriptorFactory.fromResource(drawableId)));

        } catch (Exception e) {
            // Any exception, in parsing or in adding to the map, makes the method return null.
            Logger.logDebug(TAG, "Invalid Longitude/Latitude");
        }
        return marker;
    }

    /**
     * Setup filter checkboxes
     */
    private void setupFilterCheckBoxes() {
        // All of these views belong to the activity, so this must run once the activity's layout
        // exists, as onActivityCreated ensures.
        filterContainer = getActivity().findViewById(R.id.filter_container);
        atmCheckBox = getActivity().findViewById(R.id.atm_cb);
        atmCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Replays the last response so the list and markers follow the new checkbox state.
                // Before any response has arrived, atmsResponse is null and the replay shows the
                // error dialog instead.
                onAtmsBranchesSuccess(atmsResponse);
            }
        });

        branchesCheckBox = getActivity().findViewById(R.id.branches_cb);
        branchesCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same replay as the ATM box, so either box triggers a full rebuild.
                onAtmsBranchesSuccess(atmsResponse);

            }
        });
    }

    /**
     * Show the list of available branches no matter where their are located
     */
    private void showBranchesList() {
        // Clearing filteredBranches makes onItemClick index branches again. The adapter is
        // replaced rather than updated.
        hideLoading();
        this.filteredBranches = null;
        BranchesAdapter locationsAdapter = new BranchesAdapter(getActivity(), R.layout.adapter_branches_list, branches, this);
        listView.setAdapter(locationsAdapter);
    }

    /**
     * Free search for the list of branches
     */
    private void setupSearchField() {
        // The cast is needed because the view is looked up by id in the activity.
        searchField = (AutoCompleteTextView)getActivity().findViewById(R.id.current_access_key);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit refilters, including an edit that empties the field, which restores
                // the full list.
                filterBranches(s.toString());
            }
        });

        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key switches to the list tab (position 1) and consumes the event;
                // other actions are left to the default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onPositionSelected(1);
                    return true;
                }
                return false;
            }
        });
    }

    //region ..:: Toolbar ::..

    /**
     * Reset the toolbar's state
     */
    @Override
    public void resetToolbar() {
        super.resetToolbar();

        // A detached fragment stops after the base reset, because every view below is found
        // through the activity.
        if (getActivity() == null) { return; }

        filterToolbar = getActivity().findViewById(R.id.toolbar_container_branches_filter);
        // Kept in a field so the filter and close icons below can be found inside this container.
        filterToolbar.setVisibility(View.VISIBLE);

        getActivity().findViewById(R.id.toolbar_filter).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.toolbar_map_ll).setVisibility(View.GONE);
        // The list button is offered and the map button hidden; the click listeners set below swap
        // these two.
        getActivity().findViewById(R.id.toolbar_list_ll).setVisibility(View.VISIBLE);

        // Rebinds the list and map buttons on every reset.
        setToolbarClickListeners();

        // setup filter section
        ImageView filterIV = filterToolbar.findViewById(R.id.toolbar_filter);
        filterIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the filter swaps the filter icon for the close icon and shows the
                // checkbox panel.
                getActivity().findViewById(R.id.toolbar_filter).setVisibility(View.GONE);
                getActivity().findViewById(R.id.toolbar_close_filter).setVisibility(View.VISIBLE);
                // filterContainer comes from setupFilterCheckBoxes, which onActivityCreated calls
                // before resetToolbar.
                filterContainer.setVisibility(View.VISIBLE);
            }
        });

        ImageView closeFilterIv = filterToolbar.findViewById(R.id.toolbar_close_filter);
        closeFilterIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing reverses the opening steps: the filter icon returns and the panel is
                // hidden.
                getActivity().findViewById(R.id.toolbar_filter).setVisibility(View.VISIBLE);
                getActivity().findViewById(R.id.toolbar_close_filter).setVisibility(View.GONE);
                filterContainer.setVisibility(View.GONE);
            }
        });
    }

    //endregion

    /**
     * Invoked once the map is ready
     */
    @Override
    protected void onMapReady() {
        // Enable any standard map settings, such as clustering here,
        // since the map is ready to be used.
        setClusteringAndInfoWindows(this.map);

        // Shows the map's built-in zoom buttons.
        this.map.getUiSettings().setZoomControlsEnabled(true);

        // Both location permissions must be granted. Otherwise setMyLocationEnabled(false) is applied, no callback is
        // registered, and fetchLastLocation is never reached from here.
        if (PermissionHelper.arePermissionsGranted(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Shows the my-location layer. The camera moves to the user only after the map reports
            // that it has loaded.
            this.map.setMyLocationEnabled(true);
            this.map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    // Reached only on this path, once both location permissions are held.
                    fetchLastLocation();
                }
            });
        } else {
            // Turns the location layer off when either permission is missing.
            this.map.setMyLocationEnabled(false);
        }
    }

    /**
     * Setup clustering for the markers and enable info windows
     *
     * @param map map to configure
     */
    protected void setClusteringAndInfoWindows(final MapController map) {
        Logger.logVerbose(TAG, "LocationsFragment setClusteringAndInfoWindows");

        // The settings follow clusteringEnabled, so clustering is built off unless that field
        // changes.
        map.setClustering(new ClusteringSettings()
                .enabled(this.clusteringEnabled)
                .clusterRenderer(new BranchClusterRenderer(getResources()))
                .addMarkersDynamically(true));

        // Zoom into a cluster when it is clicked
        map.setOnInfoWindowClickListener(
                new GoogleMap.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick(Marker marker) {
                        Logger.logVerbose(TAG, "LocationsFragment onInfoWindowClick  clicked");
                        // LatLngBounds.Builder.build() throws IllegalStateException when no point
                        // was included, so this relies on getMarkers() being non-empty.
                        if (marker.isCluster()) {
                            // The camera is fitted to the bounds of the cluster's member
                            // positions. For example, three members spread over two streets end up
                            // framed together.
                            List<Marker> markers = marker.getMarkers();
                            LatLngBounds.Builder builder = LatLngBounds.builder();
                            for (Marker m : markers) {
                                builder.include(m.getPosition());
                            }
                            LatLngBounds bounds = builder.build();
                            // The padding is a dimension resource converted to pixels.
                            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, getResources().getDimensionPixelSize(R.dimen.branches_cluster_padding)));
                        }
                    }
                });

        // Returning true consumes the tap, so the map skips its own info window and camera move.
        // popupShown is set first so that a popup follows the camera move in handleMarkerTap.
        map.setOnMarkerClickListener(
                new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker item) {
                        popupShown = true;
                        handleMarkerTap(item);
                        return true;
                    }
                });
    }

    //region ..:: Map ::..

    /**
     * Handles tapping the marker
     *
     * @param item marker tapped
     */
    protected void handleMarkerTap(final Marker item) {
        // A marker with no branch entry is ignored, and popupShown then stays true.
        final Branch branch = this.markersByBranch.get(item);

        if (branch == null) {
            return;
        }

        // Show infowindow
        final Marker correspondingMarker = this.findMarkerForBranch(branch);
        // The camera centers on the marker found for this branch, while the popup below is placed
        // at the tapped marker.
        if (correspondingMarker != null) {
            this.centerOnMarker(correspondingMarker);

            // For a non-cluster marker, centerOnMarker already showed the popup and cleared
            // popupShown, so this check prevents a second popup. When marker.isCluster() is true, no popup
            // is shown earlier, and this line shows it.
            if (popupShown) {
                showMarkerPopup(item);
            }
        }
    }

    /**
     * Show a marker popup
     */
    private void showMarkerPopup(final Marker markerItem) {
        // Inflated with no parent because the PopupWindow hosts it.
        View popupView = layoutInflater.inflate(R.layout.adapter_branches_marker_popup, null);
        // A tapped marker with no entry gives a null branch here, and the next line then throws.
        final Branch branch = markersByBranch.get(markerItem);
        // name
        TextView nameTV = popupView.findViewById(R.id.branch_marker_popup_name_tv);
        // Name and hours are rendered as HTML, so markup in the data shows formatted.
        nameTV.setText(Html.fromHtml(branch.getName()));
        // Hours
        TextView hoursTV = popupView.findViewById(R.id.branch_marker_popup_working_period_tv);
        if (branch.getWorkingPeriod() != null) {
            hoursTV.setText(Html.fromHtml(branch.getWorkingPeriod()));
        }
        // Address
        String address = "";
        // Street and city are joined by a newline, and either one alone stands by itself. For
        // example, street "Main St" and city "Town" give "Main St\nTown", and a null street gives
        // just "Town".
        if (branch.getAddress().getStreet() != null) {
            address = branch.getAddress().getStreet();
        }
        if (branch.getAddress().getCity() != null) {
            if (!address.isEmpty()) {
                address += "\n" + branch.getAddress().getCity();
            } else {
                address = branch.getAddress().getCity();
            }
        }
        TextView addressTV = popupView.findViewById(R.id.branch_marker_popup_address_tv);
        addressTV.setText(Html.fromHtml(address));

        // Buttons are added before the window is built, so the content view is already complete
        // when it is set.
        addPopupActions(branch, popupView);

        final PopupWindow popupWindow = new PopupWindow(getContext());
        // The background drawable's intrinsic size fixes the popup's width and height, so the
        // inflated content must fit it.
        Drawable drawable = getResources().getDrawable(R.drawable.popup_shape_background);
        popupWindow.setBackgroundDrawable(drawable);
        // With a background set, a touch outside the window dismisses it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(popupView);

        popupWindow.setHeight(drawable.getIntrinsicHeight());
        popupWindow.setWidth(drawable.getIntrinsicWidth());

        // The screen position is read only when the 1500 ms delay ends, so it reflects wherever
        // the camera has moved by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A screen left in the meantime has no view to show the popup on.
                if (getView() == null) { return; }
                int x;
                int y;
                Point marker = map.getProjection().toScreenLocation(markerItem.getPosition());
                // The popup's top-left corner sits 140 dp left of and 130 dp above the marker's
                // screen point. For example, at a density of 2, a marker at (500, 800) gives (220,
                // 540).
                x = marker.x - BitmapUtils.dpToPx(140, getContext());
                y = marker.y - BitmapUtils.dpToPx(130, getContext());

                popupWindow.showAtLocation(getView(), Gravity.NO_GRAVITY, x, y);
            }
        }, 1500);

        // Cleared at once even though the window appears later; the popupShown checks after the
        // camera move rely on that.
        popupShown = false;
    }

    /**
     * Add bottom actions for the popup if this is available
     */
    private void addPopupActions(final Branch branch, View popupView) {
        // Buttons are appended to this row in the order they are created.
        final LinearLayout menuActions = popupView.findViewById(R.id.bottom_menu_actions);

        if (branch != null) {
            // Email and phone buttons appear only for non-null, non-empty values, in that order,
            // followed by the directions button when an address exists.
            if (branch.getContacts() != null) {
                // check if email is to be placed
                if (branch.getContacts().getEmail() != null && !branch.getContacts().getEmail().isEmpty()) {
                    Button emailButton = createPopupButton(branch, getResources().getString(R.string.branches_email), R.drawable.map_email);
                    menuActions.addView(emailButton);
                }

                if (branch.getContacts().getPhone() != null && !branch.getContacts().getPhone().isEmpty()) {
                    Button callButton = createPopupButton(branch, getResources().getString(R.string.branches_call), R.drawable.map_call);
                    menuActions.addView(callButton);
                }
            }

            // The directions button depends on the address being present, while openDirections
            // reads the coordinates.
            if (branch.getAddress() != null) {
                Button directionsButton = createPopupButton(branch, getResources().getString(R.string.branches_directions), R.drawable.map_directions);
                menuActions.addView(directionsButton);
            }
        }
    }

    /**
     * Create button for the popup
     *
     * @param branch branch info
     * @param buttonTitle button title
     * @param iconRes button leading icon
     *
     * @return button to be added to the popup
     */
    private Button createPopupButton(final Branch branch, String buttonTitle, final int iconRes) {
        // Inflated with no root, so layout params are set explicitly on the next lines.
        final Button btn = (Button) getLayoutInflater().inflate(R.layout.template_white_tabs_bottom_button, null);
        // Each button gets weight 1 at full size, so the buttons split the row's space evenly.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        btn.setLayoutParams(params);

        ActionCallback action = new ActionCallback() {
            @Override
            public void onAction() {
                // The icon resource doubles as the action key, so a button's icon decides what it
                // does. An icon other than these three does nothing.
                switch (iconRes) {
                    case R.drawable.map_directions:
                        openDirections(branch);
                        break;
                    case R.drawable.map_call:
                        callBranch(branch);
                        break;
                    case R.drawable.map_email:
                        emailBranch(branch);
                        break;
                }
            }
        };

        // The model carries the title, icon and callback that the binder applies to the button.
        final SelectionTabsIconButtonObject model = new SelectionTabsIconButtonObject(buttonTitle, action, iconRes);
        SelectionTabsButtonBinder.bindButton(model, btn, getContext());
        // A click forwards to the callback held by the model, which is the action defined above.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.getClickInterface().onAction();
            }
        });

        return btn;
    }

    /**
     * Open directions view
     */
    private void openDirections(Branch branch) {
        if (branch.getAddress() != null) {
            String latitude = branch.getCoordinates().getLatitude();
            String longitude = branch.getCoordinates().getLongitude();
            // The query form asks a maps app to search for the point. With coordinates "0.3" and
            // "32.5" the URI is geo:0,0?q=0.3,32.5, and the strings are inserted as stored.
            String format = "geo:0,0?q=%s,%s";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(format, latitude, longitude)));
            // The chooser lets the user pick which app handles the intent.
            startActivity(Intent.createChooser(intent, "Get directions"));
        }
    }

    /**
     * Call branch phone
     */
    @SuppressLint("MissingPermission")
    private void callBranch(final Branch branch) {
        if (branch.getContacts() != null) {
            // ACTION_CALL places the call directly instead of opening the dialer, which is why the
            // CALL_PHONE check follows.
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + branch.getContacts().getPhone()));

            // Without the permission no call is placed, and the permission is requested through
            // the presenter instead.
            if (PermissionHelper.arePermissionsGranted(android.Manifest.permission.CALL_PHONE)) {
                getContext().startActivity(intent);
            } else {
                branchesPresenter.getValidatePermissions().withPermission(android.Manifest.permission.CALL_PHONE).request();
            }
        }
    }

    /**
     * Email branch
     */
    private void emailBranch(final Branch branch) {
        if (branch.getContacts() != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("plain/text");
            // EXTRA_EMAIL expects an array of recipients, so the single address is wrapped in one.
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{branch.getContacts().getEmail()});
            startActivity(Intent.createChooser(intent, "Send mail..."));
        }
    }

    /**
     * Fetch the last known location for the device
     */
    private void fetchLastLocation() {
        try {
            // The SecurityException catch covers location access that has been refused by the time
            // this runs.
            LocationServices.getFusedLocationProviderClient(getActivity()).getLastLocation()
                    .addOnCompleteListener(new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(Task<Location> task) {
                            // A failed task or a null last location leaves the camera where it
                            // was.
                            if (task.isSuccessful()) {
                                Location result = task.getResult();
                                if (result != null) {
                                    double currentUserLatitude = result.getLatitude();
                                    double currentUserLongitude = result.getLongitude();
                                    // Street-level zoom, the same level showMarkerAt uses for
                                    // single markers.
                                    double currentUserDefaultZoom = 15.0;

                                    LatLng currentUserLL = new LatLng(currentUserLatitude, currentUserLongitude);
                                    CameraUpdate userLocation = CameraUpdateFactory.newLatLngZoom(currentUserLL, (float) currentUserDefaultZoom);
                                    map.moveCamera(userLocation);
                                }
                            }
                        }
                    });
        } catch (SecurityException e) {
            Logger.logDebug("Exception: %s", e.getMessage());
        }
    }

    /**
     * Animates the camera so the marker lands away from the center. The new center is the marker's
     * screen point moved left by offsetX and down by offsetY. With centerOnMarker's offsetY of -50
     * dp at a density of 2, a marker at (540, 900) gives a center at (540, 800), so the marker
     * sits 100 px below the center.
     */
    protected void moveCameraWithOffset(Marker marker, int offsetX, int offsetY) {
        if (marker == null) {
            return;
        }

        // Set up horizontal and vertical offsets (px)
        final Point markerCoordinate = this.map.getProjection().toScreenLocation(marker.getPosition());
        final Point delta = new Point(offsetX, offsetY);

        // x is subtracted and y added, so a negative offsetY moves the center above the marker.
        final Point cameraLocation = new Point(markerCoordinate.x - delta.x, markerCoordinate.y + delta.y);
        final LatLng newCoordinate = this.map.getProjection().fromScreenLocation(cameraLocation);

        // The callbacks do nothing; the popup below does not wait for the animation to finish.
        this.map.animateCamera(CameraUpdateFactory.newLatLng(newCoordinate), new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() { }

            @Override
            public void onCancel() { }
        });

        // Requested right after the animation starts; showMarkerPopup defers placing the window.
        if (popupShown) {
            showMarkerPopup(marker);
        }
    }

    /**
     * Centers map on the marker
     *
     * @param marker marker to be centered on
     */
    protected void centerOnMarker(Marker marker) {
        // Negative, so the marker ends up below the center of the map, leaving room for the popup
        // above it.
        final int cameraYAdjustment = BitmapUtils.dpToPx(-50, getActivity());
        showMarkerAt(marker, 0, cameraYAdjustment);
    }

    /**
     * Shows a marker at the specified offset
     *
     * @param marker marker to be shown
     * @param offsetX horizontal offset (px)
     * @param offsetY vertical offset (px)
     */
    protected void showMarkerAt(Marker marker, final int offsetX, final int offsetY) {
        if (marker == null) {
            return;
        }

        if (this.map == null) {
            return;
        }

        // When isCluster() is true, the camera call is made without an offset move or popup. Otherwise the
        // camera zooms to 15 and moves with the offset.
        if (marker.isCluster()) {
            // Adjust camera zoom level
            this.map.moveCamera(CameraUpdateFactory.zoomIn());

        } else {
            // Adjust camera zoom level
            this.map.moveCamera(CameraUpdateFactory.zoomTo(15f));

            // Center marker on camera
            moveCameraWithOffset(marker, offsetX, offsetY);
        }
    }

    /**
     * Find marker according to branch
     *
     * @param branch branch object
     */
    protected Marker findMarkerForBranch(Branch branch) {
        // A linear scan that compares branches with equals and returns the first match in the
        // map's iteration order. A null branch, a null map or an empty map gives null.
        if (branch != null && this.markersByBranch != null && !this.markersByBranch.keySet().isEmpty()) {

            for (Marker marker : this.markersByBranch.keySet()) {
                if (marker != null && this.markersByBranch.get(marker) != null && markersByBranch.get(marker).equals(branch)) {
                    return marker;
                }
            }

        }
        return null;
    }

    //endregion

    //region ..::Lifecycle ::..

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // setupFilterCheckBoxes has to come first, because resetToolbar's filter listeners use
        // filterContainer and loadAtmsBranches reads both checkboxes.
        super.onActivityCreated(savedInstanceState);

        setupFilterCheckBoxes();
        resetToolbar();
        setToolbarTitle(getPageTitle());

        setupSearchField();
        // Loads only while branches is null, so a view rebuilt for the same fragment instance
        // reuses the data it already holds.
        if (this.branches == null) {
            loadAtmsBranches();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the title again whenever the fragment returns to the foreground.
        setToolbarTitle(getPageTitle());
    }

    /**
     * Load ATMs and branches from API
     */
    private void loadAtmsBranches() {
        // Sends the current state of both checkboxes with the request; the result arrives in
        // onAtmsBranchesSuccess or onAtmsBranchesFailed.
        this.atmsBranchesPresenter.getAtmsBranches(REQUEST_ID, this.atmCheckBox.isChecked(), this.branchesCheckBox.isChecked());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the filter icon that resetToolbar showed, because that icon belongs to the
        // activity's toolbar.
        getActivity().findViewById(R.id.toolbar_filter).setVisibility(View.GONE);
    }

    // Adds a map marker for every loaded branch
    public class LoadMarkersTask extends AsyncTask<Void, Branch, Boolean> {
        /**
         * The size is taken when the task is created, so the loop covers the branches present at
         * that moment.
         */
        private int markerCount;

        public LoadMarkersTask() {
            this.markerCount = branches.size();
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            // get markers and add to cache
            for (int i = 0; i < markerCount; i++) {
                // Each branch is passed to onProgressUpdate, which AsyncTask runs on the main
                // thread, where the map has to be changed.
                final Branch branch = branches.get(i);

                publishProgress(branch);
            }

            return true;
        }

        @Override
        protected void onPreExecute() {

            // Old markers are removed from the map before the new set is published.
            if (map != null) {
                map.clear();
            }
            // Created only on the first run; later runs add to the same map.
            if (markersByBranch == null) {
                markersByBranch = new HashMap<>();
            }
        }

        @Override
        protected void onProgressUpdate(Branch... params) {
            Branch branch = params[0];
            // One branch per progress call, matching the single value each publishProgress sends.
            addMarker(branch);
        }

        @Override
        protected void onPostExecute(Boolean result) {

        }
    }

    /**
     * Picks the ATM or branch icon by runtime type and records the marker. The
     * NullPointerException catch covers a branch without an address, which createMarker reads
     * outside its own try.
     */
    private void addMarker(Branch branch) {
        // Check branch/atm
        try {
            if (branch instanceof Atm) {
                // Create marker
                Marker marker = createMarker(branch, R.drawable.ic_atm);
                markersByBranch.put(marker, branch);
            } else {
                // Create marker
                Marker marker = createMarker(branch, R.drawable.ic_branches);
                markersByBranch.put(marker, branch);
            }
        } catch (NullPointerException e) {
            Logger.logDebug("", e.getLocalizedMessage());
        }
    }

    /**
     * Free search for the list of branches
     */
    private void filterBranches(String query) {
        // Collects the names that only contain the query, so they can be appended after the prefix
        // matches.
        List<Branch> exactMatchBranches = new ArrayList<>();
        this.filteredBranches = new ArrayList<>();

        // reset list to original result
        if (query.isEmpty()) {
            // An empty query points at the full list itself rather than a copy, and it leaves
            // filteredBranches non-null.
            this.filteredBranches = this.branches;
        } else {
            if (this.branches != null) {
                for (Branch branch : this.branches) {
                    // Names passing startsWithIgnoreCase come first, and names passing only containsIgnoreCase come after;
                    // each group keeps the loaded order. For example, if A and C pass only the
                    // second test and B passes the first, the result is B, A, C. A non-empty query
                    // with null branches gives an empty list.
                    if (StringUtils.startsWithIgnoreCase(branch.getName(), query)) {
                        this.filteredBranches.add(branch);
                    } else if (StringUtils.containsIgnoreCase(branch.getName(), query)) {
                        exactMatchBranches.add(branch);
                    }
                }

                // add the remaining matches to the end of the list
                this.filteredBranches.addAll(exactMatchBranches);
            }
        }

        // set list filtered by query
        BranchesAdapter adapter = new BranchesAdapter(getActivity(),R.layout.adapter_branches_list, this.filteredBranches, this);
        // The list is always rebuilt with the filtered result, even when that result is empty.
        listView.setAdapter(adapter);
    }

    @Override
    public void showLoading() {
        // Only the map container shows a loading view; hideLoading clears both.
        this.mapContainer.showLoadingView();
    }

    @Override
    public void hideLoading() {
        this.mapContainer.hideLoadingView();
        // Null only if the layout lacks the list container.
        if (this.listContainer != null) {
            this.listContainer.hideLoadingView();
        }
    }

    @Override
    public void onBranchesSuccess(ResponseBranches response) {
        // A null response or an empty list leaves the screen untouched.
        if (response != null && response.getResult() != null && response.getResult().getListBranches() != null && response.getResult().getListBranches().size() > 0) {
            List<Branch> allBranches = response.getResult().getListBranches();
            this.branches = new ArrayList<>();

            for (int i = 0; i < response.getResult().getListBranches().size(); i++) {
                if (allBranches.get(i).getCoordinates() != null && allBranches.get(i).getCoordinates().getLatitude() != null &&
                        allBranches.get(i).getCoordinates().getLongitude() != null && !allBranches.get(i).getCoordinates().getLatitude().isEmpty()
                        && !allBranches.get(i).getCoordinates().getLongitude().isEmpty()) {

                    // Keeps only entries whose coordinate strings are non-null and non-empty. The
                    // values are not parsed here, so a bad number only shows up later as a missing
                    // marker in createMarker.
                    this.branches.add(allBranches.get(i));
                }
            }

            // Markers are built only when Play services report SUCCESS. Otherwise the platform's
            // error dialog is shown with request code 1.
            final int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getActivity().getApplicationContext());

            if (status != ConnectionResult.SUCCESS) { // Google Play Services are not available
                GooglePlayServicesUtil.showErrorDialogFragment(status, getActivity(), 1);
            } else { // Google Play Services are available
                // Load markers
                new LoadMarkersTask().execute();
            }

            // The list is shown whether or not markers could be built.
            showBranchesList();
        }
    }

    @Override
    public void onBranchesFailed(String message, ErrorObj error) {
        Action actionRetry = new Action() {
            @Override
            public void execute() {
                // Retries through branchesPresenter with the shared request id; the result comes
                // back to onBranchesSuccess or here again.
                BaseInput input = new BaseInput(REQUEST_ID, null);
                branchesPresenter.getBranches(input);
            }
        };

        Action negativeAction = new Action() {
            @Override
            public void execute() {
                // Compares the activity's local class name with PrivateActivity's canonical name.
                // On a match, back goes to "dashboardPage"; otherwise it performs a back press.
                if(getActivity().getLocalClassName().equals(PrivateActivity.class.getCanonicalName())) {
                    PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                } else {
                    getActivity().onBackPressed();
                }
            }
        };

        // No title, the failure message, retry and back buttons, and the error alert type.
        showStaticDialogWithFallback(null,
                message,
                new AlertButtonObject(getResources().getString(R.string.error_retry), actionRetry),
                new AlertButtonObject(getResources().getString(R.string.general_back), negativeAction),
                AlertDialogFragment.AlertType.ERROR.getCode(),
                true);
    }


    @Override
    public void onPositionSelected(int pos) {
        // Position 0 shows the map and hides the list, and 1 does the reverse. Any other position,
        // such as the third tab, changes nothing.
        if(pos == 0) {
            tabController.selectTab(tabController.getTabViews().get(pos));
            mapContainer.findViewById(R.id.map_container).setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.GONE);
        } else if(pos == 1) {
            tabController.selectTab(tabController.getTabViews().get(pos));
            mapContainer.findViewById(R.id.map_container).setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(int position) {
        Branch branch;
        // Non-null after a search edit, even when the query is cleared, since an empty query then
        // points it at branches, until the whole list is shown again.
        if (this.filteredBranches != null) {
            // position comes from the adapter that is currently set, which was built from this
            // same list.
            branch = this.filteredBranches.get(position);
        } else {
            branch = this.branches.get(position);
        }

        Intent intent = new Intent(getContext(), BranchesDetailsActivity.class);
        // The type label is a localized ATM string for ATM entries and the literal "Branch" for
        // everything else.
        intent.putExtra("branchType", branch.getBranchType().equals(Branch.BranchType.ATM) ? getResources().getString(R.string.filter_account_search_atm) : "Branch");
        intent.putExtra("branchTitle", branch.getName());
        intent.putExtra("branchAddress", branch.getAddress().getStreet());
        intent.putExtra("branchZipCode", branch.getAddress().getZipCode());
        intent.putExtra("branchCity", branch.getAddress().getCity());
        intent.putExtra("branchHours", branch.getWorkingPeriod());
        // Contacts may be null, in which case the phone and email extras are null.
        intent.putExtra("branchPhone", branch.getContacts() != null ? branch.getContacts().getPhone() : null);
        intent.putExtra("branchEmail", branch.getContacts() != null ? branch.getContacts().getEmail() : null);
        // The coordinate strings are passed as stored, without the comma conversion createMarker
        // applies.
        intent.putExtra("branchLatitude", branch.getCoordinates().getLatitude());
        intent.putExtra("branchLongitude", branch.getCoordinates().getLongitude());

        startActivity(intent);
    }

    @Override
    public void onAtmsBranchesSuccess(ResponseAtmsBranches response) {
        // A null response or result falls to the error dialog. This is also what a checkbox change
        // does before any data has arrived.
        if (response != null && response.getResult() != null) {
            this.atmsResponse = response;
            // Rebuilt from scratch on every call, so a checkbox change replaces the list. Branches
            // come before ATMs, and each keeps the server's order.
            this.branches = new ArrayList<>();

            // With both boxes unchecked, branches stays empty; the task then just clears the map
            // and the list shows nothing.
            if (this.branchesCheckBox.isChecked()) {
                addBranchLocations(response);
            }

            if (this.atmCheckBox.isChecked()) {
                addAtmsLocations(response);
            }

            // The same Play services check as in onBranchesSuccess, with the same fallback dialog.
            final int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity().getApplicationContext());
            if (status != ConnectionResult.SUCCESS) { // Google Play Services are not available
                GooglePlayServicesUtil.showErrorDialogFragment(status, getActivity(), 1);
            } else { // Google Play Services are available
                // Load markers
                new LoadMarkersTask().execute();
            }

            // Shows the list whether or not markers could be built, and drops any active filter.
            this.showBranchesList();
        } else {
            this.showErrorDialog(getString(R.string.branches_no_coordinates_for_branch));
        }
    }

    private void addAtmsLocations(ResponseAtmsBranches response) {
        // Keeps ATMs whose coordinate strings are non-null and non-empty. Unlike
        // addBranchLocations, it does not check the name.
        if (response.getResult().getAtmsLocations().getAtms() != null && response.getResult().getAtmsLocations().getAtms().size() > 0) {
            List<? extends Branch> allAtms = response.getResult().getAtmsLocations().getAtms();

            for (int i = 0; i < response.getResult().getAtmsLocations().getAtms().size(); i++) {
                if (allAtms.get(i).getCoordinates() != null && allAtms.get(i).getCoordinates().getLatitude() != null &&
                        allAtms.get(i).getCoordinates().getLongitude() != null && !allAtms.get(i).getCoordinates().getLatitude().isEmpty()
                        && !allAtms.get(i).getCoordinates().getLongitude().isEmpty()) {

                    // Appended after any branches that addBranchLocations has already added.
                    this.branches.add(allAtms.get(i));
                }
            }
        }
    }

    private void addBranchLocations(ResponseAtmsBranches response) {
        // Branches must also have a non-empty name, so nameless branches reach neither the map nor
        // the list. A null ATM name is harmless in filterBranches, because StringUtils finds no
        // match in null.
        if (response.getResult().getBranchesLocations().getBranches() != null && response.getResult().getBranchesLocations().getBranches().size() > 0) {
            List<Branch> allBranches = response.getResult().getBranchesLocations().getBranches();

            for (int i = 0; i < response.getResult().getBranchesLocations().getBranches().size(); i++) {
                if (allBranches.get(i).getCoordinates() != null && allBranches.get(i).getCoordinates().getLatitude() != null &&
                        allBranches.get(i).getCoordinates().getLongitude() != null && !allBranches.get(i).getCoordinates().getLatitude().isEmpty()
                        && !allBranches.get(i).getCoordinates().getLongitude().isEmpty()
                        && allBranches.get(i).getName() != null && !allBranches.get(i).getName().isEmpty()) {

                    this.branches.add(allBranches.get(i));
                }
            }
        }
    }

    @Override
    public void onAtmsBranchesFailed(String message, ErrorObj error) {
        // Shows the failure message without a retry button, unlike onBranchesFailed.
        this.showErrorDialog(message);
    }

    private void setupTabs() {
        // Three tabs, the last two sharing the list icon; onPositionSelected acts only on
        // positions 0 and 1.
        ArrayList<TabFragmentControllerPhone.TabFragmentItem> items = new ArrayList<>();
        items.add(new TabFragmentControllerPhone.TabFragmentItem(R.drawable.selector_branches_map, R.string.branches_map));
        items.add(new TabFragmentControllerPhone.TabFragmentItem(R.drawable.selector_branches_list, R.string.branches_branches));
        items.add(new TabFragmentControllerPhone.TabFragmentItem(R.drawable.selector_branches_list, R.string.branches_tab));

        tabController = TabFragmentControllerPhone.newInstance(items, this, false, 0);

        // Goes through the activity's fragment manager, not this fragment's child fragment
        // manager.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.branches_tab_fragment_fl, tabController).commit();
    }

    private void setToolbarClickListeners() {
        if (getActivity() != null) {
            // Each listener is built for its own id, which the switch below uses to tell the two
            // buttons apart.
            getActivity().findViewById(R.id.toolbar_list_ll).setOnClickListener(createToolbarClickListener(R.id.toolbar_list_ll));
            getActivity().findViewById(R.id.toolbar_map_ll).setOnClickListener(createToolbarClickListener(R.id.toolbar_map_ll));
        }
    }

    private View.OnClickListener createToolbarClickListener(final int resource) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button hides itself, shows the other and switches the tab, so the two
                // buttons swap with every click.
                switch (resource) {
                    case R.id.toolbar_list_ll:
                        if (getActivity() != null) {
                            getActivity().findViewById(resource).setVisibility(View.GONE);
                            getActivity().findViewById(R.id.toolbar_map_ll).setVisibility(View.VISIBLE);
                            onPositionSelected(1);
                        }
                        break;
                    case R.id.toolbar_map_ll:
                        if (getActivity() != null) {
                            getActivity().findViewById(resource).setVisibility(View.GONE);
                            getActivity().findViewById(R.id.toolbar_list_ll).setVisibility(View.VISIBLE);
                            onPositionSelected(0);
                        }
                        break;
                }
            }
        };
    }

    //endregion

}
