/*
 * Settings screen where the user chooses a language region, a backend endpoint (predefined or a
 * custom URL), the encrypted-body flag and, behind a hidden trigger, sending logs. onCreateView
 * inflates the layout and asks the settings presenter to load the stored settings. The presenter
 * answers through view callbacks (setSaveEnabled, showLanguageRegion, showLanguageError) that fill
 * in the widgets, and onActivityCreated then wires the version label and the buttons. Portrait
 * uses inline pickers. Landscape shows text views that open a LoginOptionsDialogFragment, whose
 * choice comes back through onOptionSelected. Confirm saves the settings through the presenter
 * and, if the input is valid, restarts into LoginActivity in a fresh task.
 */
package com.obledor.android.dfcumobile.Public;

import android.content.Intent;
import android.content.res.Configuration;
import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.config.AppConstants;
import app.confirmation.LoggerView;
import app.dashboard.dialogs.LoginOptionsDialogFragment;
import app.filter.PageRouter;
import app.settings.language.LanguageRegionView;
import app.util.VersionUtils;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.configurations.SettingsConfigurationsPresenter;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.model.input.generic.CustomEndpointInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;
import com.obledor.android.dfcumobile.components.CustomPickerView;

import validation.GenericValidator;
import validation.ValidationRule;
import rules.ComparisonRule;
import picker.PickerItem;

import java.util.ArrayList;
import java.util.Locale;

import moxy.presenter.InjectPresenter;

/**
 * Acts as the listener for the landscape option dialogs and as the view for both injected
 * presenters.
 */
public class SettingsFragment extends BaseFragment implements LoginOptionsDialogFragment.OptionSelectedListener, LanguageRegionView, LoggerView {
    protected static final String TAG = SettingsFragment.class.getSimpleName();
    /**
     * Sent as the first value of the CustomEndpointInput built for the crash-report request.
     */
    private static final Integer classHashCode = SettingsFragment.class.hashCode();

    private View rootView;
    private View languageView, endpointView;
    private CustomPickerView languagePicker, endpointPicker;
    private CustomEditTextView endpointEditText;
    private LinearLayout endpointLayout;
    private RadioGroup endpointTypeGroup;
    private SwitchCompat encryptedBodySwitch;
    private Button crashReportButton;
    private TextView languageTextView, endpointTextView;
    /**
     * endpointChanged becomes true on any endpoint radio change, and customEndpointSelected
     * becomes true when the landscape dialog picks an endpoint. Either one lets Confirm save a
     * predefined URL.
     */
    private boolean endpointChanged, customEndpointSelected;
    private String selectedEndpoint;
    @InjectPresenter
    SettingsConfigurationsPresenter settingsConfigurationsPresenter;
    private ArrayList<String> predefinedEndpoints;
    private int selectedLanguageIndex;
    private LanguageRegionDefinition selectedRegion;
    private CancelCallback cancelCallback;
    /**
     * indexDefault, indexPortuguese and indexArabic are used as positions in languageRegions, so
     * that list must hold those languages at positions 0, 1 and 2.
     */
    private final int indexDefault = 0;
    private final int indexPortuguese = 1;
    private final int indexArabic = 2;
    /**
     * Only ever increases. Each tap on the version label adds one and checks again whether the
     * crash-report button should show.
     */
    private int versionClickCount = 0;

    /**
     * Set by onOptionSelected. Only the landscape Confirm path reads it; portrait always applies
     * the picker's choice.
     */
    private Boolean languageChanged = false;

    private String currentEndpoint = "";

    @InjectPresenter
    LoggerPresenter loggerPresenter;
    /**
     * Holds the same list object as AppConstants.languageRegions, not a copy.
     */
    private ArrayList<LanguageRegionDefinition> languageRegions = AppConstants.languageRegions;

    private int selectionIndex = 0;

    /**
     * Called by the Cancel button only in landscape and only when set; without one, Cancel closes
     * the hosting activity there too.
     */
    public interface CancelCallback {
        void onCancel();
    }

    /**
     * Builds a Locale from the language and country of the region at index, then clears cached
     * network data and routed pages so content is fetched again for the new language.
     */
    private void applyLanguage(int index) {
        Configuration configuration = new Configuration();
        Locale locale = new Locale(languageRegions.get(index).getLanguage(), languageRegions.get(index).getCountry());
        // setLocale exists from API 24; older versions assign the public locale field instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        getActivity().getApplicationContext().createConfigurationContext(configuration);

        NetworkService.cleanCache(); //Clean cache

        //Remove cache Pages
        PageRouter.setPages(null);
    }

    // Revealed after tapping the version label seven times
    private void showCrashReportButtonIfEligible() {
        // Both conditions must hold. For example, the seventh tap brings the count to 7, but the
        // button still stays hidden while logging is disabled; each later tap checks again.
        if (versionClickCount >= 7 && (LoggerPresenter.isLoggingEnabled())) {
            crashReportButton.setVisibility(View.VISIBLE);
        }
    }

    private void setupVersionView() {
        TextView versionTextView = rootView.findViewById(R.id.options_version_tv);
        versionTextView.setText(VersionUtils.getAppVersionName());
        versionTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                versionClickCount++;
                showCrashReportButtonIfEligible();
            }
        });
    }

    private void setupButtons() {

        crashReportButton = rootView.findViewById(R.id.send_crash_report_btn);
        crashReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result of sending the logs comes back through onMessage.
                CustomEndpointInput obj = new CustomEndpointInput(classHashCode, null, null, "");
                loggerPresenter.sendLogsToEndpoint(obj);
            }
        });

        Button btnConfirm = rootView.findViewById(R.id.options_confirm_btn);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isValidated = true;
                // The encrypted-body flag is saved before any validation, so it is stored even
                // when a custom URL is rejected below.
                settingsConfigurationsPresenter.setFlag(encryptedBodySwitch.isChecked());

                // If neither radio button is checked, neither branch runs and isValidated stays
                // true.
                int endpointTypeId = endpointTypeGroup.getCheckedRadioButtonId();
                if (endpointTypeId == R.id.options_pre_defined_endpoint_rb) {
                    if ((endpointView != null || endpointPicker != null) && (endpointChanged || customEndpointSelected)) {
                        if (isPortrait()) {
                            // In portrait, the first selected position of endpointPicker is used
                            // as an index into predefinedEndpoints.
                            settingsConfigurationsPresenter.setUrl(predefinedEndpoints.get(endpointPicker.getSelectedPositions().get(0)));
                        } else {
                            //selectedEndpoint is set in onOptionSelected
                            settingsConfigurationsPresenter.setUrl(selectedEndpoint);
                        }
                    }
                } else if (endpointTypeId == R.id.options_custom_endpoint_rb) {
                    // A custom URL must pass two checks: first the edit text's validator (the
                    // GreaterThan 0 rule set in setupEndpointSection), then Patterns.WEB_URL. If
                    // either fails, an error dialog shows and the restart below is blocked.
                    isValidated = endpointEditText.editText.isValid();
                    if (isValidated) {
                        if (Patterns.WEB_URL.matcher(endpointEditText.getText()).matches()) {
                            isValidated = true;
                            settingsConfigurationsPresenter.setUrl(endpointEditText.getText());
                        } else {
                            endpointEditText.showErrorState();
                            isValidated = false;
                        }
                    }
                    if (!isValidated) {
                        showErrorDialog("INVALID URL");
                    }
                }

                // The language step runs whether or not validation passed, so a new language is
                // saved and applied even when the URL is rejected.
                if (isPortrait()) {
                    int languageId = languagePicker.getSelectedPositions().get(0);
                    settingsConfigurationsPresenter.changeLanguageRegion(getActivity(), languageRegions.get(languageId));

                    applyLanguage(languageId);
                } else {
                    int languageId = selectedLanguageIndex;
                    if (languageChanged) {
                        settingsConfigurationsPresenter.changeLanguageRegion(getActivity(), languageRegions.get(languageId));
                        applyLanguage(languageId);
                    }
                }

                // Recreates the current activity, starts LoginActivity aimed at the options login
                // screen, then finishes this activity.
                if(isValidated)
                {
                    getActivity().recreate();
                    Intent intentLogin = new Intent(getContext(), LoginActivity.class);
                    // CLEAR_TASK together with NEW_TASK removes the existing back stack, so
                    // LoginActivity becomes the task's only activity.
                    intentLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intentLogin.putExtra("gotoFragment", LoginActivity.LoginScreen.OPTIONS_LOGIN);
                    startActivity(intentLogin);
                    getActivity().finish();
                }

            }
        });

        Button btnCancel = rootView.findViewById(R.id.options_cancel_btn);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Portrait closes the hosting activity; landscape leaves closing to the owner
                // when one is set, and otherwise closes the hosting activity too.
                if (isPortrait() || cancelCallback == null) {
                    getActivity().finish();
                } else {
                    cancelCallback.onCancel();
                }
            }
        });
    }

    private void setupLanguagePicker() {
        ArrayList<PickerItem> pickerItems = new ArrayList<>();
        ArrayList<String> countriesName = new ArrayList<>();

        for (LanguageRegionDefinition lr : languageRegions) {
            pickerItems.add(new PickerItem(lr.getDisplayLanguage()));
        }

        for (LanguageRegionDefinition lr : languageRegions) {
            countriesName.add(lr.getDisplayLanguage());
        }

        Integer selectedIndex;
        // The language code is matched by substring. For example, "pt" gives index 1, "ar" gives
        // 2, and any other code such as "en" gives 0. selectedRegion must be set before this runs.
        if (selectedRegion.getLanguage().contains("pt")) {
            selectedIndex = indexPortuguese;
        } else if (selectedRegion.getLanguage().contains("ar")) {
            selectedIndex = indexArabic;
        } else {
            selectedIndex = indexDefault;
        }


        // Portrait marks the matching item selected before handing the list to the picker and
        // refreshing it. Landscape shows the name and opens a dialog tagged with languageView's
        // id, which onOptionSelected uses to tell where a choice came from.
        if (isPortrait()) {
            languagePicker = rootView.findViewById(R.id.language_picker);
            pickerItems.get(selectedIndex).selected = true;
            languagePicker.setListItems(pickerItems);
            languagePicker.refresh();
        } else {

            languageView = rootView.findViewById(R.id.language_sp);
            languageTextView = rootView.findViewById(R.id.language_tv);
            // countriesName is built in languageRegions order, so the same index picks the same
            // region in both lists.
            languageTextView.setText(countriesName.get(selectedIndex));
            languageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginOptionsDialogFragment loginOptionsDialogFragment =
                            LoginOptionsDialogFragment.newInstance(getResources().getString(R.string.settings_public_android_change_language), countriesName, languageView.getId());
                    loginOptionsDialogFragment.setSelectedListener(SettingsFragment.this);
                    loginOptionsDialogFragment.show(getActivity().getFragmentManager(), LoginOptionsDialogFragment.TAG);
                }
            });
        }
    }

    private void hideChangeEndpoint() {
        (rootView.findViewById(R.id.options_change_endpoint)).setVisibility(View.GONE);
    }

    private void setupEndpointSection() {
        // Runs only while the change-endpoint section is visible; otherwise the edit text,
        // validator and radio listener are not set up.
        if ((rootView.findViewById(R.id.options_change_endpoint)).getVisibility() == View.VISIBLE) {
            TextView currentEndpointTV = rootView.findViewById(R.id.current_endpoint_tv);
            currentEndpointTV.setText(currentEndpoint);

            endpointEditText = rootView.findViewById(R.id.endpoint_cetv);
            // This rule becomes the edit text's validator, and isValid in the Confirm handler
            // checks it.
            ComparisonRule comparisonRule = new ComparisonRule(ValidationRule.ComparisonOperator.GreaterThan, 0, null);
            ArrayList<ValidationRule> rules = new ArrayList<>();
            rules.add(comparisonRule);
            endpointEditText.editText.setGenericValidator(new GenericValidator(rules));
            endpointEditText.refreshEditText();

            if (!isPortrait()) {
                // endpointLayout is looked up only in landscape; portrait toggles endpointPicker
                // instead.
                endpointLayout = rootView.findViewById(R.id.options_fragment_endpoint_sp);
            }

            endpointTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Any change sets the flag, including a checked id that matches neither radio
                    // button, which changes no visibility.
                    endpointChanged = true;
                    // Checking the predefined option shows the picker (or landscape layout) and
                    // hides the URL edit text; checking the custom option does the opposite.
                    if (checkedId != R.id.options_custom_endpoint_rb) {
                        if (checkedId == R.id.options_pre_defined_endpoint_rb) {
                            if (isPortrait()) {
                                endpointPicker.setVisibility(View.VISIBLE);
                            } else {
                                endpointLayout.setVisibility(View.VISIBLE);
                            }

                            endpointEditText.setVisibility(View.GONE);
                        }
                    } else {
                        if (isPortrait()) {
                            endpointPicker.setVisibility(View.GONE);
                        } else {
                            endpointLayout.setVisibility(View.GONE);
                        }

                        endpointEditText.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A retained fragment keeps its instance, and fields such as versionClickCount, across
        // configuration changes.
        setRetainInstance(true);
        setToolbarTitle(getString(R.string.main_menu_settings));

        setupVersionView();
        setupButtons();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        // The radio group and switch are found before loadAllSettings, so they exist if the
        // presenter's callbacks run during that call.
        endpointTypeGroup = rootView.findViewById(R.id.options_endpoint_type_rg);
        encryptedBodySwitch = (SwitchCompat) rootView.findViewById(R.id.settings_use_encrypted_body_csb);
        settingsConfigurationsPresenter.loadAllSettings(getActivity());
        return rootView;
    }

    @Override
    public void setRegionEnabled(boolean enabled) {

    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        // The presenter reports the stored encrypted-body setting through this callback.
        encryptedBodySwitch.setChecked(enabled);
    }

    @Override
    public void setLoadingVisible(boolean useOfflineMode) {

    }

    @Override
    public void setRegionRequired(Boolean required) {

    }

    @Override
    public void setDefaultLanguage(Boolean restoredLng) {

    }

    @Override
    public void onConfirmed(ResponseGenericConfirmation responseObject) {

    }

    @Override
    public void onOptionSelected(int elementId, int index, String option) {
        // languageView is assigned only in landscape, where this dialog callback is used. index is
        // a position in countriesName, which matches languageRegions, so Confirm can use it
        // directly.
        if (elementId == languageView.getId()) {
            languageTextView.setText(option);
            selectedLanguageIndex = index;
            languageChanged = true;
        } else if (elementId == endpointView.getId()) {
            endpointTextView.setText(option);
            selectedEndpoint = option;
            customEndpointSelected = true;
        }
    }

    @Override
    public void onMessage(String message) {

        // Only the message "false" opens a dialog, which shows the log file path and an OK button
        // that does nothing more; every other message is ignored.
        if (message.equals("false")) {
            Action doneAction = new Action() {
                @Override
                public void execute() {

                }
            };
            showStaticDialog(null, "zip file: " + LoggerPresenter.getLogFilePath(), new AlertButtonObject(getResources().getString(R.string.general_ok), doneAction), AlertDialogFragment.AlertType.OTHER.getCode(), false);

        }
    }

    @Override
    public void onConfirmationError(String message, ErrorObj err) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLanguageRegion(LanguageRegionDefinition languageRegion) {
        // The region must be stored before setupLanguagePicker runs, because that method reads its
        // language code.
        this.selectedRegion = languageRegion;
        setupLanguagePicker();
    }

    @Override
    public void showLanguageChanged(Boolean restoredLng) {

    }

    @Override
    public void showLanguageError(String endpoint) {
        // Keeps the endpoint for the current-endpoint label, hides the change-endpoint section,
        // then calls setupEndpointSection, which acts only while that section is visible.
        currentEndpoint = endpoint;
        hideChangeEndpoint();
        setupEndpointSection();

        // An exact string match with any predefined endpoint checks the predefined option;
        // otherwise the custom option is checked. Nothing is checked when the list is null. If the
        // radio listener is registered, checking a button also sets endpointChanged.
        if (predefinedEndpoints != null) {
            for (String e : predefinedEndpoints) {
                if (e.equals(endpoint)) {
                    endpointTypeGroup.check(R.id.options_pre_defined_endpoint_rb);
                    return;
                }
            }
            endpointTypeGroup.check(R.id.options_custom_endpoint_rb);
        }
    }
}
