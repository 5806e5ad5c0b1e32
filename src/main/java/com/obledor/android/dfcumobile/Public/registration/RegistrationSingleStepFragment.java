/*
 * Single registration screen where the user enters an SMS token and a new access code twice, then
 * registers and either logs straight in or goes on to security questions. On creation it reads the
 * username and the PIN setting, fetches the registration parameters and requests an SMS token. The
 * confirm button validates the fields, compares the two codes and calls the registration
 * presenter; onSuccess then chooses between profile selection, opening the private area, returning
 * to login, or the security questions screen. Cancel and logout paths end the session through the
 * hosting activity, whose type depends on orientation.
 */
package com.obledor.android.dfcumobile.Public.registration;

import android.content.Intent;
import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;
import alert.AlertDialogFragment.AlertType;
import alert.ZensaTiaTextObject;

import app.transactions3.TransactionAuthenticationResult;

import app.contract.callbacks.RegistrationView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.login.SelectProfilePresenter;
import com.obledor.android.core.features.presenters.registration.RegistrationPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.TransactionWorkflowPresenter;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.login.SelectProfileInput;
import com.obledor.android.core.model.input.registration.RegistrationInput;
import com.obledor.android.core.model.input.transactionWorkflow.SendSmsTokenInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendSmsToken;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.MobileApplicationClass;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Public.PublicActivity;
import com.obledor.android.dfcumobile.SessionActivity;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import app.login.SelectProfileView;

import app.filter.PageRouter;

import validation.GenericValidator;
import validation.ValidationRule;
import rules.ComparisonRule;

import java.util.ArrayList;
import java.util.HashMap;

import moxy.presenter.InjectPresenter;

import transaction.TransactionContract;

public class RegistrationSingleStepFragment extends BaseFragment implements RegistrationView, TransactionContract, SelectProfileView {

    private static final String TAG = RegistrationSingleStepFragment.class.getSimpleName();
    private static final String ARG_USERNAME = "username";
    /**
     * Passed as the first argument of every input built here, so the same value goes with each
     * registration, SMS and profile request.
     */
    private static final Integer classHashCode = RegistrationSingleStepFragment.class.hashCode();

    @InjectPresenter
    RegistrationPresenter registrationPresenter;
    @InjectPresenter
    TransactionWorkflowPresenter transactionWorkflowPresenter;
    @InjectPresenter
    SelectProfilePresenter selectProfilePresenter;

    private SuperRelativeLayout rootLayout;

    private CustomEditTextView smsTokenField;

    private CustomEditTextView newAccessCodeField;
    private CustomEditTextView confirmNewAccessCodeField;

    private View.OnClickListener confirmListener;

    /**
     * Loaded in onCreate; while it is null, sendSmsToken sends nothing.
     */
    private HashMap<String, String> registrationParams;

    /**
     * Set by newInstance and restored from the arguments in onCreate; the confirm listener refuses
     * to register while it is null.
     */
    private String username;
    /**
     * smsToken, newAccessCode and confirmAccessCode hold the last values read by validateFields; a
     * field that fails validation or is hidden leaves its previous value in place.
     */
    private String smsToken;
    private String newAccessCode;
    private String confirmAccessCode;

    /**
     * Taken from isPinRequired in onCreate; when true, the button reads save-and-login and a
     * successful registration goes straight to profile selection.
     */
    private Boolean saveAndLogin;

    public RegistrationSingleStepFragment() {
        // Built in the constructor, before any view exists, and only attached to the button in
        // setupViews.
        confirmListener = createConfirmListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so username and the stored values are kept.
        setRetainInstance(true);
        // newInstance may already have set username; the arguments cover the case where the
        // fragment is recreated without it.
        if (username == null && getArguments() != null) {
            username = getArguments().getString(ARG_USERNAME);
        }
        saveAndLogin = SessionInformation.getInstance().isPinRequired();
        resetToolbarWithLogo();
        // Must run before sendSmsToken, which skips the request while registrationParams is null.
        registrationParams = registrationPresenter.getRegistrationParams();
        sendSmsToken();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_registration_singlestep, container, false);
        // Starts with the loading overlay hidden; the token request was already issued in
        // onCreate, before this view existed.
        rootLayout.hideLoading();
        setupViews();
        showLogoToolbar();
        return rootLayout;
    }

    private void setupViews() {
        ((TextView) rootLayout.findViewById(R.id.resend_sms_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSmsToken();
            }
        });

        smsTokenField = (CustomEditTextView) rootLayout.findViewById(R.id.registration_sms_token_cetv);
        // One rule list is shared by all three validators, so changing it changes the check on
        // every field.
        ComparisonRule comparisonRule = new ComparisonRule(ValidationRule.ComparisonOperator.GreaterThan, 0, null);
        ArrayList<ValidationRule> list = new ArrayList<>();
        list.add(comparisonRule);
        smsTokenField.editText.setGenericValidator(new GenericValidator(list));

        newAccessCodeField = (CustomEditTextView) rootLayout.findViewById(R.id.registration_new_access_code_cetv);
        newAccessCodeField.editText.setGenericValidator(new GenericValidator(list));

        confirmNewAccessCodeField = (CustomEditTextView) rootLayout.findViewById(R.id.registration_confirm_new_access_code_cetv);
        confirmNewAccessCodeField.editText.setGenericValidator(new GenericValidator(list));

        Button confirmButton = (Button) rootLayout.findViewById(R.id.registration_confirm_bt);
        confirmButton.setOnClickListener(confirmListener);

        ((Button) rootLayout.findViewById(R.id.cancel_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateBack();
            }
        });

        // saveAndLogin is set in onCreate, which runs before onCreateView, so it is not null here.
        if (saveAndLogin) {
            confirmButton.setText(getActivity().getResources().getString(R.string.registration_save_and_login));
        }
    }

    /**
     * username is set here and kept in the arguments, so onCreate restores it when the system
     * recreates the fragment. Without it the confirm listener never registers.
     */
    public static RegistrationSingleStepFragment newInstance(String username) {
        RegistrationSingleStepFragment fragment = new RegistrationSingleStepFragment();
        fragment.username = username;
        Bundle args = new Bundle();
        args.putString(ARG_USERNAME, username);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showSelectProfileError(String token, ErrorObj error) {
        // Retry repeats the profile request; logout ends the session through navigateBack.
        Action positiveAction = new Action() {
            @Override
            public void execute() {
                // Retry always uses the first stored profile, and unlike selectProfile it does not
                // check isEnabled first.
                SelectProfileInput selectProfileInput = new SelectProfileInput(classHashCode, null, SessionInformation.getInstance().getUserProfiles().get(0));
                selectProfilePresenter.selectProfile(selectProfileInput);
            }
        };

        Action negativeAction = new Action() {
            @Override
            public void execute() {
                navigateBack();
            }
        };
        AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(AlertType.ERROR.getCode());
        alertDialogFragment.messageText = new ZensaTiaTextObject(token);
        alertDialogFragment.firstButtonObject = new AlertButtonObject(getResources().getString(R.string.error_retry), positiveAction);
        alertDialogFragment.secondButtonObject = new AlertButtonObject(getResources().getString(R.string.general_logout), negativeAction);
        // Not cancelable, so the user must pick retry or logout.
        alertDialogFragment.cancelable = false;
        alertDialogFragment.show(getFragmentManager(), AlertDialogFragment.TAG);
    }

    @Override
    public void onOperationError(String token, ErrorObj error) {
        Action positiveAction = new Action() {
            @Override
            public void execute() {
                // Retry requests a new SMS token.
                sendSmsToken();
            }
        };

        Action negativeAction = new Action() {
            @Override
            public void execute() {
                // The back button leaves registration for the dashboard page instead of logging
                // out.
                PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
            }
        };

        showStaticDialogWithFallback(null, token, new AlertButtonObject(getResources().getString(R.string.error_retry), positiveAction),
                new AlertButtonObject(getResources().getString(R.string.general_back), negativeAction), AlertType.ERROR.getCode(), true);
    }

    /**
     * This and the following empty callbacks are required by the implemented contracts; the screen
     * takes no action on them.
     */
    @Override
    public void onGenericParameterLoaded(ResponseGenericParameter responseGenericParameter) {

    }

    @Override
    public void onNoDataFound() {

    }

    @Override
    public void onConfigurationLoaded(TransactionAuthenticationResult transactionAuthenticationResult) {

    }

    @Override
    public void onConfigurationError(String message, ErrorObj error) {

    }

    @Override
    public void onOperationDetailLoaded(ResponseOperationDetail responseOperationDetail) {

    }

    @Override
    public void onOperationDetailError(String message, ErrorObj error) {

    }

    @Override
    public void onParameterError(String message, ErrorObj error) {

    }

    @Override
    public void onTransactionItemLoaded(TransactionConfigurationItem transactionConfigurationItem) {

    }

    @Override
    public void onTransactionItemError(String message, ErrorObj error) {

    }

    @Override
    public void onSubmitStarted() {

    }

    @Override
    public void onSubmitError(String message, ErrorObj error) {

    }

    @Override
    public void onAllowedTypesLoaded(ArrayList<String> allowedTypes) {

    }

    @Override
    public void hideLoading() {
        // rootLayout is assigned in onCreateView, so both loading calls expect the view to exist.
        rootLayout.hideLoading();
    }

    @Override
    public void showLoading() {
        rootLayout.showLoading();
    }

    @Override
    public void onSuccess(ResponseGeneric responseGeneric) {
        // Example: a true result with neither touch ID nor fingerprint enabled leads to profile
        // selection; with biometrics on, saveAndLogin false and portrait, the security questions
        // activity opens and this one finishes; a false result shows the generic server error.
        if (responseGeneric.getResult()) {
            if (!SessionInformation.getInstance().isTouchIdEnabled() && !SessionInformation.getInstance().isFingerprintEnabled()) {
                selectProfile();
            } else {
                if (saveAndLogin) {
                    selectProfile();
                } else {
                    if (isPortrait()) {
                        PageRouter.startActivityForClass(getActivity(), RegistrationSecurityQuestionsActivity.class, null, null);
                        getActivity().finish();
                    } else {
                        // In landscape, the questions fragment replaces this one inside the login
                        // frame layout of the current activity.
                        RegistrationSecurityQuestionsFragment registrationSecurityQuestionsFragment = RegistrationSecurityQuestionsFragment.newInstance();
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .replace(R.id.login_frame_layout, registrationSecurityQuestionsFragment)
                                .commit();
                    }
                }
            }
        } else {
            showWarningDialog(getResources().getString(R.string.error_generic_server_error_message));
        }
    }

    @Override
    public void onError(String message, ErrorObj error) {
        showErrorDialog(message);
    }

    private void navigateBack() {
        // Portrait hosts are treated as SessionActivity and landscape hosts as PublicActivity; a
        // detached fragment does nothing.
        if (isPortrait()) {
            if (getActivity() != null) {
                ((SessionActivity) getActivity()).logoutUser();
            }
        } else {
            if (getActivity() != null) {
                ((PublicActivity) getActivity()).logoutToLogin();
            }
        }
    }

    /**
     * Both SMS outcome callbacks are left empty; a new token can still be requested through the
     * resend link.
     */
    @Override
    public void onSmsTokenSent(ResponseSendSmsToken responseSendSmsToken) {

    }

    @Override
    public void onSmsTokenError(String message, ErrorObj error) {

    }

    private boolean accessCodesMatch() {
        // Clears earlier error marks before the comparison.
        clearErrors();
        boolean matches = true;
        // The comparison is exact and case-sensitive; on a mismatch, both code fields are marked
        // but the token field is not.
        if (!newAccessCode.equals(confirmAccessCode)) {
            matches = false;
            newAccessCodeField.showErrorState();
            confirmNewAccessCodeField.showErrorState();
        }
        return matches;
    }

    private void clearErrors() {
        smsTokenField.clearError();
        newAccessCodeField.clearError();
        confirmNewAccessCodeField.clearError();
    }

    private View.OnClickListener createConfirmListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateFields()) {
                    // Validation runs first so the stored strings are refreshed; a null username
                    // shows the same mismatch warning as differing codes.
                    if (!accessCodesMatch() || username == null) {
                        showWarningDialog(getResources().getString(R.string.register_confirmation_password_doesnt_match));
                    } else {
                        // Only the new code is sent; the confirmation copy is used just for the
                        // comparison.
                        RegistrationInput registrationInput = new RegistrationInput(classHashCode, null, smsToken, username, newAccessCode);
                        registrationPresenter.register(registrationInput);
                    }
                } else {
                    showWarningDialog(getResources().getString(R.string.error_fill_all));
                }
            }
        };
    }

    /**
     * Returns false if any visible field fails its validator, but still reads every valid one.
     */
    private boolean validateFields() {
        clearErrors();
        boolean result = true;

        // A hidden (GONE) field is skipped and counts as valid, keeping whatever value was stored
        // before.
        if (smsTokenField.getVisibility() != View.GONE) {
            if (!smsTokenField.editText.isValid()) {
                result = false;
            } else {
                smsToken = smsTokenField.getText();
            }
        }

        if (newAccessCodeField.getVisibility() != View.GONE) {
            if (!newAccessCodeField.editText.isValid()) {
                result = false;
            } else {
                newAccessCode = newAccessCodeField.getText();
            }
        }

        if (confirmNewAccessCodeField.getVisibility() != View.GONE) {
            if (!confirmNewAccessCodeField.editText.isValid()) {
                result = false;
            } else {
                confirmAccessCode = confirmNewAccessCodeField.getText();
            }
        }

        return result;
    }

    private void sendSmsToken() {
        if (registrationParams != null) {
            // Each call, whether from onCreate, the resend link or an error retry, sends a fresh
            // request with the same parameters.
            SendSmsTokenInput sendSmsTokenInput = new SendSmsTokenInput(classHashCode, null, 1479, registrationParams);
            transactionWorkflowPresenter.sendSmsToken(sendSmsTokenInput);
        }
    }

    private void navigateToLogin() {
        // Same orientation split as navigateBack, going to multi-user login instead of logging
        // out.
        if (isPortrait()) {
            if (getActivity() != null) {
                ((SessionActivity) getActivity()).goToLoginMultiUser();
            }
        } else {
            if (getActivity() != null) {
                ((PublicActivity) getActivity()).openLoginWithMultiUser();
            }
        }
    }

    @Override
    public void showSelectProfile(ResponseSelectProfile responseSelectProfile) {
        // Called through SelectProfileView once a profile request issued by selectProfile or the
        // retry dialog completes.
        openPrivateArea();
    }

    private void selectProfile() {
        // When the session is not enabled, the user is returned to multi-user login instead of
        // entering the app.
        if (SessionInformation.getInstance().isEnabled()) {
            // Always picks the first profile in the session list.
            SelectProfileInput selectProfileInput = new SelectProfileInput(classHashCode, null, SessionInformation.getInstance().getUserProfiles().get(0));
            selectProfilePresenter.selectProfile(selectProfileInput);
        } else {
            navigateToLogin();
        }
    }

    private void openPrivateArea() {
        // Marks the application as in the foreground before the private activity starts.
        MobileApplicationClass.getMobileInstance().setInForeground(true);
        Intent intent = new Intent(getActivity(), PrivateActivity.class);
        startActivity(intent);

        // In landscape the hosting activity is kept; in portrait it is finished, so back does not
        // return to registration.
        if (isPortrait()) {
            getActivity().finish();
        }
    }

}
