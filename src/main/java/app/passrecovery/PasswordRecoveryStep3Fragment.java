/*
 * Runs the last step of password recovery inside a parent PasswordRecoveryManagerFragment, which
 * makes every network request. When the view is built it asks the manager for the requirement: bit
 * 4 selects a trust factor flow, and otherwise an SMS token flow runs. The trust factor flow
 * creates a transaction, keeps its id in jaldeNorId and polls its status through checkCallback
 * until the status shows the new password form, a rejection or a failure. Both flows end in
 * submitCredentials, and its outcome reaches the callback registered in onCreate, which either
 * reports success to the manager or shows an error. useSmsToken is set by the requirement response
 * and decides both how the token is built and whether hasInvalidInput checks the token field.
 */
package app.passrecovery;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;
import android.content.Intent;
import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.filter.PageRouter;
import app.model2.AuthenticationType;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;
import com.obledor.android.dfcumobile.Public.passwordRecovery.PasswordRecoveryManagerFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorCheckTransaction;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorCreateTransaction;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorGetRequirement;

import callbacks.ResponseCallback;

import validation.GenericValidator;
import validation.ValidationRule;
import rules.ComparisonRule;
import validators.RegexInputValidator;

import passwordrecovery2.PasswordRecoveryResult;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class PasswordRecoveryStep3Fragment extends BaseFragment
{
	/**
	 * Holds the loading indicator. Each network callback hides it when it runs, so a request that
	 * never answers leaves it showing.
	 */
	private SuperRelativeLayout rootLayout;
	private PasswordRecoveryManagerFragment recoveryManager;
	private Button confirmButton;
	private LinearLayout smsLayout;
	private ConstraintLayout jaldeNorLayout;
	private LinearLayout newPassLayout;
	private TextView topText;
	private TextView bottomText;
	private ImageView statusImage;
	private Button deeplinkButton;
	/**
	 * Set by the create-transaction callback before the first status check, then read by every
	 * re-poll and by submitCredentials in trust factor mode.
	 */
	private String jaldeNorId;
	/**
	 * Stays false until the requirement response arrives; after that it selects the token source
	 * and the token validation.
	 */
	private boolean useSmsToken;
	private CustomEditTextView smsTokenField;
	private CustomEditTextView newAccessCodeField;
	private CustomEditTextView confirmAccessCodeField;
	/**
	 * These initializers run at construction, before onCreate. The anonymous callbacks read fields
	 * such as rootLayout only when they are invoked, so they need onCreateView to have run first.
	 */
	private ResponseCallback<ResponseJaldeNorCreateTransaction> createCallback = createTransactionCallback();
	private ResponseCallback<ResponseJaldeNorCheckTransaction> checkCallback = createCheckCallback();

	private void submitCredentials()
	{
		// The list order is fixed: the token first, then the new password. In trust factor mode
		// the token is the stored transaction id with a "JaldeNor_" prefix (id "A7" gives
		// "JaldeNor_A7"), so jaldeNorId must already be set.
		AuthCredential token = useSmsToken ? new AuthCredential(smsTokenField.getText()
				.trim(), null, Boolean.FALSE, AuthenticationType.SMS) : new AuthCredential("JaldeNor_" + jaldeNorId,
				null, Boolean.FALSE, AuthenticationType.SMS);
		// The new password credential passes SessionInformation's last error code in the fourth
		// argument, where the token credential passes AuthenticationType.SMS.
		AuthCredential newPassword = new AuthCredential(newAccessCodeField.getText(), null, Boolean.FALSE,
				SessionInformation
						.getInstance().getLastErrorCode());
		ArrayList<AuthCredential> jaldeNorTransaction = new ArrayList<>();
		jaldeNorTransaction.add(token);
		jaldeNorTransaction.add(newPassword);
		// onCreate hands createCredentialCallback to the manager through setAccessDataCallback, so
		// the PasswordRecoveryResult for this list is handled there.
		recoveryManager.submitAuthCredentials(jaldeNorTransaction);
	}

	/**
	 * Handles the final password change. A failed request offers a way back to the previous step,
	 * and a successful request still depends on the result flag.
	 */
	private ResponseCallback<PasswordRecoveryResult> createCredentialCallback()
	{
		return new ResponseCallback<PasswordRecoveryResult>()
		{
			@Override
			public void onFailure(final String errorMessage, final ErrorObj errorObj)
			{
				rootLayout.hideLoading();
				Action goBackAction = new Action()
				{
					@Override
					public void execute()
					{
						recoveryManager.goToPreviousStep();
					}
				};

				showStaticDialog(null, getResources().getString(R.string.error_generic_server_error_message), new AlertButtonObject(getResources()
						.getString(R.string.generic_goBack), goBackAction), AlertDialogFragment.AlertType.ERROR.getCode(),
						true);
			}

			@Override
			public void onSuccess(final PasswordRecoveryResult response)
			{
				// Unlike the other callbacks, this one does not hide the loading indicator. On a
				// true result the manager takes over through onRecoverySuccess.
				if (response.getResult())
				{
					recoveryManager.onRecoverySuccess();
				}
				else
				{
					showErrorDialog(getResources().getString(R.string.error_generic_title));
				}
			}
		};
	}

	private ResponseCallback<ResponseJaldeNorCheckTransaction> createCheckCallback()
	{
		return new ResponseCallback<ResponseJaldeNorCheckTransaction>()
		{
			@Override
			public void onFailure(final String errorMessage, final ErrorObj errorObj)
			{
				rootLayout.hideLoading();
				Action goBackAction = new Action()
				{
					@Override
					public void execute()
					{
						recoveryManager.goToPreviousStep();
					}
				};

				showStaticDialog(null, getResources().getString(R.string.error_generic_server_error_message), new AlertButtonObject(getResources()
						.getString(R.string.generic_goBack), goBackAction), AlertDialogFragment.AlertType.ERROR.getCode(),
						true);
			}

			@Override
			public void onSuccess(final ResponseJaldeNorCheckTransaction response)
			{
				rootLayout.hideLoading();
				// A null response, a null status, or a status outside 1 to 5 only hides loading,
				// and the screen stays as it was.
				if (response != null && response.getResult().getStatus() != null)
				{
					switch (response.getResult().getStatus())
					{
						case 1: // Check the transaction status again
							// Passes this same callback back in, so each status 1 starts another
							// check for the stored id. This code adds no delay between checks.
							recoveryManager.checkJaldeNorTransaction(jaldeNorId, this);
							break;
						case 2:
							// Status 2 swaps the trust factor panel for the password form and only
							// now wires the confirm button, so clicks before this point do
							// nothing.
							jaldeNorLayout.setVisibility(View.GONE);
							newPassLayout.setVisibility(View.VISIBLE);
							confirmButton.setOnClickListener(new View.OnClickListener()
							{
								@Override
								public void onClick(View view)
								{
									// Checks run in a fixed order: field validity, then equality
									// with the username, then the confirm match. Only input that
									// passes all three reaches submitCredentials.
									if (!hasInvalidInput())
									{
										if (newAccessCodeField.getText().equals(recoveryManager.getUsername()))
										{
											showWarningDialog(getResources().getString(R.string.settings_private_change_password_new_access_key_username_error));
										}
										else if (newAccessCodeField.getText().equals(confirmAccessCodeField.getText()))
										{
											submitCredentials();
										}
										else
										{
											showErrorDialog(getResources().getString(R.string.passwordRecovery_password_error));
										}
									}
									else
									{
										showWarningDialog(getResources().getString(R.string.warning_incorrect_fields));
									}
								}
							});
							break;
						case 3:
							// Status 3 shows the rejected look and a dialog whose OK button
							// returns to the previous step.
							statusImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_authoring));
							deeplinkButton.setVisibility(View.INVISIBLE);
							topText.setText(R.string.jaldenor_top_rejected);
							topText.setTextColor(getResources().getColor(R.color.stop_red));
							bottomText.setText(R.string.jaldenor_bottom_rejected);
							Action goBackAction2 = new Action()
							{
								@Override
								public void execute()
								{
									recoveryManager.goToPreviousStep();
								}
							};
							showStaticDialog(null, getResources().getString(R.string.jaldenor_expired),
									new AlertButtonObject(getResources().getString(R.string.dialog_button_ok), goBackAction2),
									AlertDialogFragment.AlertType.ERROR.getCode(), false);
							break;
						case 4:
							// Status 4 leaves the panel unchanged and shows a service failure
							// dialog whose only button returns to the previous step.
							Action goBackAction = new Action()
							{
								@Override
								public void execute()
								{
									recoveryManager.goToPreviousStep();
								}
							};
							showStaticDialog(null, getResources().getString(R.string.error_generic_some_service_failed),
									new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard),
											goBackAction), AlertDialogFragment.AlertType.ERROR.getCode(), false);
							break;
						case 5:
							// Status 5 shows the same rejected look as status 3 but no dialog, so
							// the user stays on this screen.
							statusImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_authoring));
							deeplinkButton.setVisibility(View.INVISIBLE);
							topText.setText(R.string.jaldenor_top_rejected);
							topText.setTextColor(getResources().getColor(R.color.stop_red));
							bottomText.setText(R.string.jaldenor_bottom_rejected);
							break;
					}
				}
			}
		};
	}

	private ResponseCallback<ResponseJaldeNorCreateTransaction> createTransactionCallback()
	{
		return new ResponseCallback<ResponseJaldeNorCreateTransaction>()
		{
			@Override
			public void onFailure(final String errorMessage, final ErrorObj errorObj)
			{
				rootLayout.hideLoading();

				Action goBackAction = new Action()
				{
					@Override
					public void execute()
					{
						recoveryManager.goToPreviousStep();
					}
				};

				showStaticDialog(null, getResources().getString(R.string.error_generic_server_error_message),
						new AlertButtonObject(getResources().getString(R.string.generic_goBack), goBackAction),
						AlertDialogFragment.AlertType.ERROR.getCode(), true);
			}

			@Override
			public void onSuccess(final ResponseJaldeNorCreateTransaction response)
			{
				rootLayout.hideLoading();
				// The requirement arrives here as a string, and only "12" continues the flow. Any
				// other value ends in the generic server error dialog.
				switch (response.getResult().getJaldeNorRequirement())
				{
					case "12":
						String deeplinkUrl = response.getResult().getDeeplinkURL();
						// The deeplink button appears only for a non-null, non-empty URL. Tapping
						// it opens the URL with an ACTION_VIEW intent.
						if (deeplinkUrl != null && !deeplinkUrl.isEmpty())
						{
							deeplinkButton.setVisibility(View.VISIBLE);
							deeplinkButton.setOnClickListener(new View.OnClickListener()
							{
								@Override
								public void onClick(View view)
								{
									getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(deeplinkUrl)));
								}
							});
						}
						else
						{
							deeplinkButton.setVisibility(View.GONE);
						}
						// The id is stored before the first check, so status 1 re-polls and
						// submitCredentials in trust factor mode use the same transaction.
						jaldeNorId = response.getResult().getTransactionId();
						recoveryManager.checkJaldeNorTransaction(response.getResult().getTransactionId(), checkCallback);
						break;

					default:
						rootLayout.hideLoading();
						Action goBackAction = new Action()
						{
							@Override
							public void execute()
							{
								recoveryManager.goToPreviousStep();
							}
						};

						showStaticDialog(null, getResources().getString(R.string.error_generic_server_error_message),
								new AlertButtonObject(getResources().getString(R.string.generic_goBack), goBackAction),
								AlertDialogFragment.AlertType.ERROR.getCode(), true);
				}
			}
		};
	}

	/**
	 * Returns true if the confirm field or the new code field fails its validator, or if SMS mode
	 * is on and the token field fails. In trust factor mode the token field is never consulted.
	 */
	private boolean hasInvalidInput()
	{
		boolean shouldValidateSmsToken = (useSmsToken && !smsTokenField.editText.isValid());
		boolean invalidAccessCode = !newAccessCodeField.editText.isValid() || shouldValidateSmsToken;
		return !confirmAccessCodeField.editText.isValid() || invalidAccessCode;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Keeps this instance across configuration changes, so useSmsToken, jaldeNorId and the
		// callbacks survive a rotation.
		setRetainInstance(true);
		// The manager is the parent fragment. If there is no parent, no credential callback is
		// registered, yet onCreateView still calls the manager.
		recoveryManager = (PasswordRecoveryManagerFragment) getParentFragment();
		if (recoveryManager != null)
		{
			recoveryManager.setAccessDataCallback(createCredentialCallback());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_password_recovery_step_3, container, false);
		smsLayout = (LinearLayout) rootLayout.findViewById(R.id.passRecovery_sms_layout);
		jaldeNorLayout = (ConstraintLayout) rootLayout.findViewById(R.id.passRecovery_tf_layout);
		newPassLayout = (LinearLayout) rootLayout.findViewById(R.id.passRecovery_new_pass_layout);
		topText = (TextView) rootLayout.findViewById(R.id.jaldenor_top_tv);
		bottomText = (TextView) rootLayout.findViewById(R.id.jaldenor_bottom_tv);
		statusImage = (ImageView) rootLayout.findViewById(R.id.jaldenor_status_iv);
		deeplinkButton = (Button) rootLayout.findViewById(R.id.jaldenor_trx_deeplink_btn);

		// The resend link repeats the same requestIdentityKeys call that the SMS path makes once
		// the requirement arrives.
		TextView resend = (TextView) rootLayout.findViewById(R.id.passRecovery_resend_sms_tv);
		resend.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				recoveryManager.requestIdentityKeys();
			}
		});

		smsTokenField = (CustomEditTextView) rootLayout.findViewById(R.id.passRecovery_sms_token_cetv);
		// One instance of this rule is shared by all three fields' validator sets.
		ComparisonRule notEmptyRule = new ComparisonRule(ValidationRule.ComparisonOperator.GreaterThan, 0, null);
		// The new code must be 4 to 22 characters long and must not contain four or more of the
		// same digit in a row, a run of four ascending or descending digits (for example "3456" or
		// "8765"), or a space.
		RegexInputValidator regexRule = new RegexInputValidator(Pattern.compile(
				"(?=.[~`!@#$%^&*()-_+={}\\[\\]|\\/:;\"'<>, .?a-zA-Z0-9])(?!.*(1{4,}|2{4,}|3{4,}|4{4,}|5{4,}|6{4,}|7{4,}|8{4,}|9{4,}|0{4,}|0123|1234|2345|3456|4567|5678|6789|3210|4321|5432|6543|7654|8765|9876| )).{4,22}"),
				getResources().getString(R.string.warning_password_rules));

		ArrayList<ValidationRule> accessCodeValidatorSet = new ArrayList<>();
		accessCodeValidatorSet.add(notEmptyRule);
		accessCodeValidatorSet.add(regexRule);

		// The confirm field gets only the shared rule. Its match with the new code is checked at
		// click time with equals, not by a validator.
		ArrayList<ValidationRule> confirmFieldValidatorSet = new ArrayList<>();
		confirmFieldValidatorSet.add(notEmptyRule);

		// The SMS token field reuses the confirm field's set, so it is checked with the shared
		// rule alone.
		smsTokenField.editText.setGenericValidator(new GenericValidator(confirmFieldValidatorSet));

		newAccessCodeField = (CustomEditTextView) rootLayout.findViewById(R.id.passRecovery_new_access_code_cetv);
		newAccessCodeField.editText.setGenericValidator(new GenericValidator(accessCodeValidatorSet));

		confirmAccessCodeField = (CustomEditTextView) rootLayout.findViewById(R.id.passRecovery_confirm_new_access_code_cetv);
		confirmAccessCodeField.editText.setGenericValidator(new GenericValidator(confirmFieldValidatorSet));

		confirmButton = (Button) rootLayout.findViewById(R.id.passRecovery_confirm_bt);

		Button cancelButton = (Button) rootLayout.findViewById(R.id.cancel_btn);
		cancelButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// In portrait, cancel starts LoginActivity through PageRouter; otherwise the
				// manager handles the return to login.
				if (isPortrait())
				{
					PageRouter.startActivityForClass(getActivity(), LoginActivity.class, null, null);
				}
				else
				{
					recoveryManager.goBackToLogin();
				}
			}
		});
		// This request starts both flows. Its failure shows the server's message, with no option
		// to go back.
		recoveryManager.requestRequirement(new ResponseCallback<ResponseJaldeNorGetRequirement>()
		{
			@Override
			public void onFailure(final String errorMessage, final ErrorObj errorObj)
			{
				rootLayout.hideLoading();
				showErrorDialog(errorMessage);
			}

			@Override
			public void onSuccess(final ResponseJaldeNorGetRequirement response)
			{
				rootLayout.hideLoading();
				int jaldeNorRequirement = response.getResult().getJaldeNorRequirement();
				// The bit test decides the flow: a requirement of 6 (binary 110) has bit 4 set and
				// uses trust factors, while 3 (binary 011) does not and uses SMS tokens.
				if ((jaldeNorRequirement & 4) == 4)
				{ // Will use trust factors
					useSmsToken = false;
					jaldeNorLayout.setVisibility(View.VISIBLE);
					smsLayout.setVisibility(View.GONE);
					// The password form stays hidden here; it appears only when a status check
					// returns 2.
					recoveryManager.createJaldeNorTransaction(createCallback);
				}
				else
				{ // Will use sms tokens
					useSmsToken = true;
					smsLayout.setVisibility(View.VISIBLE);
					jaldeNorLayout.setVisibility(View.GONE);
					// In SMS mode the token field and the password form are shown together, and
					// the confirm button is wired right away.
					newPassLayout.setVisibility(View.VISIBLE);

					confirmButton.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View view)
						{
							if (!hasInvalidInput())
							{
								// Uses an exact, case-sensitive comparison with the username, so a
								// value differing only in letter case passes this check.
								if (newAccessCodeField.getText().equals(recoveryManager.getUsername()))
								{
									showWarningDialog(getResources().getString(R.string.settings_private_change_password_new_access_key_username_error));
								}
								else if (newAccessCodeField.getText().equals(confirmAccessCodeField.getText()))
								{
									submitCredentials();
								}
								else
								{
									showErrorDialog(getResources().getString(R.string.passwordRecovery_password_error));
								}
							}
							else
							{
								showWarningDialog(getResources().getString(R.string.warning_incorrect_fields));
							}
						}
					});

					// In SMS mode this request is made once here, and again each time the resend
					// link is tapped.
					recoveryManager.requestIdentityKeys();
				}
			}
		});

		return rootLayout;
	}
}
