/*
 * Holds the fields of a transfer request and hands them to Gson under the keys in its
 * @SerializedName annotations. The fields cover the source and destination accounts, amount,
 * currency, description, exchange rates and negotiated-rate details. Values come from the long
 * constructor, from setters, or from a list of contact-detail values matched by numeric id, with
 * the schedule ids routed to inherited helpers. getSchedule turns the inherited schedule input
 * into a Schedule on demand. Amounts and exchange rates are mostly kept as strings, while the
 * negotiated-rate values are BigDecimal.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.scheduled.Schedule;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class DfcuTransferInput extends CustomDfcuBaseTransactionInput {

	@SerializedName("ScheduleDetail")
	private Schedule schedule;
	private String scheduleFrequencyCode;
	@SerializedName("AmountNegotiatedRate")
	private BigDecimal amountNegotiatedRate;
	@SerializedName("ReferenceNegotiatedNumber")
	private String referenceNegotiatedNumber;
	@SerializedName("NegotiatedRate")
	private BigDecimal negotiatedRate;
	/**
	 * HasNegotiatedRate and IsSellingRate are primitive booleans, so when never set they hold
	 * false. The boxed isInternalTransfer and isOwnAccount stay null instead.
	 */
	@SerializedName("HasNegotiatedRate")
	private boolean hasNegotiatedRate;
	@SerializedName("Description")
	private String description;
	@SerializedName("DestinAccountNumber")
	private String destinationAccountNumber;
	/**
	 * Amount, AmountDefaultCurrency and both exchange rates are text. The contact-detail
	 * constructor strips commas from Amount, so "1,250.00" is stored as "1250.00".
	 */
	@SerializedName("Amount")
	private String amount;
	@SerializedName("AccountNumber")
	private String accountNumber;
	@SerializedName("AmountDefaultCurrency")
	private String amountDefaultCurrency;
	@SerializedName("CurrencyDefault")
	private String currencyDefault;
	@SerializedName("IsOwnAccount")
	private Integer isOwnAccount;
	@SerializedName("Email")
	private String email;
	@SerializedName("DestinAccountName")
	private String destinAccountName;
	@SerializedName("Currency")
	private String currency;
	@SerializedName("TransferType")
	private String transferType;
	@SerializedName("ExchangeRate")
	private String exchangeRate;
	@SerializedName("ExchangeRateDisplay")
	private String exchangeRateDisplay;
	@SerializedName("IsInternalTransfer")
	private Boolean isInternalTransfer;
	@SerializedName("BranchId")
	private String branchId;
	@SerializedName("IsSellingRate")
	private boolean isSellingRate;

	/**
	 * Sets the extended properties through the base class, then copies each argument into its
	 * field with no check or conversion. Argument order differs from field order: amount comes
	 * second, right after the extended properties, so positional calls need care.
	 */
	public DfcuTransferInput(List<ExtendedPropertie> extendedProperties, String amount, String amountDefaultCurrency,
			String currencyDefault, Integer isOwnAccount, String email, String description, String accountNumber,
			String destinAccountName, String currency, String transferType, String exchangeRate, String exchangeRateDisplay,
			String destinationAccountNumber, Boolean isInternalTransfer, String branchId, boolean hasNegotiatedRate,
			BigDecimal negotiatedRate, String referenceNegotiatedNumber, BigDecimal amountNegotiatedRate, boolean isSellingRate) {
		this.setExtendedProperties(extendedProperties);
		this.amount = amount;
		this.amountDefaultCurrency = amountDefaultCurrency;
		this.currencyDefault = currencyDefault;
		this.isOwnAccount = isOwnAccount;
		this.email = email;
		this.description = description;
		this.accountNumber = accountNumber;
		this.destinAccountName = destinAccountName;
		this.currency = currency;
		this.transferType = transferType;
		this.exchangeRate = exchangeRate;
		this.exchangeRateDisplay = exchangeRateDisplay;
		this.destinationAccountNumber = destinationAccountNumber;
		this.isInternalTransfer = isInternalTransfer;
		this.branchId = branchId;
		this.hasNegotiatedRate = hasNegotiatedRate;
		this.negotiatedRate = negotiatedRate;
		this.referenceNegotiatedNumber = referenceNegotiatedNumber;
		this.amountNegotiatedRate = amountNegotiatedRate;
		this.isSellingRate = isSellingRate;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public String getAmount() {
		return amount;
	}

	public String getAmountDefaultCurrency() {
		return amountDefaultCurrency;
	}

	public BigDecimal getAmountNegotiatedRate() {
		return amountNegotiatedRate;
	}

	public String getBranchId() {
		return branchId;
	}

	public String getCurrency() {
		return currency;
	}

	public String getCurrencyDefault() {
		return currencyDefault;
	}

	public String getDescription() {
		return description;
	}

	public String getDestinAccountName() {
		return destinAccountName;
	}

	public String getDestinationAccountNumber() {
		return destinationAccountNumber;
	}

	public String getEmail() {
		return email;
	}

	public String getExchangeRate() {
		return exchangeRate;
	}

	public String getExchangeRateDisplay() {
		return exchangeRateDisplay;
	}

	/**
	 * getInternalTransfer and getIsInternalTransfer read the same field, and both setters below
	 * write it, so either name works.
	 */
	public Boolean getInternalTransfer() {
		return isInternalTransfer;
	}

	public Boolean getIsInternalTransfer() {
		return isInternalTransfer;
	}

	public Integer getIsOwnAccount() {
		return isOwnAccount;
	}

	public BigDecimal getNegotiatedRate() {
		return negotiatedRate;
	}

	public String getReferenceNegotiatedNumber() {
		return referenceNegotiatedNumber;
	}

	/**
	 * Rebuilds the Schedule from the inherited schedule input on each call while that input is
	 * non-null, replacing any value from setSchedule; otherwise returns the stored field, possibly
	 * null.
	 */
	public Schedule getSchedule() {
		if (getScheduleInput() != null)
			schedule = new Schedule(getScheduleInput());
		return schedule;
	}

	public String getScheduleFrequencyCode() {
		return scheduleFrequencyCode;
	}

	public String getTransferType() {
		return transferType;
	}

	public boolean isHasNegotiatedRate() {
		return hasNegotiatedRate;
	}

	public boolean isSellingRate() {
		return isSellingRate;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setAmountDefaultCurrency(String amountDefaultCurrency) {
		this.amountDefaultCurrency = amountDefaultCurrency;
	}

	public void setAmountNegotiatedRate(BigDecimal amountNegotiatedRate) {
		this.amountNegotiatedRate = amountNegotiatedRate;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setCurrencyDefault(String currencyDefault) {
		this.currencyDefault = currencyDefault;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDestinAccountName(String destinAccountName) {
		this.destinAccountName = destinAccountName;
	}

	public void setDestinationAccountNumber(String destinationAccountNumber) {
		this.destinationAccountNumber = destinationAccountNumber;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public void setExchangeRateDisplay(String exchangeRateDisplay) {
		this.exchangeRateDisplay = exchangeRateDisplay;
	}

	public void setHasNegotiatedRate(boolean hasNegotiatedRate) {
		this.hasNegotiatedRate = hasNegotiatedRate;
	}

	/**
	 * Writes the same field as setIsInternalTransfer, so whichever is called last wins.
	 */
	public void setInternalTransfer(Boolean isInternalTransfer) {
		this.isInternalTransfer = isInternalTransfer;
	}

	public void setIsInternalTransfer(Boolean isInternalTransfer) {
		this.isInternalTransfer = isInternalTransfer;
	}

	public void setIsOwnAccount(Integer isOwnAccount) {
		this.isOwnAccount = isOwnAccount;
	}

	public void setNegotiatedRate(BigDecimal negotiatedRate) {
		this.negotiatedRate = negotiatedRate;
	}

	public void setReferenceNegotiatedNumber(String referenceNegotiatedNumber) {
		this.referenceNegotiatedNumber = referenceNegotiatedNumber;
	}

	public void setSchedule(Schedule schedule) {
		this.schedule = schedule;
	}

	public void setScheduleFrequencyCode(String scheduleFrequencyCode) {
		this.scheduleFrequencyCode = scheduleFrequencyCode;
	}

	public void setSellingRate(boolean isSellingRate) {
		this.isSellingRate = isSellingRate;
	}

	public void setTransferType(String transferType) {
		this.transferType = transferType;
	}

	/**
	 * Fills fields from contact-detail values by id. Unknown ids are skipped, a repeated id keeps
	 * the last value, and unmatched fields stay null or false. Extended properties, currency,
	 * email and the exchange-rate fields are not read here.
	 */
	public DfcuTransferInput(List<ContactDetailValue> contactDetailValues) {

		for (ContactDetailValue cva : contactDetailValues) {
			switch (cva.getContactDetailValueId()) {
				case 5001:
					accountNumber = cva.getLabelValue();
					break;
				case 5002:
					// Removes commas but keeps the text as a String with no numeric check, so
					// "2,000,000" becomes "2000000". A null label throws NullPointerException on
					// replace.
					amount = cva.getLabelValue().replace(",", "");
					break;
				case 5004:
					destinationAccountNumber = cva.getLabelValue();
					break;
				case 5005:
					description = cva.getLabelValue();
					break;
				case 5011:
					// Boolean.valueOf gives true only for "true" in any letter case. So "TRUE"
					// yields true, while "yes", "1" or a null label yield false; the result is
					// unboxed into the primitive field.
					hasNegotiatedRate = Boolean.valueOf(cva.getLabelValue());
					break;
				case 5012:
					// Commas are stripped before parsing, so "3,650.25" becomes 3650.25. Any other
					// non-numeric text makes new BigDecimal throw NumberFormatException, which
					// aborts the constructor.
					negotiatedRate = new BigDecimal(cva.getLabelValue().replace(",", ""));
					break;
				case 5013:
					referenceNegotiatedNumber = cva.getLabelValue();
					break;
				case 5014:
					// Parsed the same way as the negotiated rate: commas removed, then new
					// BigDecimal, which keeps the scale written in the text.
					amountNegotiatedRate = new BigDecimal(cva.getLabelValue().replace(",", ""));
					break;
				// Ids 5015 to 5021 go to the inherited schedule helpers; the Schedule object is
				// built later, by getSchedule.
				case 5015:
					setSchedulePermanent(cva);
					break;
				case 5016:
					setScheduleStartDate(cva);
					break;
				case 5017:
					setScheduleStartDate(cva);
					break;
				case 5018:
					// The code returned by setSchedulePeriodicity is kept so
					// getScheduleFrequencyCode can return it.
					scheduleFrequencyCode = setSchedulePeriodicity(cva);
					break;
				case 5019:
					setScheduleType(cva);
					break;
				case 5020:
					setScheduleNumberOfTimes(cva);
					break;
				case 5021:
					setScheduleEndDate(cva);
					break;
			}
		}

	}
}
