/*
 * Drives the onboarding step where the user types the code received by SMS. The parent
 * OnBoardingManagerFragment is looked up in onCreate, and onCreateView reads the username from the
 * manager's JSON body. When the manager's buttons arrive in onStepAction, Continue encrypts the
 * typed code and sends it with the username as a flow action, and Extra asks ResendOtpPresenter
 * for a new SMS. The presenter answers through onSmsSent or onResendOtpError, and the error path
 * offers a retry dialog that repeats the same request.
 */
package com.obledor.android.dfcumobile.Public.onBoarding;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.onBoarding.ResendOtpPresenter;
import com.obledor.android.core.model.input.onBoarding.ResendOtpInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.onBoarding.OTPValidation;
import com.obledor.android.dfcumobile.objects.onBoarding.OnBoardingUtils;
import com.google.gson.Gson;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;
import app.filter.PageRouter;
import app.security.SecureTask;
import validation.GenericValidator;
import validation.ValidationRule;
import rules.AmountRule;
import alias.AliasAvailabilityResponse;
import onboarding.OnBoardingStepFragment;
import v4.ResendOtpMvpView;
import buttons.ButtonType;

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

public class OnBoardingOTPValidationFragment extends OnBoardingStepFragment implements ResendOtpMvpView {

    /**
     * Taken from the class's hash code and put into every ResendOtpInput built by this fragment.
     */
    private static final Integer requestCode = OnBoardingOTPValidationFragment.class.hashCode();

    private OnBoardingManagerFragment managerFragment;
    private RelativeLayout rootLayout;
    private CustomEditTextView smsInput;
    /**
     * Parsed from the manager's body in onCreateView. Its username goes into both the submitted
     * validation and every resend request.
     */
    private OTPValidation otpValidation;

    @InjectPresenter
    ResendOtpPresenter resendOtpPresenter;

    /**
     * Sends nothing unless the field passes validation. The typed text goes through
     * SecureTask.encryptWithInteractionId and the result is trimmed. It is then paired with the
     * username, serialized by Gson and handed to the manager as a CONTINUE action.
     */
    private void submitValidation() {
        if (!isInputInvalid()) {
            OTPValidation validation = new OTPValidation(SecureTask.encryptWithInteractionId(smsInput.getText()).trim(), otpValidation.getUsername());
            Gson gson = new Gson();
            String s = gson.toJson(validation);
            managerFragment.executeFlowAction(s, null, OnBoardingUtils.ActionId.CONTINUE);
        }
    }

    private void setupSmsInput() {
        smsInput = rootLayout.findViewById(R.id.sms_cetv);
        // The field's single rule is a value greater than 0.0, reported with the
        // onBoarding_personal3MobileError message. refreshEditText runs only after the validator
        // is attached.
        AmountRule required = new AmountRule(ValidationRule.ComparisonOperator.GreaterThan, 0.0, getResources().getString(R.string.onBoarding_personal3MobileError));
        ArrayList<ValidationRule> rules = new ArrayList<>();
        rules.add(required);
        smsInput.editText.setGenericValidator(new GenericValidator(rules));
        smsInput.refreshEditText();
    }

    private void requestResendOtp() {
        // Only the request code and username are filled in, and both other arguments are null.
        ResendOtpInput input = new ResendOtpInput(requestCode, null, null, otpValidation.getUsername());
        resendOtpPresenter.resendOtp(input);
    }

    private void clearSmsInput() {
        smsInput.clearError();
    }

    private void showPersonalInfoIcon() {
        ApplicationPage page = PageRouter.getPageByClass(getClass());
        managerFragment.showPageWithContinue(page, 2, "PersonalInformationIcon");
    }

    private boolean isInputInvalid() {
        // Clearing first stops an earlier error from lingering. A hidden field never counts as
        // invalid, so it cannot block submission.
        clearSmsInput();
        return smsInput.getVisibility() == View.VISIBLE && !smsInput.editText.isValid();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set here, before onCreateView reads its body and before any loading call,
        // because every later step goes through it.
        managerFragment = (OnBoardingManagerFragment) getParentFragment();
        showPersonalInfoIcon();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_on_boarding_otp_validation, container, false);

        Gson gson = new Gson();
        // Only the username of the parsed OTPValidation is used by this fragment.
        otpValidation = gson.fromJson(managerFragment.getBody(), OTPValidation.class);
        setupSmsInput();
        // Labels the manager's extra button for resending. A press on it reaches onStepAction as
        // EXTRA.
        managerFragment.setExtraButtonText(getResources().getString(R.string.onBoarding_smsTokenRequestResend));
        return rootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (managerFragment != null) {
            // Re-registered on every resume so the manager's callbacks reach this fragment. The
            // check covers the case where getParentFragment returned null.
            managerFragment.setCallback(this);
        }
        showPersonalInfoIcon();
        hideLoading();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Casts the host activity to LoginActivity and ignores the response contents.
     */
    @Override
    public void onSmsSent(AliasAvailabilityResponse response) {
        ((LoginActivity) getActivity()).showSuccessDialog(getResources().getString(R.string.onBoarding_smsTokenSendMessage));
    }

    @Override
    public void onResendOtpError(String responseMessage, ErrorObj error) {
        // Retry shows the spinner and sends the identical resend request again, so another failure
        // reopens this same dialog. Back only hides the spinner.
        Action retryAction = new Action() {
            @Override
            public void execute() {
                showLoading();
                retryOtpRequest(OnBoardingOTPValidationFragment.this);
            }
        };
        Action backAction = new Action() {
            @Override
            public void execute() {
                hideLoading();
            }
        };
        showStaticDialogWithFallback(null,
                getResources().getString(R.string.error_server_timeout),
                new AlertButtonObject(getResources().getString(R.string.error_retry), retryAction),
                new AlertButtonObject(getResources().getString(R.string.general_back), backAction),
                AlertDialogFragment.AlertType.ERROR.getCode(), true);
    }

    @Override
    public void showLoading() {
        managerFragment.showLoading();
    }

    @Override
    public void hideLoading() {
        managerFragment.hideLoading();
    }

    @Override
    public void onStepAction(ButtonType type) {
        // CONTINUE submits the code and EXTRA requests a new SMS. Every other button type cancels
        // the whole onboarding flow.
        switch (type) {
            case CONTINUE:
                submitValidation();
                return;
            case EXTRA:
                requestResendOtp();
                return;
            default:
                managerFragment.cancelFlow();
                return;
        }
    }

    /**
     * Used by the retry action to reach the private resend method through the fragment reference
     * it is given.
     */
    static void retryOtpRequest(OnBoardingOTPValidationFragment fragment) {
        fragment.requestResendOtp();
    }
}
