/*
 * Starts other-bank transfer requests and periodicity parameter lookups, and reports their results
 * to an OtherBankTransferView. Each submit method checks its input, records the component tag and
 * shows loading. It then creates a fresh OtherBankTransferModel with this presenter as the
 * callback and sends the input with its own set of extra headers. requestPeriodicityTransfer uses
 * a GenericParameterModel that answers through onResultSuccess or onResultFailed. All callbacks
 * read componentTag to decide whether to hide loading, and the summary and account builders read
 * the input stored by setTransferInput.
 */
package com.obledor.android.core.features.presenters.transfer.otherBank;

import android.text.TextUtils;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.transfers.OtherBankTransferInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;

import java.io.Serializable;
import java.util.HashMap;

import app.parameter.GenericParameterModel;
import app.security.SecureTask;
import app.util.DateHelper;

import results.TransferResult;

import moxy.InjectViewState;

import app.resources.StringResources;

import retrofit2.Response;

import transfer.OtherBankTransferModel;

import views.OtherBankTransferView;

@InjectViewState
public class OtherBankTransferPresenter extends BasePresenter<OtherBankTransferView> implements OtherBankTransferModel.TransferCallback, GenericParameterModel.ParameterResultListener, Serializable {


	/**
	 * Tag of the most recently started request, overwritten by every request method. The show and
	 * hide checks pass it to existPendingTasks.
	 */
	private Integer componentTag;
	/**
	 * Model of the latest transfer call; each submit method replaces it with a new instance.
	 */
	private OtherBankTransferModel transferRequest;
	/**
	 * Input read by buildSummaryParams and buildAccountParams. It is set only through
	 * setTransferInput, never by the submit methods.
	 */
	private OtherBankTransferInput transferInput;

	@Override
	public void onTransferFailed(String requestTag, ErrorObj error) {
		// Loading stays visible while existPendingTasks reports work under componentTag; the error
		// is reported either way.
		if (!BaseServiceActivity.existPendingTasks(componentTag))
			getViewState().hideLoading();
		getViewState().onTransferError(requestTag, error);
	}

	@Override
	public void onResultFailed(String requestTag, ErrorObj error) {
		if (!BaseServiceActivity.existPendingTasks(componentTag))
			getViewState().hideLoading();
		// Parameter lookup errors go to onParametersError, kept apart from transfer errors.
		getViewState().onParametersError(requestTag, error);
	}

	@Override
	public void onTransferSuccess(Response<ResponseGenericTransfer> response) {
		if (!BaseServiceActivity.existPendingTasks(componentTag))
			getViewState().hideLoading();

		// An empty body is reported as a null result instead of being wrapped in a TransferResult.
		if (response.body() != null)
			getViewState().onTransferResult(new TransferResult(response.body()));
		else
			getViewState().onTransferResult(null);
	}


	public void submitCartTransfer(OtherBankTransferInput input) {
		// Null input is rejected before componentTag or transferRequest change, and the localized
		// invalid-input text is reported as both tag and message. The same block opens each submit
		// method.
		if (input == null) {
			ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
			getViewState().onTransferError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
			return;
		}
		componentTag = input.getComponentTag();
		transferRequest = new OtherBankTransferModel(this);
		// Loading is shown only when nothing is pending under the new tag, matching the hide check
		// in the callbacks.
		if (!BaseServiceActivity.existPendingTasks(componentTag))
			getViewState().showLoading();

		HashMap<String, String> aditionalHeaders = new HashMap<>();
		// Only the cart header is sent here; unlike submitCartEdit, no cart id is added.
		aditionalHeaders.put("ITSAPP-CART", "2");

		transferRequest.transferToOtherBank(false, aditionalHeaders, input);
	}

	/**
	 * Sends the transfer as store-and-forward, tagged with the input's operation id.
	 */
	public void submitStoreAndForwardTransfer(OtherBankTransferInput input) {
		if (input == null) {
			ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
			getViewState().onTransferError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
			return;
		}
		componentTag = input.getComponentTag();
		transferRequest = new OtherBankTransferModel(this);
		if (!BaseServiceActivity.existPendingTasks(componentTag))
			getViewState().showLoading();

		// Store-and-forward headers; the date is only sent when one is set
		HashMap<String, String> aditionalHeaders = new HashMap<>();
		aditionalHeaders.put("ITSAPP-SF", "true");
		aditionalHeaders.put("ITSAPP-OPERID", input.getOperationId());

		if (input.getStoreAndForwardDate() != null) {
			aditionalHeaders.put("ITSAPP-SFDATE", DateHelper.toIsoString(input.getStoreAndForwardDate()));
		}
		transferRequest.transferToOtherBank(false, aditionalHeaders, input);
	}

	/**
	 * Precondition: setTransferInput must have been called, because transferInput is dereferenced
	 * without a check.
	 */
	public HashMap<String, String> buildSummaryParams() {
		HashMap<String, String> summaryParams = new HashMap<>();

		// The IBAN is used when present, with a fallback to the account number when the IBAN is
		// null or empty; for example, an IBAN of "" yields the account number.
		summaryParams.put("2", TextUtils.isEmpty(transferInput.getDestinationIban()) ? transferInput.getDestinationAccountNumber() : transferInput.getDestinationIban());
		summaryParams.put("5", transferInput.getAmount());
		summaryParams.put("6", transferInput.getCurrency());

		return summaryParams;
	}

	/**
	 * Same precondition as buildSummaryParams. Keys are field names, and each value is copied from
	 * the input as returned.
	 */
	public  HashMap<String, String>  buildAccountParams() {
		HashMap<String, String> accountListParams = new HashMap<>();
		accountListParams.put("AccountNumber", transferInput.getAccountNumber());
		accountListParams.put("DestinationAccountNumber", transferInput.getDestinationAccountNumber());
		accountListParams.put("Amount", transferInput.getAmount());
		accountListParams.put("Currency", transferInput.getCurrency());
		return accountListParams;
	}

	public void submitCartEdit(OtherBankTransferInput input) {
		if (input == null) {
			ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
			getViewState().onTransferError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
			return;
		}
		componentTag = input.getComponentTag();
		transferRequest = new OtherBankTransferModel(this);
		if (!BaseServiceActivity.existPendingTasks(componentTag))
			getViewState().showLoading();

		HashMap<String, String> aditionalHeaders = new HashMap<>();
		aditionalHeaders.put("ITSAPP-CART", "2");
		// Editing differs from submitCartTransfer only by adding the cart id taken from the input.
		aditionalHeaders.put("ITSAPP-CARTID", input.getEditCartId());

		transferRequest.transferToOtherBank(false, aditionalHeaders, input);
	}

	/**
	 * Unlike the submit methods, a null input here is reported through onParametersError and no
	 * transfer model is created.
	 */
	public void requestPeriodicityTransfer(BaseInput input) {
		if(input == null) {
			ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
			getViewState().onParametersError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
			return;
		}
		componentTag = input.getComponentTag();
		GenericParameterModel genericParameterModel = new GenericParameterModel(this);
		if (!BaseServiceActivity.existPendingTasks(componentTag))
			getViewState().showLoading();
		// The model answers through onResultSuccess or onResultFailed on this presenter.
		genericParameterModel.loadResult(true, null, input);
	}


	/**
	 * Sends a transfer with credential headers: the credential type, the encrypted token, and the
	 * favorite id when one is set.
	 */
	public void submitWithToken(OtherBankTransferInput input) {
		if (input == null) {
			ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
			getViewState().onTransferError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
			return;
		}
		componentTag = input.getComponentTag();
		transferRequest = new OtherBankTransferModel(this);
		if (!BaseServiceActivity.existPendingTasks(componentTag))
			getViewState().showLoading();

		HashMap<String, String> aditionalHeaders = new HashMap<>();
		aditionalHeaders.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());
		// The token value is encrypted before being sent as a header
		aditionalHeaders.put("ITSAPP-TOKEN", SecureTask.encryptWithInteractionId(input.getTokenValue()).trim());
		// The favorite header is left out for a null or empty id, so an id of "" sends no
		// ITSAPP-FAVID.
		if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()) {
			aditionalHeaders.put("ITSAPP-FAVID", input.getFavoriteId());
		}

		transferRequest.transferToOtherBank(false, aditionalHeaders, input);
	}

	/**
	 * Same flow without credential headers; with no favorite id, the header map goes out empty.
	 */
	public void submitWithFavorite(OtherBankTransferInput input) {
		if (input == null) {
			ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
			getViewState().onTransferError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), error);
			return;
		}
		componentTag = input.getComponentTag();
		transferRequest = new OtherBankTransferModel(this);
		if (!BaseServiceActivity.existPendingTasks(componentTag))
			getViewState().showLoading();

		HashMap<String, String> aditionalHeaders = new HashMap<>();
		if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()) {
			aditionalHeaders.put("ITSAPP-FAVID", input.getFavoriteId());
		}
		transferRequest.transferToOtherBank(false, aditionalHeaders, input);
	}

	/**
	 * Must run before buildSummaryParams or buildAccountParams, which read this field.
	 */
	public void setTransferInput(OtherBankTransferInput transferInput) {
		this.transferInput = transferInput;
	}

	@Override
	public void onResultSuccess(Response<ResponseGenericParameter> response) {
		if (!BaseServiceActivity.existPendingTasks(componentTag))
			getViewState().hideLoading();

		// The body is passed through unchanged, so the view may receive null parameters.
		getViewState().onParametersResult(response.body());
	}
}
