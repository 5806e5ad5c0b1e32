/*
 * Shows the biometric login settings: a sorted list of authentication types, and a picker that
 * chooses the default login. Tapping a list entry swaps the list for a
 * BiometricSettingsDetailsFragment child. onCreateView asks the presenter for settings and
 * permissions, and showApproval receives the settings map and shows either the list or the
 * fingerprint details. The details fragment reports back through a callback that reloads settings
 * or returns to the list. The fields settingsMap, selectedType, isListShown and returnToDetails
 * are shared across these paths, and they decide what the action bar and back navigation in
 * isCartCounterEnabled do.
 */
package com.obledor.android.dfcumobile.Private.settings.biometrics;

import android.content.Intent;
import android.obledor.com.uicomponents.pickerView.PickerView;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.BiometricSettingsManagerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.biometric.BiometricSettingsManagerPresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.biometric.settings.NewDefaultBiometricInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.components.CustomPickerView;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;
import alert.ZensaTiaTextObject;

import app.biometric.output.BiometricSettingsOutput;
import app.biometric.output.DefaultBiometricLoginOutput;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import moxy.presenter.InjectPresenter;

import app.model2.AuthenticationType;

import app.model3.Record;

import ui.biometric.BiometricAuthAdapter;

import picker.PickerItem;

public class BiometricSettingsManagerFragment extends BaseFragment implements BiometricSettingsManagerView {

    private static final String TAG = BiometricSettingsManagerFragment.class.getSimpleName();
    /**
     * This value is the first argument of every input sent to the presenter, so all requests from
     * this fragment carry the same number.
     */
    private static final Integer COMPONENT_TAG = BiometricSettingsManagerFragment.class.hashCode();
    private LinearLayout settingsLayout;
    private RecyclerView authenticationTypesList;
    private CustomPickerView defaultLoginPicker;
    private FrameLayout detailsContainer;
    /**
     * Assigned by the generated presenters binder in this package, which is why the field is not
     * private.
     */
    @InjectPresenter
    BiometricSettingsManagerPresenter biometricSettingsManagerPresenter;
    private SuperRelativeLayout rootLayout;

    /**
     * True while the list is visible; setupActionBar, onResume and isCartCounterEnabled branch on
     * it.
     */
    private boolean isListShown = true;
    /**
     * Set only when enrolment starts, so back navigation reopens that type's details instead of
     * the list.
     */
    private boolean returnToDetails = false;
    /**
     * Key into settingsMap for the details screen, and the selector for the activate and
     * deactivate messages.
     */
    private AuthenticationType selectedType;
    private AuthenticationType defaultType;

    /**
     * Null until the first showApproval; while it is null, showSettingsList requests a reload
     * instead of drawing.
     */
    private HashMap<AuthenticationType, Record> settingsMap;

    /**
     * Rebuilt by populatePicker; showSettingsList compares its size with countEnabledTypes to
     * decide whether to rebuild it.
     */
    private ArrayList<PickerItem> pickerItems = new ArrayList<>();

    private SettingSelectListener createSettingSelectListener() {
        // The type is recorded before details open, so onCancel, the status messages and back
        // navigation can find the same record again.
        return record -> {
            this.selectedType = record.getType();
            showDetails(record);
        };
    }

    private void requestSettings() {
        this.biometricSettingsManagerPresenter.loadStatus(new BaseInput(COMPONENT_TAG, null));
    }

    private void requestDefaultType() {
        this.biometricSettingsManagerPresenter.loadPermissions(new BaseInput(COMPONENT_TAG, null));
    }

    private BiometricSettingsDetailsFragment.FragmentCallback createDetailsListener() {
        // Each method here is called by the details fragment; status changes show a message and
        // then reload, so the list and picker reflect the new state.
        return new BiometricSettingsDetailsFragment.FragmentCallback() {
            @Override
            public void onStatusChanged() {
                showDeactivateMessage();

                requestSettings();
            }

            @Override
            public void onAuthenticationRequired() {
                showEnrolmentDialog();
            }

            @Override
            public void goBack() {
                // The picker is rebuilt unconditionally here, even when the enabled count has not
                // changed.
                showSettingsList();

                populatePicker();
            }

            @Override
            public void onEnrolmentStarted() {
                // Marks the screen as details so that returning from enrolment goes back to this
                // type's details.
                BiometricSettingsManagerFragment.this.returnToDetails = true;
                BiometricSettingsManagerFragment.this.isListShown = false;
            }

            @Override
            public void onActivated() {
                showActivateMessage();

                requestSettings();
            }

            @Override
            public void onCancel() {
                // Clears the container and rebuilds the details for the same type from the
                // currently stored record.
                BiometricSettingsManagerFragment.this.detailsContainer.removeAllViews();
                BiometricSettingsManagerFragment.this.showDetails(BiometricSettingsManagerFragment.this.settingsMap.get(BiometricSettingsManagerFragment.this.selectedType));
            }
        };
    }

    /**
     * Only the four handled constants get a label; any other constant yields an empty string.
     */
    private String getTypeName(AuthenticationType type) {
        String name = "";
        switch (type) {
            case FINGERPRINT:
                name = getResources().getString(R.string.biometric_settings_fingerprint);
                break;
            case FACE_RECOGNITION:
                name = getResources().getString(R.string.biometricSettings_facialRecognition);
                break;
            case PASSWORD:
                name = getResources().getString(R.string.fingerprint_password);
                break;
            case VOICE_RECOGNITION:
                name = getResources().getString(R.string.biometric_settings_voice_id);
                break;
        }
        return name;
    }

    private int countEnabledTypes() {
        // Starts at 1 because populatePicker always adds the password item. For example, with two
        // enabled records this returns 3, which matches a correctly built picker.
        int count  = 1;//password is enabled by default
        for (Record record : settingsMap.values()) {
            if (record.isEnabled()) {
                count++;
            }
        }
        return count;
    }

    private void showDetails(Record record) {
        // The flags are set before setupActionBar so it shows the back toolbar, and
        // returnToDetails is reset once details are on screen.
        isListShown = false;
        returnToDetails = false;
        setupActionBar();

        BiometricSettingsDetailsFragment fragment = BiometricSettingsDetailsFragment.newInstance(record);
        fragment.setListener(createDetailsListener());

        // Replaces any previous details fragment in the frame, so only one is attached at a time.
        getChildFragmentManager().beginTransaction().replace(R.id.biometric_frame_layout, fragment).commit();

        settingsLayout.setVisibility(View.GONE);
        detailsContainer.setVisibility(View.VISIBLE);

        // Set after setupActionBar, which in the details branch does not set a title itself.
        setActionBarTitle(getTypeName(record.getType()));
    }

    /**
     * Lists each enabled record, flagging the one marked default. Password is flagged only when no
     * enabled record is default. For example, with fingerprint enabled and default and face
     * enabled but not default, the items are fingerprint (flagged), face and password, then sorted
     * by label.
     */
    private void populatePicker() {
        pickerItems = new ArrayList<>();

        boolean activeAny = false;
        for (Map.Entry<AuthenticationType, Record> entry : settingsMap.entrySet()) {
            Record record = entry.getValue();
            if (record.isEnabled()) {
                if (record.isDefault()) {
                    activeAny = true;
                    pickerItems.add(new PickerItem(getTypeName(record.getType()), true));
                } else {
                    pickerItems.add(new PickerItem(getTypeName(record.getType())));
                }
            }
        }
        if (activeAny) {
            pickerItems.add(new PickerItem(getTypeName(AuthenticationType.PASSWORD)));
        } else {
            pickerItems.add(new PickerItem(getTypeName(AuthenticationType.PASSWORD), true));
        }
        Collections.sort(pickerItems, new Comparator<PickerItem>() {
            @Override
            public int compare(PickerItem o1, PickerItem o2) {
                return o1.label.compareToIgnoreCase(o2.label);
            }
        });

        this.defaultLoginPicker.setListItems(pickerItems);
        this.defaultLoginPicker.refresh();

        // With password as the only item, a do-nothing click listener is installed; otherwise the
        // listener is cleared with null.
        if (pickerItems.size() == 1) {
            this.defaultLoginPicker.setPickerLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            this.defaultLoginPicker.setPickerLayoutClickListener(null);
        }
        this.defaultLoginPicker.setPickerLabelChangeListener(new PickerView.PickerLabelChangeListener() {
            @Override
            public void onLabelChanged() {
                // The label at the first selected position is mapped back to a type and saved at
                // once; an unmatched label resolves to PASSWORD.
                defaultType = typeFromName(pickerItems.get(BiometricSettingsManagerFragment.this.defaultLoginPicker.getSelectedPositions().get(0)).label);
                saveDefaultType(defaultType);
            }
        });
    }

    private void saveDefaultType(AuthenticationType type) {
        this.biometricSettingsManagerPresenter.setDefaultBiometric(new NewDefaultBiometricInput(COMPONENT_TAG, null, type));
    }

    private void showActivateMessage() {
        // Password and any other type show no message.
        switch (selectedType) {
            case FACE_RECOGNITION:
                showSuccessMessage(getResources().getString(R.string.biometricFacialRecognitionEnrolment_activateSuccessMessage));
                break;
            case FINGERPRINT:
                showSuccessMessage(getResources().getString(R.string.biometricFingerprintEnrolment_activateSuccessMessage));
                break;
            case VOICE_RECOGNITION:
                showSuccessMessage(getResources().getString(R.string.biometricVoiceIdEnrolment_activateSuccessMessage));
                break;
            default:
                break;
        }
    }

    private void showDeactivateMessage() {
        switch (selectedType) {
            case FACE_RECOGNITION:
                showSuccessMessage(getResources().getString(R.string.biometricFacialRecognitionEnrolment_deactivateSuccessMessage));
                break;
            case FINGERPRINT:
                showSuccessMessage(getResources().getString(R.string.biometricFingerprintEnrolment_deactivateSuccessMessage));
                break;
            case VOICE_RECOGNITION:
                showSuccessMessage(getResources().getString(R.string.biometricVoiceIdEnrolment_deactivateSuccessMessage));
                break;
            default:
                break;
        }
    }

    private void showEnrolmentDialog() {
        // "Go to" opens the system security settings screen, while "later" only dismisses the
        // dialog.
        Action goTo = new Action() {
            @Override
            public void execute() {
                Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                startActivity(intent);
            }
        };
        Action later = new Action() {
            @Override
            public void execute() {
            }
        };

        AlertDialogFragment fragment =
                AlertDialogFragment.newInstance(
                        AlertDialogFragment.AlertType.OTHER.getCode());

        // The fingerprint enrolment strings are used whatever the selected type is.
        fragment.titleText = new ZensaTiaTextObject(
                getResources().getString(R.string.biometricFingerprintEnrolment_beforeStartTitle));
        ZensaTiaTextObject message =
                new ZensaTiaTextObject(
                        getResources().getString(R.string.biometricFingerprintEnrolment_beforeStartDescription));
        message.setGravity(Gravity.CENTER);
        fragment.messageText = message;
        fragment.firstButtonObject = new AlertButtonObject(
                getResources().getString(R.string.biometricFingerprintEnrolment_beforeStartGoToButton), goTo);
        fragment.secondButtonObject = new AlertButtonObject(
                getResources().getString(R.string.biometricFingerprintEnrolment_beforeStartLaterButton), later);

        fragment.show(getChildFragmentManager(), AlertDialogFragment.TAG);
    }

    private void showSettingsList() {
        // With no settings, nothing is shown and a reload is sent. The reply comes back through
        // showApproval, which calls this method again. An empty map shows the empty state.
        if (this.settingsMap != null) {
            if (this.settingsMap.isEmpty()) {
                showEmptyState();
            } else {

                isListShown = true;
                returnToDetails = false;
                setupActionBar();

                ArrayList<Record> records = new ArrayList<>(settingsMap.values());
                // Records are ordered by their displayed name, ignoring case, so the list order
                // follows the localized labels.
                Collections.sort(records, new Comparator<Record>() {
                    @Override
                    public int compare(Record o1, Record o2) {
                        return getTypeName(o1.getType()).compareToIgnoreCase(getTypeName(o2.getType()));
                    }
                });
                BiometricAuthAdapter adapter = new BiometricAuthAdapter(getContext(), records, createSettingSelectListener());

                this.authenticationTypesList.setAdapter(adapter);

                // Rebuilds the picker only when the count of enabled types differs from the item
                // count; the guard catches enable and disable changes but not a change of default.
                if (this.countEnabledTypes() != this.pickerItems.size()) {
                    populatePicker();
                }
                settingsLayout.setVisibility(View.VISIBLE);
                detailsContainer.setVisibility(View.GONE);

                // Removes the details views so a stale details screen is not kept behind the list.
                detailsContainer.removeAllViews();
                detailsContainer.invalidate();

                // Makes the window accept touches again in case FLAG_NOT_TOUCHABLE is set on it.
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        } else {
            requestSettings();
        }
    }

    @Override
    public void onCancelFailed(String message, ErrorObj error) {
        this.hideLoading();
        showErrorMessage(message);
    }

    @Override
    public void onApproveFailed(String message, ErrorObj error) {
        this.hideLoading();
        showErrorMessage(message);
    }

    @Override
    public void setupActionBar() {
        super.setupActionBar();

        // In the list state the back button is hidden, the menu toolbar is shown and the screen
        // title is restored. In the details state the back toolbar appears only when
        // canShowBackButton allows it.
        if (getActivity() != null && getActivity() instanceof PrivateActivity) {
            if (isListShown) {
                setBackButtonVisible(false);

                ((PrivateActivity) getActivity()).showMenuToolbar();

                setActionBarTitle(getScreenTitle());
            } else {
                if (this.canShowBackButton()) {
                    showBackButton();

                    ((PrivateActivity) getActivity()).showBackToolbar();
                }
            }
        }
    }

    @Override
    public void showCancelResult(DefaultBiometricLoginOutput output) {
        this.hideLoading();
        // Guarded because populatePicker iterates settingsMap, which is null until settings
        // arrive.
        if (settingsMap != null) {
            populatePicker();
        }
    }

    @Override
    public void hideLoading() {
        rootLayout.hideLoadingView();
    }

    @Override
    public void onRejectFailed(String message, ErrorObj error) {
        this.hideLoading();
        showErrorMessage(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_biometric_settings_manager, container, false);
        // Starts with the loading view hidden, even though both requests are sent just below.
        rootLayout.hideLoadingView();

        this.settingsLayout = (LinearLayout) rootLayout.findViewById(R.id.biometric_settings_manager_layout);
        this.authenticationTypesList = (RecyclerView) rootLayout.findViewById(R.id.authentication_types_rv);
        this.defaultLoginPicker = (CustomPickerView) rootLayout.findViewById(R.id.default_login_option_picker);
        this.detailsContainer = (FrameLayout) rootLayout.findViewById(R.id.biometric_frame_layout);

        this.authenticationTypesList.setLayoutManager(new LinearLayoutManager(this.getActivity()));

        // Both requests run on every view creation, so recreating the view reloads the settings.
        this.requestSettings();
        this.requestDefaultType();

        return this.rootLayout;
    }

    @Override
    public void onDestroy() {
        if (getActivity() != null) {
            ((PrivateActivity) getActivity()).showMenuToolbar();
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the list restores the screen title, since details keep the type name set by
        // showDetails.
        if (isListShown) {
            setActionBarTitle(getScreenTitle());
        }
    }

    @Override
    public boolean isCartCounterEnabled() {
        // Besides answering, this navigates when not on the list: it reopens details after
        // enrolment, otherwise it returns to the list with a rebuilt picker, and it reports true
        // in both cases.
        if (isListShown) {
            return super.isCartCounterEnabled();
        } else {
            if (returnToDetails) {
                showDetails(settingsMap.get(selectedType));
            } else {
                showSettingsList();
                populatePicker();
            }
            return true;
        }
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public void showLoading() {
        rootLayout.showLoadingView();
    }

    @Override
    public void showApproval(BiometricSettingsOutput output) {
        this.hideLoading();

        this.settingsMap = output.getBiometricSettingsItemMap();

        // The push flag is consumed once: it is cleared, and fingerprint details open directly
        // instead of the list.
        if (SessionInformation.getInstance().isPushEnabled()) {
            SessionInformation.getInstance().setPushEnabled(false);
            this.selectedType = AuthenticationType.FINGERPRINT;
            showDetails(this.settingsMap.get(selectedType));
        } else {
            showSettingsList();
        }
    }

    /**
     * Compares the name against the same resources getTypeName uses; a name matching none of them
     * returns PASSWORD.
     */
    private AuthenticationType typeFromName(String name) {
        AuthenticationType type = AuthenticationType.PASSWORD;
        if (name.equals(getResources().getString(R.string.biometricSettings_facialRecognition))) {
            type = AuthenticationType.FACE_RECOGNITION;
        }
        if (name.equals(getResources().getString(R.string.biometric_settings_fingerprint))) {
            type = AuthenticationType.FINGERPRINT;
        }
        if (name.equals(getResources().getString(R.string.biometric_settings_voice_id))) {
            type = AuthenticationType.VOICE_RECOGNITION;
        }
        return type;
    }

    /**
     * Extending Serializable makes its instances, including the lambda from
     * createSettingSelectListener, serializable.
     */
    public interface SettingSelectListener extends Serializable {
        void onSettingSelected(Record setting);
    }
}
