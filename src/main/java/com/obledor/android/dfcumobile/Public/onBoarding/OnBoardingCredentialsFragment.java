/*
 * Onboarding step where the applicant picks a username and a password. On view creation it reads
 * the flow id for the title and any saved LogonDetails JSON from the parent manager fragment to
 * prefill the username, then gives each field a greater-than-zero rule that carries the
 * empty-field message. Leaving the username field sends an availability check whose reply sets
 * usernameAvailable. Continue, routed here by the manager, submits only when every visible field
 * is valid, the name is available and both passwords match, and the password is encrypted before
 * the details return to the manager as JSON.
 */
package com.obledor.android.dfcumobile.Public.onBoarding;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import buttons.ButtonType;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.onBoarding.AliasAvailablePresenter;
import com.obledor.android.core.model.input.onBoarding.AliasAvailableInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.onBoarding.LogonDetails;
import com.obledor.android.dfcumobile.objects.onBoarding.OnBoardingUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.filter.PageRouter;

import onboarding.OnBoardingStepFragment;

import alias.AliasAvailabilityResponse;

import rules.ComparisonRule;

import app.security.SecureTask;

import validation.GenericValidator;
import validation.ValidationRule;

import onboardingviews.AliasAvailableMvpView;

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

public class OnBoardingCredentialsFragment extends OnBoardingStepFragment implements AliasAvailableMvpView {

	/**
	 * One id for the class, taken from the class's hash code and sent with each availability
	 * check.
	 */
	private static final Integer requestId = OnBoardingCredentialsFragment.class.hashCode();

	private LinearLayout rootView;

	private CustomEditTextView usernameField;
	private CustomEditTextView passwordField;
	private CustomEditTextView repeatPasswordField;


	private OnBoardingManagerFragment managerFragment;
	private LogonDetails logonDetails;
	/**
	 * Holds the manager's flow id and is used only in the title text.
	 */
	private String userAlias;
	/**
	 * Stays false until a check reports the name free. A taken name or a failed check sets it
	 * back, and submitCredentials will not continue while it is false.
	 */
	private Boolean usernameAvailable = false;

	@InjectPresenter
	AliasAvailablePresenter aliasAvailablePresenter;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires this fragment to be a child of OnBoardingManagerFragment.
		managerFragment = (OnBoardingManagerFragment) getParentFragment();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = (LinearLayout) inflater.inflate(R.layout.fragment_on_boarding_credentials, container, false);

		this.userAlias = managerFragment.getFlowId();
		TextView titleTextView = (TextView)rootView.findViewById(R.id.credentials_title_tv);
		titleTextView.setText(getResources().getString(R.string.onBoarding_loginDetailsTitle)+", "+this.userAlias);

		java.lang.reflect.Type typeAlias = new TypeToken<LogonDetails>() {}.getType();
		// A null result, as Gson gives for an empty body, leaves the username field blank.
		logonDetails = new Gson().fromJson(managerFragment.getBody(), typeAlias);

		setupUsernameField();
		setupPasswordFields();

		return rootView;
	}

	private void resetUsernameError() {
		usernameField.clearError();
	}

	private void setupUsernameField() {
		usernameField = rootView.findViewById(R.id.username_cetv);
		ComparisonRule emptyFieldValidationRule = new ComparisonRule(ValidationRule.ComparisonOperator.GreaterThan,0,getResources().getString(R.string.general_emptyFieldError));
		ArrayList<ValidationRule> rules = new ArrayList<>();
		rules.add(emptyFieldValidationRule);
		usernameField.customEditText.setGenericValidator(new GenericValidator(rules));
		usernameField.getEditTextView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// check the chosen username once the field loses focus
				if (!hasFocus) {
					// Loading is shown for the round trip of the availability check.
					showLoading();
					AliasAvailableInput aliasAvailableInput = new AliasAvailableInput(requestId, null, null, usernameField.getText());
					aliasAvailablePresenter.checkAliasAvailable(aliasAvailableInput);
				}
			}
		});

		usernameField.getEditTextView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Next hides the keyboard and clears focus, which fires the focus listener above
				// and so starts the availability check; returning true consumes the action.
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					hideKeyboard();
					usernameField.clearFocus();
					return true;
				}
				return false;
			}
		});

		if (logonDetails != null) {
			usernameField.setText(logonDetails.getUserName());
		}

		usernameField.refreshEditText();
	}

	private void setupPasswordFields() {
		passwordField = rootView.findViewById(R.id.password_cetv);
		repeatPasswordField = rootView.findViewById(R.id.repeat_password_cetv);
		ComparisonRule emptyFieldValidationRule = new ComparisonRule(ValidationRule.ComparisonOperator.GreaterThan,0,getResources().getString(R.string.general_emptyFieldError));
		ArrayList<ValidationRule> rules = new ArrayList<>();
		rules.add(emptyFieldValidationRule);
		passwordField.customEditText.setGenericValidator(new GenericValidator(rules));
		// Both password fields share one rules list; whether the two match is checked later in
		// submitCredentials, not by a rule.
		repeatPasswordField.customEditText.setGenericValidator(new GenericValidator(rules));
		passwordField.refreshEditText();
		repeatPasswordField.refreshEditText();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (managerFragment != null) {
			// Registering again on resume routes the manager's continue and other buttons to this
			// fragment's onStepAction.
			managerFragment.setCallback(this);
		}
		trackCredentialsPage();
		// Clears any loading indicator left visible when this step comes back into view.
		hideLoading();
	}

	private void trackCredentialsPage() {
		final ApplicationPage page = PageRouter.getPageByClass(getClass());
		managerFragment.showPageWithContinue(page, 1, "LoginDetailsIcon");
	}

	@Override
	public void onStepAction(ButtonType buttonType) {
		switch (buttonType) {
			case CONTINUE:
				submitCredentials();
				break;
			default:
				managerFragment.cancelFlow();
				break;
		}
	}

	private void submitCredentials() {
		// validateCredentials returns true when a field is invalid, so the body runs only when
		// every visible field passed; otherwise nothing further happens here.
		if (!validateCredentials()) {
			// Checked before the passwords, so an unchecked or taken name blocks continue even
			// when the passwords match.
			if (!usernameAvailable) {
				usernameField.setAndShowError(getResources().getString(R.string.onBoarding_loginDetailsUsernameExists));
				return;
			}
			if (passwordField.getText().equals(repeatPasswordField.getText())) {
				// Only the encrypted, trimmed password leaves this screen, serialized with the
				// username as LogonDetails JSON for the manager's continue action.
				logonDetails = new LogonDetails(usernameField.getText(), SecureTask.encryptWithInteractionId(passwordField.getText()).trim());
				java.lang.reflect.Type typeCredentials = new TypeToken<LogonDetails>() {}.getType();
				String logonDetailsData = new Gson().toJson(logonDetails, typeCredentials);
				managerFragment.executeFlowAction(logonDetailsData, null, OnBoardingUtils.ActionId.CONTINUE);
			} else {
				passwordField.showErrorState();
				repeatPasswordField.showErrorState();
				((LoginActivity) getActivity()).showErrorDialog(getResources().getString(R.string.onBoarding_loginDetailsMatchingPasswords), false);
			}
		}
	}

	// validates every visible field and returns true when any of them is invalid
	private boolean validateCredentials() {
		// Clearing the username error first removes a taken-name message from an earlier check;
		// submitCredentials shows it again if the name is still unavailable.
		resetUsernameError();
		boolean invalidFields = false;
		// Hidden fields are skipped; e.g. with the repeat field gone, only the username and
		// password fields decide the result.
		if (usernameField.getVisibility() == View.VISIBLE && !usernameField.customEditText.isValid()) {
			invalidFields = true;
		}
		if (passwordField.getVisibility() == View.VISIBLE && !passwordField.customEditText.isValid()) {
			invalidFields = true;
		}
		if (repeatPasswordField.getVisibility() == View.VISIBLE && !repeatPasswordField.customEditText.isValid()) {
			invalidFields = true;
		}
		return invalidFields;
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
	public void onAliasAvailabilityChecked(AliasAvailabilityResponse response) {
		// Each reply replaces the result of the previous check, so the flag reflects the most
		// recent name checked.
		if (response.isAvailable()) {
			usernameField.showSuccessMessage(getResources().getString(R.string.onBoarding_loginDetailsUsernameAvailable));
			usernameAvailable = true;
		} else {
			usernameField.setAndShowError(getResources().getString(R.string.onBoarding_loginDetailsUsernameExists));
			usernameAvailable = false;
		}
	}

	@Override
	public void onAliasCheckFailed(String error, ErrorObj errorObj) {
		hideLoading();
		((LoginActivity) getActivity()).showErrorDialog(error, false);
		// A failed check counts as unavailable and blocks continue until a later check succeeds.
		usernameAvailable = false;
	}
}
