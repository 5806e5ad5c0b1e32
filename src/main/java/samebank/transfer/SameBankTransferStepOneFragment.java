/*
 * Runs the first step of a same-bank transfer: the user picks a source account in a product
 * chooser and enters a destination account number, an amount and a description, with an optional
 * negotiated rate and schedule. Leaving the account field looks the account up, which gives the
 * beneficiary name and currency. When that currency differs from the source account's, an
 * exchange-rate request follows, and its converted amount is shown. On confirm, validateForm may
 * start either request again and return false. Otherwise a DfcuTransferInput is submitted to the
 * manager fragment, and a confirmation is built when access allows. Prefill from a loaded
 * operation waits, through prefillPending, until the negotiated rate fragment has its view.
 */
package samebank.transfer;

import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import alert.AlertAction;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.dashboard.dialogs.NegotiatedRatesCallback;
import app.dashboard.dialogs.NegotiatedRatesFragment;
import app.filter.PageRouter;
import app.ui.TextFormatter;
import app.util.CurrencyFormatter;
import app.util.DateHelper;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.Private.transactions.TransactionFormFragment;
import com.obledor.android.dfcumobile.Private.transfers.sameBankTransfer.SameBankTransferManagerFragment;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.customNetwork.inputs.DfcuTransferInput;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseMinimumAccount;
import com.obledor.android.dfcumobile.objects.NonEditableFields;
import com.obledor.android.dfcumobile.objects.PageData;
import com.obledor.android.dfcumobile.objects.sameBankTransfer.SameBankQrCodeObject;

import confirmation.TransactionConfirmation;

import callbacks.SelectionResultListener;
import callbacks.ResponseCallback;

import validation.GenericValidator;
import validation.ValidationRule;

import rules.AmountRule;
import rules.ComparisonRule;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import picker.PickerItem;

import scheduling.ui.SchedulingFragment;

/**
 * This fragment represents the first step of the transfer flow.
 */
public class SameBankTransferStepOneFragment extends TransactionFormFragment<DfcuTransferInput> implements SelectionResultListener, NegotiatedRatesCallback {
	private static final String TAG = SameBankTransferStepOneFragment.class.getSimpleName();
	/**
	 * Built from the class hash, so it is the same for every instance; it is passed as the key of
	 * every lookup and rate request made through the manager fragment.
	 */
	private static final Integer requestKey = SameBankTransferStepOneFragment.class.hashCode();
	private SuperRelativeLayout rootLayout;
	private SameBankTransferManagerFragment managerFragment;
	private ProductChooserFragment productChooser;
	private SchedulingFragment scheduleFragment;
	private NegotiatedRatesFragment negotiatedRateFragment;

	private CustomEditTextView ibanInput;
	private CustomEditTextView amountInput;
	private CustomEditTextView descriptionInput;

	/**
	 * Comes from the page data in onCreate and is replaced on each product selection; when it is
	 * set before onCreateView, the chooser is opened with that account preselected.
	 */
	private String selectedProductId;
	/**
	 * Set only in onProductSelected; the focus listeners, validateForm and the confirm path all
	 * dereference it, so they expect a product to have been chosen first.
	 */
	private CustomerProduct selectedProduct;

	private TextView currencyTextView;
	private String accountName;

	/**
	 * Currency of the destination account from the last successful lookup, not of the source
	 * product; it stays empty until then, and while empty no rate request is made.
	 */
	private String currency = "";
	/**
	 * Formatted display rate from the last exchange response; buildConfirmationDetails shows it
	 * while the rate row is visible. The confirm listener declares its own local of the same name.
	 */
	private String rate = "1";
	/**
	 * Account number sent with the last lookup; it is cleared when the lookup fails or has no
	 * result, so validateForm sees a mismatch and looks the account up again.
	 */
	private String lastIban = "";
	/**
	 * Amount text sent with the last rate request; validateForm requests a new rate when the field
	 * no longer matches it.
	 */
	private String lastAmount = "";
	/**
	 * Set when an operation arrives before the negotiated rate fragment has a view;
	 * onNegotiatedRatesReady then runs the prefill.
	 */
	private boolean prefillPending = false;

	private FavouriteInput favourite;
	/**
	 * Read from the page data under "qrcodeObject"; when present, the chooser is filtered to its
	 * currency, the fields are filled from it with the account field disabled, and each product
	 * selection triggers a lookup.
	 */
	private SameBankQrCodeObject qrCodeObject;

	/**
	 * Both callbacks are created once in the constructor, so the retry action of the rate error
	 * dialog can pass the same instance again.
	 */
	private ResponseCallback<ResponseExchangesValue> exchangeCallback;
	private ResponseCallback<ResponseMinimumAccount> minimumAccountCallback;
	/**
	 * Cleared at the start of each rate request and set only by a successful response that has a
	 * result; the confirm path reads its result when the currencies differ.
	 */
	private ResponseExchangesValue exchangeValue;

	private View rateLayout;
	private TextView rateValueView;

	private View benefNameLayout;
	private TextView benefNameView;

	/**
	 * Operation to prefill from, set by onTransactionLoaded and cleared by closeFavourite.
	 */
	private DfcuTransferInput transferInput;
	private FrameLayout negotiatedRateFrame;

	/**
	 * Written by the confirm listener just before buildConfirmationDetails reads it in the same
	 * click.
	 */
	private SchedulingFragment.ScheduleConfig scheduleType;


	public SameBankTransferStepOneFragment() {
		exchangeCallback = createExchangeCallback();
		minimumAccountCallback = createMinimumAccountCallback();
	}

	/**
	 * Fetch the latest exchange rates for the specified amount.
	 */
	private void fetchExchangeRate() {
		// Recorded before the request, so validateForm can tell whether the amount changed since.
		lastAmount = amountInput.getText();
		// Cleared first, so a failed or empty response cannot leave an older rate to be submitted.
		exchangeValue = null;

		if (!currency.equals("")) {
			// Same currency means no conversion: the rate rows are hidden and no request is sent.
			// A EUR source and a USD destination instead request a rate from EUR to USD for the
			// typed amount.
			if (currency.equals(selectedProduct.getCurrency())) {
				rateValueView.setVisibility(View.GONE);
				rateLayout.setVisibility(View.GONE);
			} else {
				showLoading();
				managerFragment.requestExchangesValue(requestKey, selectedProduct.getCurrency(), currency, amountInput.getText(), exchangeCallback);
			}
		} else {
			rateValueView.setVisibility(View.GONE);
			rateLayout.setVisibility(View.GONE);
		}
	}

	private void fetchMinimumAccount() {
		// hideRateLayout hides the beneficiary name row, which the lookup response shows again on
		// success.
		hideRateLayout();
		showLoading();
		// Recorded before the response arrives; the callback clears it again on error or an empty
		// result.
		lastIban = ibanInput.getText();
		managerFragment.requestMinimumAccount(requestKey, lastIban, minimumAccountCallback);
	}

	/**
	 * Clears errors left by an earlier attempt before validateForm checks again; the schedule
	 * fields exist only when a schedule fragment was added.
	 */
	private void resetValidation() {
		ibanInput.clearError();
		amountInput.clearError();
		descriptionInput.clearError();

		if (scheduleFragment != null) {
			scheduleFragment.frequencyPicker.clearError();
			scheduleFragment.transactionEndPicker.clearError();
			scheduleFragment.numberOfTransactionsField.clearError();
			scheduleFragment.endDatePicker.clearError();
		}
	}

	/**
	 * Prefill the fragment with the received transfer input.
	 */
	private void prefillFields() {
		// Called from onTransactionLoaded, onNegotiatedRatesReady and onGenericItemsLoaded; it
		// does nothing when no operation was loaded.
		if (transferInput != null) {
			setFavouriteToolbarVisible(false);
			String accountNumber = null;

			if (transferInput.getAccountNumber() != null) {
				accountNumber = transferInput.getAccountNumber();
			}

			if (productChooser != null) {
				// accountNumber stays null when the operation has none, and that null is passed to
				// the chooser.
				productChooser.selectProductByNumber(accountNumber);
			}

			if (transferInput.getDestinationAccountNumber() != null) {
				ibanInput.getEditTextView().setText(transferInput.getDestinationAccountNumber());
			}

			if (transferInput.getAmount() != null) {
				amountInput.getEditTextView().setText(transferInput.getAmount());
			}

			if (transferInput.getDescription() != null) {
				descriptionInput.getEditTextView().setText(transferInput.getDescription());
			}

			// Runs after the account field is filled, because the lookup reads its text; on
			// success it also refreshes the exchange rate.
			fetchMinimumAccount();


			// These writes to the negotiated rate fragment are why the prefill waits for that
			// fragment's view.
			negotiatedRateFragment.setNegotiatedRateChecked(transferInput.isHasNegotiatedRate());

			// BigDecimal.equals also compares scale, so only a zero with scale 0 skips this; a
			// value of 0.00 is written as "0.00".
			if (!transferInput.getNegotiatedRate().equals(new BigDecimal(0))) {
				negotiatedRateFragment.setNegotiatedRateText(transferInput.getNegotiatedRate().toPlainString());
			}

			negotiatedRateFragment.setReferenceNumber(transferInput.getReferenceNegotiatedNumber());
			negotiatedRateFragment.setResult(transferInput.getAmountNegotiatedRate());

			if (managerFragment.getTransactionWorkflowPresenter().getFavourite() != null) {
				showFavouriteButton(managerFragment.getTransactionWorkflowPresenter().getFavourite(), false);
			}

			// scheduleFragment may still be null here; onGenericItemsLoaded calls the prefill
			// again once it exists and the operation has a schedule.
			fillWithData(transferInput, scheduleFragment, transferInput.getScheduleFrequencyCode());
		}
	}

	private void setupIbanField() {
		ibanInput = rootLayout.findViewById(R.id.same_bank_transfer_iban_cetv);
		ibanInput.getEditTextView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// On leaving the field, entering the source account's own number marks an error,
				// yet the lookup is made in either case.
				if (!hasFocus) {
					if (selectedProduct.getDisplayNumber().equals(ibanInput.getText())) {
						ibanInput.showErrorState();
					}
					fetchMinimumAccount();
				}
			}
		});

		ComparisonRule comparisonRule = new ComparisonRule(ValidationRule.ComparisonOperator.Equal, 14, null);
		ArrayList<ValidationRule> validationRules = new ArrayList<>();
		validationRules.add(comparisonRule);
		// The validator set here is what validateForm reads through ibanInput.inputLayout.isValid.
		ibanInput.inputLayout.setGenericValidator(new GenericValidator(validationRules));
		// Refreshed after the validator is set, so the field uses the new rule.
		ibanInput.refreshEditText();
	}

	private void setupAmountField() {
		amountInput = rootLayout.findViewById(R.id.same_bank_transfer_amount_cetv);
		amountInput.getEditTextView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					// Each time the amount loses focus, a new rate is requested or the rate rows
					// are hidden, depending on the currencies.
					fetchExchangeRate();
				}
			}
		});

		// A GreaterThan rule against 0.0, so an amount of 0 fails amountInput.inputLayout.isValid
		// in validateForm.
		AmountRule amountRule = new AmountRule(ValidationRule.ComparisonOperator.GreaterThan, 0.0, null);

		ArrayList<ValidationRule> validationRules = new ArrayList<>();
		validationRules.add(amountRule);
		amountInput.inputLayout.setGenericValidator(new GenericValidator(validationRules));
		amountInput.refreshEditText();
	}

	private void setupCurrencyField() {
	}

	private void setupDescriptionField() {
		descriptionInput = rootLayout.findViewById(R.id.same_bank_transfer_description_cetv);
		ComparisonRule comparisonRule = new ComparisonRule(ValidationRule.ComparisonOperator.GreaterThan, 0, null);

		InputFilter [] filters = new InputFilter[1];

		// The standard LengthFilter caps the description at 180 characters; longer pasted text is
		// cut to that length.
		filters[0] = new InputFilter.LengthFilter(180);

		descriptionInput.inputLayout.editText.setFilters(filters);
		ArrayList<ValidationRule> validationRules = new ArrayList<>();
		validationRules.add(comparisonRule);
		descriptionInput.inputLayout.setGenericValidator(new GenericValidator(validationRules));
		descriptionInput.refreshEditText();
	}

	/**
	 * Prepares the confirmation details.
	 */
	private ArrayList<Object> buildConfirmationDetails(String patternToBeReplaced) {
		ArrayList<Object> confirmationDetails = new ArrayList<Object>();

		if (!TextUtils.isEmpty(selectedProduct.getDisplayNumber())) {
			confirmationDetails.add(new ObjectDetailValue(
					getString(R.string.transactions_confirmation_origin_account),
					selectedProduct.getName() + " - " + TextFormatter.formatCardNumber(selectedProduct.getDisplayNumber())));
		}

		if (!TextUtils.isEmpty(ibanInput.getText())) {
			confirmationDetails.add(new ObjectDetailValue(
					getString(R.string.transfers_destination_account),
					accountName + "-" + TextFormatter.formatCardNumber(ibanInput.getText())));
		}

		if (!TextUtils.isEmpty(descriptionInput.getText())) {
			confirmationDetails.add(new ObjectDetailValue(
					getString(R.string.general_description),
					descriptionInput.getText()));
		}

		// The rate row follows the rate layout, which is visible after a successful exchange
		// response and hidden again when a later rate fetch finds no conversion.
		if (rateLayout.getVisibility() != View.GONE) {
			if (!TextUtils.isEmpty(rate)) {
				confirmationDetails.add(new ObjectDetailValue(
						getString(R.string.transfers_same_bank_dfcu_exchange_rate),
						rate));
			}
		}

		if (!TextUtils.isEmpty(currencyTextView.getText())){
			// With differing currencies the amount row reuses the converted text of the rate row;
			// otherwise it joins amount and source currency, so "50" and "EUR" give "50 EUR".
			if (!selectedProduct.getCurrency().equals(currency)){
				confirmationDetails.add(new ObjectDetailValue(
						getString(R.string.general_amount),
						rateValueView.getText().toString()));
			} else {
				confirmationDetails.add(new ObjectDetailValue(
						getString(R.string.general_amount),
						amountInput.getText() + " " + currencyTextView.getText().toString()));
			}
		}

		if (scheduleFragment != null) {
			ArrayList<Object> scheduleDetails = buildScheduleDetails(scheduleType, patternToBeReplaced, TransactionType.Transfer);
			if (scheduleDetails != null) {
				confirmationDetails.addAll(scheduleDetails);
			}
		}

		// The negotiated rate rows appear only when the option is checked; the amount row gets the
		// source currency suffix only when no conversion applies.
		if(negotiatedRateFragment.isNegotiatedRateChecked()){
			confirmationDetails.add(new ObjectDetailValue(
					getString(R.string.general_negotiated_rate),
					TextFormatter.formatMoney(negotiatedRateFragment.getNegotiatedRateText())));

			if (!selectedProduct.getCurrency().equals(currency)){
				confirmationDetails.add(new ObjectDetailValue(
						getString(R.string.general_negotiated_rate_amount),
						TextFormatter.formatMoney(negotiatedRateFragment.getResult().toString())));
			}else{
				confirmationDetails.add(new ObjectDetailValue(
						getString(R.string.general_negotiated_rate_amount),
						TextFormatter.formatMoney(negotiatedRateFragment.getResult().toString()) + " " + currencyTextView.getText().toString()));
			}
			confirmationDetails.add(new ObjectDetailValue(
					getString(R.string.general_negotiated_rate_reference_number),
					negotiatedRateFragment.getReferenceNumber()));
		}

		return confirmationDetails;
	}

	/**
	 * Create the on click listener used for the confirm button.
	 */
	private View.OnClickListener createConfirmClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Schedule description, also used by the confirmation details.
				String description = "";

				String favouriteId = "";

				// favouriteId stays empty when no favourite is loaded, and that empty value goes
				// to the confirmation.
				if (!(favourite == null)) {
					favouriteId = favourite.getiD();
				}

				String ibanWithoutSpace = ibanInput.getText().replace(" ", "");
				boolean validationFailed = true;

				// validateForm can also start a lookup or a rate request and return false; the
				// warning dialog below is then shown as well.
				if (validateForm()) {
					validationFailed = false;
					// total amount
					String totalAmount;
					// value to deduct
					String valueToDeduct;
					// selected Currency (Ex.: EUR)
					String selectedCurrency;
					// Currency to convert (Ex.: EUR)
					String convertCurrency;
					// Rate
					String rate;
					String displayRate;

					// When the currencies differ, valueToDeduct is the source-side value and
					// totalAmount is the converted destination value, both taken from the stored
					// exchange response along with the rates.
					if (!selectedProduct.getCurrency().equalsIgnoreCase(currency)){
						totalAmount = exchangeValue.getResult().getValueTo();
						valueToDeduct = exchangeValue.getResult().getValue();
						selectedCurrency = selectedProduct.getCurrency();
						convertCurrency = currency;
						rate = exchangeValue.getResult().getRate();
						displayRate = exchangeValue.getResult().getDisplayRate();
					}else{
						// With one currency, both amounts are the typed text and both rates are
						// "1".
						totalAmount = amountInput.getText();
						valueToDeduct = totalAmount;
						selectedCurrency = selectedProduct.getCurrency();
						convertCurrency = selectedCurrency;
						rate = "1";
						displayRate = "1";
					}

					// Get the transfer input.
					DfcuTransferInput transferInput = new DfcuTransferInput(
							null,
							valueToDeduct,
							totalAmount,
							convertCurrency,
							0,
							"",
							descriptionInput.getText(),
							selectedProduct.getDisplayNumber(),
							accountName,
							selectedCurrency,
							"0",
							rate,
							displayRate,
							ibanInput.getText(),
							true,
							selectedProduct.getBranchId(),
							negotiatedRateFragment.isNegotiatedRateChecked(),
							negotiatedRateFragment.getNegotiatedRate(),
							negotiatedRateFragment.getReferenceNumber(),
							negotiatedRateFragment.getResult(),
							negotiatedRateFragment.getDirection().booleanValue());

					// Set the schedule input.
					if (scheduleFragment != null) {
						// Kept in the field because buildConfirmationDetails reads it after this
						// block.
						scheduleType = scheduleFragment.buildScheduleConfig();

						if (scheduleType != null) {
							// Get the repeat option description.
							description = null;
							String repeatOption = null;
							try {
								// An out-of-range frequency index is swallowed here, leaving
								// repeatOption null.
								repeatOption = getFrequencyItems().get(scheduleType.getFrequencyIndex()).getEntityId();
							} catch (Exception ignore) {
							}

							try {
								description = getFrequencyItems().get(scheduleType.getFrequencyIndex()).getDescription();

							} catch (Exception e) {
							}

							// The recurrent option index is zero-based, and adding one gives the
							// schedule type id, so index 0 maps to id 1.
							ScheduleInput scheduleInput = new ScheduleInput(
									repeatOption,
									description,
									ScheduleInput.ScheduleType.fromId(scheduleType.getRecurrentOptionIndex() + 1),
									scheduleType.isRecurrent(),
									DateHelper.formatDate(scheduleType.getStartDate()),
									DateHelper.formatDate(scheduleType.getEndDate()),
									scheduleType.getNumberOfTransactions()
							);

							transferInput.setScheduleInput(scheduleInput);
						}
					}

					// The input is submitted before access is checked, so it reaches the manager
					// even when the step does not advance.
					managerFragment.submitTransferInput(transferInput);
				} else {
					showWarningDialog(getResources().getString(R.string.warning_incorrect_fields));
				}

				if (validationFailed) {
					return;
				}

				// Only with hasAccess is the confirmation built and the next step shown; otherwise
				// the flow stays on this step after submitting.
				if (hasAccess) {

					// description is "" without a schedule and may be null when the frequency
					// lookup failed.
					ArrayList<Object> confirmationData = buildConfirmationDetails(description);
					// The header amount is the typed amount formatted in the source account's
					// currency, even when a conversion applies.
					TransactionConfirmation confirmation = TransactionConfirmation.create(
							managerFragment.getTransactionType(),
							CurrencyFormatter.formatCurrency(amountInput.getText(), selectedProduct.getCurrency(), true, true),
							selectedProduct.getCurrency(),
							confirmationData,
							favouriteId,
							descriptionInput.getText(),
							R.drawable.ic_op_transfers_same_bank);

					managerFragment.setOperationHandler(confirmation);

					managerFragment.goToNextFragment();
				}
			}
		};
	}

	/**
	 * Hides only the beneficiary name row.
	 */
	private void hideRateLayout() {
		benefNameLayout.setVisibility(View.GONE);
	}

	/**
	 * currencyTextView and the rate and name rows must be found here before the callbacks and
	 * onProductSelected use them.
	 */
	private void initViews() {
		setupIbanField();
		setupAmountField();

		currencyTextView = rootLayout.findViewById(R.id.same_bank_transfer_currency_tv);

		setupDescriptionField();
		setupCurrencyField();

		Button confirmButton = rootLayout.findViewById(R.id.same_bank_transfer_confirm_bt);
		confirmButton.setOnClickListener(createConfirmClickListener());

		rateLayout = rootLayout.findViewById(R.id.rateLl);
		rateValueView = rateLayout.findViewById(R.id.value_result_tv);

		benefNameLayout = rootLayout.findViewById(R.id.benefNameLl);
		benefNameView = benefNameLayout.findViewById(R.id.benefName_tv);
		negotiatedRateFrame = rootLayout.findViewById(R.id.negotiated_rate_frame);
		// The negotiated rate fragment gets its view only after this transaction runs, which is
		// why onTransactionLoaded may defer the prefill.
		negotiatedRateFragment = new NegotiatedRatesFragment();
		negotiatedRateFragment.setCallback(this);
		getFragmentManager().beginTransaction().replace(R.id.negotiated_rate_frame, negotiatedRateFragment).commit();
	}

	private ResponseCallback<ResponseExchangesValue> createExchangeCallback() {
		return new ResponseCallback<ResponseExchangesValue>() {
			@Override
			public void onError(String message, ErrorObj error) {
				hideLoading();

				AlertAction retryAction = new AlertAction() {
					@Override
					public void execute() {
						// Retry sends the current field values at the time the button is pressed,
						// through the same callback.
						managerFragment.requestExchangesValue(requestKey, selectedProduct.getCurrency(), currency, amountInput.getText(), exchangeCallback);
					}
				};

				AlertAction dashboardAction = new AlertAction() {
					@Override
					public void execute() {
						// The second dialog button leaves the flow for the dashboard page.
						PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
					}
				};

				showStaticDialogWithFallback(null, message, new AlertButtonObject(
								getResources().getString(R.string.error_retry),
								retryAction),
						new AlertButtonObject(
								getResources().getString(R.string.general_transactions_empty_list_dashboard),
								dashboardAction), AlertDialogFragment.AlertType.ERROR.getCode(), false);
			}

			@Override
			public void onSuccess(ResponseExchangesValue exchangesValue) {
				hideLoading();

				// A response without a result is ignored. The rate text stays as it was, and
				// exchangeValue stays null, so validateForm asks for the rate again.
				if (exchangesValue != null && exchangesValue.getResult() != null) {
					exchangeValue = exchangesValue;
					rateValueView.setVisibility(View.VISIBLE);
					rateLayout.setVisibility(View.VISIBLE);
					negotiatedRateFrame.setVisibility(View.VISIBLE);

					// If formatMoney gives 92.50 and 1.08 for a EUR destination, the row reads
					// "92.50 EUR (1.08)".
					String fixRate = TextFormatter.formatMoney(exchangesValue.getResult().getValueTo());

					// The rate field is updated too, so the confirmation rate row matches the
					// screen.
					rate = TextFormatter.formatMoney(exchangesValue.getResult().getDisplayRate());

					fixRate = fixRate + " " + currency + " (" + rate + ")";

					rateValueView.setText(fixRate);

					// Passes the selling flag, the formatted rate, the amount and the destination
					// currency to the negotiated rate fragment.
					negotiatedRateFragment.setup(exchangesValue.getResult().isSellingRate() ,rate, amountInput.getText(), currency, true);
				}
			}
		};
	}

	private ResponseCallback<ResponseMinimumAccount> createMinimumAccountCallback() {
		return new ResponseCallback<ResponseMinimumAccount>() {
			@Override
			public void onError(String message, ErrorObj error) {
				hideLoading();
				// Clearing lastIban makes the next confirm look the account up again; name and
				// currency keep their earlier values.
				lastIban = "";
				showErrorDialog(getString(R.string.error_generic_server_error_message));
			}

			@Override
			public void onSuccess(ResponseMinimumAccount minimumAccountResponse) {
				hideLoading();

				// Without a result, the previous beneficiary name and currency stay and no rate
				// request is made; lastIban is cleared, so validateForm looks the account up again.
				if (minimumAccountResponse.getResult() != null) {
					accountName = minimumAccountResponse.getResult().getAccountName();
					currency = minimumAccountResponse.getResult().getCurrency();

					benefNameLayout.setVisibility(View.VISIBLE);
					benefNameView.setText(accountName);
					// A successful lookup chains into the rate request, since the destination
					// currency is known only now.
					fetchExchangeRate();
				} else {
					lastIban = "";
				}
			}
		};
	}

	/**
	 * Checks the fields in order, then may start a new lookup or rate request, then checks the
	 * amount against the balance, then the negotiated rate and the schedule.
	 */
	private boolean validateForm() {
		resetValidation();

		boolean valid = amountInput.inputLayout.isValid();

		// Check if account number and iban are the same
		if (selectedProduct.getDisplayNumber().equals(ibanInput.getText())) {
			ibanInput.showErrorState();
			valid = false;
		}
		if (!descriptionInput.inputLayout.isValid()) {
			valid = false;
		}

		if (!ibanInput.inputLayout.isValid()) {
			valid = false;
		}

		// Check if the API request need to be fetch again
		if (valid) {
			// A changed account number starts a new lookup and returns false with no error marked;
			// the user confirms again once the response has updated the screen.
			if (!lastIban.equals(ibanInput.getText())) {
				fetchMinimumAccount();
				return false;
			}
			// With differing currencies, a changed amount or a missing rate starts a new rate
			// request and returns false the same way.
			if (!currency.equals(selectedProduct.getCurrency()) && (!lastAmount.equals(amountInput.getText()) || exchangeValue == null)) {
				fetchExchangeRate();
				return false;
			}
		}

		if (currency != null && selectedProduct != null) {
			BigDecimal totalAmount;

			try {
				// Text BigDecimal cannot parse, such as one with a thousands separator, makes the
				// form invalid without any error message.
				totalAmount = new BigDecimal(amountInput.getText().trim());
			} catch (NumberFormatException e) {
				return false;
			}

			// The balance check also takes the schedule into account when one is shown.
			boolean withinAvailableAmount = checkAvailableBalanceWithSchedule(selectedProduct, totalAmount, scheduleFragment);

			if (!withinAvailableAmount) {
				amountInput.setErrorMessage(getString(R.string.error_amount_available));
				amountInput.showErrorState();
			} else {
				// Restores the generic message, so a balance message from an earlier attempt is
				// not shown for another error.
				amountInput.setErrorMessage(getString(R.string.error_invalid_amount));
			}

			valid = withinAvailableAmount && valid;
		}

		if (!negotiatedRateFragment.validate()) {
			valid = false;
		}

		// The schedule fields are only checked when scheduling is shown.
		if (scheduleFragment != null && !scheduleFragment.isValid()) {
			valid = false;
		}

		return valid;
	}

	@Override
	public void onNegotiatedRatesReady() {
		// Runs the prefill deferred by onTransactionLoaded once the negotiated rate fragment is
		// ready.
		if(prefillPending){
			prefillFields();
		}
	}

	@Override
	public void onProductSelected(Object o) {
		selectedProduct = (CustomerProduct) o;
		selectedProductId = selectedProduct.getId();
		// This local is the source product's currency and hides the destination currency field of
		// the same name.
		String currency = selectedProduct.getCurrency();
		currencyTextView.setText(currency);
		// Tells the amount field the source account's currency before it refreshes.
		amountInput.inputLayout.setCurrentAccountCurrency(currency);
		amountInput.refreshEditText();
		if (selectedProduct.getDisplayNumber().equals(ibanInput.getText())) {
			ibanInput.showErrorState();
		}
		// With a QR code, the lookup waits for a product, because the rate step that follows reads
		// selectedProduct.
		if (qrCodeObject != null) {
			fetchMinimumAccount();
		}
	}

	@Override
	public void onGenericItemsLoaded(List<GenericItem> genericItems) {
		// The items are schedule frequencies; nothing is added unless the manager allows
		// scheduling.
		if (managerFragment.isScheduleAllowed()) {
			if (genericItems != null) {
				ArrayList<PickerItem> pickerItems = new ArrayList<>();
				for (int i = 0; i < genericItems.size(); i++) {
					pickerItems.add(new PickerItem(genericItems.get(i).getDescription()));
				}

				FragmentManager fragmentManager = getFragmentManager();

				if (fragmentManager != null) {
					View schedulingViewFrame = rootLayout.findViewById(R.id.scheduling_frame);
					schedulingViewFrame.setVisibility(View.VISIBLE);

					scheduleFragment = SchedulingFragment.newInstance(pickerItems);
					// commitAllowingStateLoss lets the transaction run even if the items arrive
					// after the state is saved.
					fragmentManager.beginTransaction().replace(R.id.scheduling_frame, scheduleFragment).commitAllowingStateLoss();
				}

				// Prefills again now that a schedule fragment exists to receive the operation's
				// schedule.
				if (transferInput != null && transferInput.getScheduleInput() != null) {
					prefillFields();
				}
			}
		}
	}

	@Override
	public void onTransactionLoaded(DfcuTransferInput transferInput) {
		this.transferInput = transferInput;
		// Loading stays visible until a lookup or rate response calls hideLoading.
		showLoading();

		if (managerFragment.getTransactionWorkflowPresenter().getFavourite() != null) {
			this.favourite = managerFragment.getTransactionWorkflowPresenter().getFavourite();
		}

		// prefillFields writes to the negotiated rate fragment, so the prefill waits until that
		// fragment is ready unless it already is (the operation's values often arrive later).
		if(negotiatedRateFragment.getView() == null){
			prefillPending = true;
		} else {
			prefillFields();
		}
	}

	@Override
	public void hideLoading() {
		// Guards against calls made before onCreateView has inflated the layout.
		if (rootLayout != null) {
			rootLayout.hideLoadingView();
		}
	}

	@Override
	public void onNonEditableFieldsLoaded(List<NonEditableFields> nonEditableFieldsList) {
		for (NonEditableFields nonEditableField : nonEditableFieldsList) {
			// 5004 is the label of the destination account field
			if (nonEditableField.getTransactionLabelId().intValue() == 5004){
				ibanInput.getEditTextView().setEnabled(false);
			}
		}
	}

	@Override
	public void closeFavourite() {
		// Drops the loaded operation and clears every field, re-enables the account field, resets
		// the schedule and the negotiated rate, then replaces the chooser with a new one.
		super.closeFavourite();
		this.transferInput = null;
		ibanInput.getEditTextView().setEnabled(true);
		amountInput.getEditTextView().setText("");
		ibanInput.getEditTextView().setText("");
		descriptionInput.getEditTextView().setText("");
		hideFavouriteIcon();
		if (scheduleFragment != null) {
			scheduleFragment.resetForm();
		}
		benefNameView.setText("");
		ArrayList<Integer> productTypes = new ArrayList<>();
		productTypes.add(18);
		if (negotiatedRateFragment.isNegotiatedRateChecked()){
			negotiatedRateFragment.setNegotiatedRateChecked(false);
		}
		this.productChooser = ProductChooserFragment.newInstanceWithTitleFlag(productTypes, false, null,managerFragment.getTransactionIds()[0]);
		final FragmentManager fragmentManager = getFragmentManager();
		if (fragmentManager != null) {
			fragmentManager.beginTransaction().replace(R.id.chooser_frame, productChooser).commit();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The manager is the parent fragment; it is registered with this fragment as listener and
		// loading view.
		managerFragment = (SameBankTransferManagerFragment) getParentFragment();

		if (managerFragment != null) {
			managerFragment.setLoadingView(this);
			managerFragment.setListener(this);
		}

		resetToolbar();

		// The standard setRetainInstance keeps this instance, and its fields, across configuration
		// changes.
		setRetainInstance(true);

		PageData pageData = managerFragment.getPageData();

		if (pageData != null) {
			HashMap<String, Object> hashMap = pageData.getOtherData();
			// The page data may carry a preselected account number and a scanned QR object.
			selectedProductId = pageData.getSelectedProductNumber();

			if (hashMap != null) {
				qrCodeObject = (SameBankQrCodeObject) hashMap.get("qrcodeObject");
			}
		}

		if (managerFragment.getTransactionWorkflowPresenter().getFavourite() != null) {
			this.favourite = managerFragment.getTransactionWorkflowPresenter().getFavourite();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the base layout.
		rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_same_bank_transfer_step_1, container, false);

		ArrayList<Integer> productTypes = new ArrayList<>();
		productTypes.add(18);

		ArrayList<Integer> availableOptions = new ArrayList<>();
		availableOptions.add(1);

		// Set up the product chooser.
		if (selectedProductId == null) {
			if (managerFragment.getFavouriteInput() != null) {
				// setup from favourite
				productChooser = ProductChooserFragment.newInstanceWithNumber(productTypes, managerFragment.getFavouriteInput().getNumberAccount(), availableOptions, managerFragment.getTransactionType());
			} else if (qrCodeObject != null) {
				// setup from qr scanner
				productChooser = ProductChooserFragment.newInstanceWithCurrency(productTypes, availableOptions, managerFragment.getTransactionType(), qrCodeObject.getData().getCurrency());
			}
			else {
				productChooser = ProductChooserFragment.newInstanceWithTitle(productTypes, availableOptions, managerFragment.getTransactionType());
			}
		} else {
			productChooser = ProductChooserFragment.newInstanceWithNumber(productTypes, selectedProductId , availableOptions,managerFragment.getTransactionIds()[0]);
		}

		final FragmentManager fragmentManager = getFragmentManager();
		if (fragmentManager != null) {
			fragmentManager.beginTransaction().replace(R.id.chooser_frame, productChooser).commit();
		}

		hideFavouriteIcon();
		// Views are set up after the chooser transaction is queued and before the QR values are
		// written into them.
		initViews();

		if (qrCodeObject != null) {
			descriptionInput.getEditTextView().setText(qrCodeObject.getData().getPaymentDescription());
			amountInput.getEditTextView().setText(qrCodeObject.getData().getPaymentAmount());
			ibanInput.getEditTextView().setText(qrCodeObject.getData().getAccountNumber());
			// A scanned destination cannot be edited; closeFavourite enables the field again.
			ibanInput.getEditTextView().setEnabled(false);
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return rootLayout;
	}

	@Override
	public void showLoading() {
		// Same guard as hideLoading, since requests may start before the layout exists.
		if (rootLayout != null) {
			rootLayout.showLoadingView();
		}
	}
}
