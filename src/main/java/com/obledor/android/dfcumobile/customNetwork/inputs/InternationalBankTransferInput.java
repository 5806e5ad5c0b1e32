/*
 * Holds the details of an international bank transfer and is sent as JSON through Gson, which maps
 * each field to its @SerializedName key; selectedCurrency and scheduleFrequencyCode carry no
 * annotation, so they keep their Java field names unless the Gson instance sets a naming policy.
 * An instance is built in one of two ways: the long constructor copies every value from its
 * arguments, while the list constructor reads ContactDetailValue entries and routes each one to a
 * field by its numeric id. Schedule data goes through methods inherited from the base class, and
 * getSchedule later turns that stored schedule input into a Schedule. Everything else is plain
 * getters and setters over the fields, with no validation.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.scheduled.Schedule;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

/**
 * Fields default to null, or false for the primitives, until a constructor or setter fills them;
 * Gson with default settings leaves null fields out of the JSON it writes.
 */
public class InternationalBankTransferInput extends CustomDfcuBaseTransactionInput {
	@SerializedName("AccountNumber")
	private String accountNumber;
	@SerializedName("Amount")
	private String amount;
	@SerializedName("Currency")
	private String currency;
	@SerializedName("DestinAccountNumber")
	private String destinAccountNumber;
	@SerializedName("Description")
	private String description;
	@SerializedName("BeneficiaryName")
	private String beneficiaryName;
	@SerializedName("BeneficiaryBankName")
	private String beneficiaryBankName;
	/**
	 * Only the list constructor (id 5011) or setSelectedCurrency fills this; the long constructor
	 * leaves it null.
	 */
	private String selectedCurrency;
	@SerializedName("DestinationSwift")
	private String destinationSwift;
	@SerializedName("BeneficiaryAddress")
	private String beneficiaryAddress;
	@SerializedName("BeneficiaryNumber")
	private String beneficiaryNumber;
	@SerializedName("Country")
	private String country;
	@SerializedName("EmailToNotify")
	private String customerEmail;
	@SerializedName("SenderAddress1")
	private String senderAddress1;
	@SerializedName("SenderAddress2")
	private String senderAddress2;
	@SerializedName("SenderAddress3")
	private String senderAddress3;
	/**
	 * Primitive, so a missing value reads as false rather than null, and the JSON always carries
	 * this key.
	 */
	@SerializedName("HasNegotiatedRate")
	private boolean hasNegotiatedRate;
	@SerializedName("NegotiatedRate")
	private BigDecimal negotiatedRate;
	@SerializedName("ReferenceNegotiatedNumber")
	private String referenceNegotiatedNumber;
	@SerializedName("AmountNegotiatedRate")
	private BigDecimal amountNegotiatedRate;
	/**
	 * getSchedule replaces this value whenever the base class holds schedule input, so a value
	 * given to setSchedule lasts only while that input is null.
	 */
	@SerializedName("ScheduleDetail")
	private Schedule schedule;
	/**
	 * Filled only by the list constructor, from the value returned by setSchedulePeriodicity for
	 * id 5028.
	 */
	private String scheduleFrequencyCode;
	@SerializedName("IsSellingRate")
	private boolean isSellingRate;
	@SerializedName("ChargeBearer")
	private String chargeBearer;
	@SerializedName("ChargeBearerDescription")
	private String chargeBearerDescription;
	@SerializedName("AmountDefaultCurrency")
	private String amountDefaultCurrency;
	@SerializedName("BranchId")
	private String branchId;
	@SerializedName("CountryCode")
	private String countryCode;
	@SerializedName("CurrencyDefault")
	private String currencyDefault;
	@SerializedName("ExchangeRate")
	private String exchangeRate;
	@SerializedName("ExchangeRateDisplay")
	private String exchangeRateDisplay;
	/**
	 * Boxed Boolean, unlike the two primitive flags, so it can be null; a caller that unboxes
	 * getInternalTransfer() or getOwnAccount() without a null check gets a NullPointerException.
	 */
	@SerializedName("IsInternalTransfer")
	private Boolean isInternalTransfer;
	@SerializedName("IsOwnAccount")
	private Boolean isOwnAccount;
	@SerializedName("TransferDate")
	private String transferDate;
	@SerializedName("TransferType")
	private String transferType;

	/**
	 * The parameters come in a different order from the field declarations, and many adjacent ones
	 * are Strings, so swapped arguments still compile; match callers by name. This constructor
	 * sets neither schedule, selectedCurrency nor scheduleFrequencyCode, so they stay null.
	 */
	public InternationalBankTransferInput(List<ExtendedPropertie> extendedProperties, String accountNumber, String amount, String amountDefaultCurrency, String beneficiaryAddress, String beneficiaryBankName, String beneficiaryName, String beneficiaryNumber, String branchId, String country, String countryCode, String currency, String currencyDefault, String description, String destinAccountNumber, String destinationSwift, String exchangeRate, String exchangeRateDisplay, Boolean isInternalTransfer, Boolean isOwnAccount, String transferDate, String transferType, String senderAddress1, String senderAddress2, String senderAddress3, String customerEmail, boolean hasNegotiatedRate, BigDecimal negotiatedRate, String referenceNegotiatedNumber, BigDecimal amountNegotiatedRate, boolean isSellingRate,String chargeBearer,String chargeBearerDescription) {

		// Stored through the base-class setter, since that list has no field in this class; the
		// list constructor never makes this call.
		setExtendedProperties(extendedProperties);

		this.accountNumber = accountNumber;
		this.amount = amount;
		this.amountDefaultCurrency = amountDefaultCurrency;
		this.beneficiaryAddress = beneficiaryAddress;
		this.beneficiaryBankName = beneficiaryBankName;
		this.beneficiaryName = beneficiaryName;
		this.beneficiaryNumber = beneficiaryNumber;
		this.branchId = branchId;
		this.country = country;
		this.countryCode = countryCode;
		this.currency = currency;
		this.currencyDefault = currencyDefault;
		this.description = description;
		this.destinAccountNumber = destinAccountNumber;
		this.destinationSwift = destinationSwift;
		this.exchangeRate = exchangeRate;
		this.exchangeRateDisplay = exchangeRateDisplay;
		this.isInternalTransfer = isInternalTransfer;
		this.isOwnAccount = isOwnAccount;
		this.transferDate = transferDate;
		this.transferType = transferType;
		this.senderAddress1 = senderAddress1;
		this.senderAddress2 = senderAddress2;
		this.senderAddress3 = senderAddress3;
		this.customerEmail = customerEmail;
		this.hasNegotiatedRate = hasNegotiatedRate;
		this.negotiatedRate = negotiatedRate;
		this.referenceNegotiatedNumber = referenceNegotiatedNumber;
		this.amountNegotiatedRate = amountNegotiatedRate;
		this.isSellingRate = isSellingRate;
		this.chargeBearer = chargeBearer;
		this.chargeBearerDescription = chargeBearerDescription;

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

	public String getBeneficiaryAddress() {
		return beneficiaryAddress;
	}

	public String getBeneficiaryBankName() {
		return beneficiaryBankName;
	}

	public String getBeneficiaryName() {
		return beneficiaryName;
	}

	public String getBeneficiaryNumber() {
		return beneficiaryNumber;
	}

	public String getBranchId() {
		return branchId;
	}

	public String getChargeBearer() {
		return chargeBearer;
	}

	public String getChargeBearerDescription() {
		return chargeBearerDescription;
	}

	public String getCountry() {
		return country;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getCurrency() {
		return currency;
	}

	public String getCurrencyDefault() {
		return currencyDefault;
	}

	public String getCustomerEmail() {
		return customerEmail;
	}

	public String getDescription() {
		return description;
	}

	public String getDestinAccountNumber() {
		return destinAccountNumber;
	}

	public String getDestinationSwift() {
		return destinationSwift;
	}

	public String getExchangeRate() {
		return exchangeRate;
	}

	public String getExchangeRateDisplay() {
		return exchangeRateDisplay;
	}

	/**
	 * Returns the boxed value unchanged, so null means the flag was never given.
	 */
	public Boolean getInternalTransfer() {
		return isInternalTransfer;
	}

	public BigDecimal getNegotiatedRate() {
		return negotiatedRate;
	}

	public Boolean getOwnAccount() {
		return isOwnAccount;
	}

	public String getReferenceNegotiatedNumber() {
		return referenceNegotiatedNumber;
	}

	/**
	 * Getter with a side effect: each call builds a fresh Schedule from the base class's schedule
	 * input and stores it in the field, discarding any earlier value, including one passed to
	 * setSchedule. Only while that input is null is the stored field returned as is, and it may
	 * itself be null.
	 */
	public Schedule getSchedule() {
		if (getScheduleInput() != null) {
			schedule = new Schedule(getScheduleInput());
		}
		return schedule;
	}

	public String getScheduleFrequencyCode() {
		return scheduleFrequencyCode;
	}

	public String getSelectedCurrency() {
		return selectedCurrency;
	}

	public String getSenderAddress1() {
		return senderAddress1;
	}

	public String getSenderAddress2() {
		return senderAddress2;
	}

	public String getSenderAddress3() {
		return senderAddress3;
	}

	public String getTransferDate() {
		return transferDate;
	}

	public String getTransferType() {
		return transferType;
	}

	/**
	 * Reads false when the list constructor saw no id 5021 or saw one whose text was not "true".
	 */
	public boolean isHasNegotiatedRate() {
		return hasNegotiatedRate;
	}

	/**
	 * Named without "get", so a bean-style reader sees this as the property sellingRate; Gson
	 * ignores accessors and still writes the IsSellingRate key.
	 */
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

	public void setBeneficiaryAddress(String beneficiaryAddress) {
		this.beneficiaryAddress = beneficiaryAddress;
	}

	public void setBeneficiaryBankName(String beneficiaryBankName) {
		this.beneficiaryBankName = beneficiaryBankName;
	}

	public void setBeneficiaryName(String beneficiaryName) {
		this.beneficiaryName = beneficiaryName;
	}

	public void setBeneficiaryNumber(String beneficiaryNumber) {
		this.beneficiaryNumber = beneficiaryNumber;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public void setChargeBearer(String chargeBearer) {
		this.chargeBearer = chargeBearer;
	}

	public void setChargeBearerDescription(String chargeBearerDescription) {
		this.chargeBearerDescription = chargeBearerDescription;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setCurrencyDefault(String currencyDefault) {
		this.currencyDefault = currencyDefault;
	}

	public void setCustomerEmail(String customerEmail) {
		this.customerEmail = customerEmail;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDestinAccountNumber(String destinAccountNumber) {
		this.destinAccountNumber = destinAccountNumber;
	}

	public void setDestinationSwift(String destinationSwift) {
		this.destinationSwift = destinationSwift;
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
	 * Assigns the boxed value as given, so passing null clears the flag rather than setting false.
	 */
	public void setInternalTransfer(Boolean internalTransfer) {
		isInternalTransfer = internalTransfer;
	}

	public void setNegotiatedRate(BigDecimal negotiatedRate) {
		this.negotiatedRate = negotiatedRate;
	}

	public void setOwnAccount(Boolean ownAccount) {
		isOwnAccount = ownAccount;
	}

	public void setReferenceNegotiatedNumber(String referenceNegotiatedNumber) {
		this.referenceNegotiatedNumber = referenceNegotiatedNumber;
	}

	/**
	 * Has no lasting effect while the base class holds schedule input, because getSchedule
	 * overwrites the field.
	 */
	public void setSchedule(Schedule schedule) {
		this.schedule = schedule;
	}

	public void setScheduleFrequencyCode(String scheduleFrequencyCode) {
		this.scheduleFrequencyCode = scheduleFrequencyCode;
	}

	public void setSelectedCurrency(String selectedCurrency) {
		this.selectedCurrency = selectedCurrency;
	}

	public void setSellingRate(boolean sellingRate) {
		isSellingRate = sellingRate;
	}

	public void setSenderAddress1(String senderAddress1) {
		this.senderAddress1 = senderAddress1;
	}

	public void setSenderAddress2(String senderAddress2) {
		this.senderAddress2 = senderAddress2;
	}

	public void setSenderAddress3(String senderAddress3) {
		this.senderAddress3 = senderAddress3;
	}

	public void setTransferDate(String transferDate) {
		this.transferDate = transferDate;
	}

	public void setTransferType(String transferType) {
		this.transferType = transferType;
	}

	/**
	 * Builds the input from form-style entries: each entry's id selects a field and its label text
	 * becomes the value. A null list throws NullPointerException at iterator(). If an id appears
	 * twice, the later entry wins. Extended properties, chargeBearerDescription and the other
	 * fields with no case here stay null.
	 */
	public InternationalBankTransferInput(List<ContactDetailValue> contactDetailValueList) {
		ContactDetailValue contactDetailValue;

		Iterator<ContactDetailValue> iterator = contactDetailValueList.iterator();

		while (iterator.hasNext()) {
			contactDetailValue = iterator.next();
			// Each id maps to exactly one field or schedule setter, and ids with no case fall
			// through to default and are ignored.
			switch (contactDetailValue.getContactDetailValueId()) {
				case 5001: {
					this.accountNumber = contactDetailValue.getLabelValue();
					break;
				}
				case 5002: {
					// Grouping commas are stripped so the amount goes out as a plain number
					// string, for example "1,250.50" becomes "1250.50". A null label throws
					// NullPointerException here.
					this.amount = contactDetailValue.getLabelValue().replace(",", "");
					break;
				}
				case 5003: {
					this.currency = contactDetailValue.getLabelValue();
					break;
				}
				case 5004: {
					this.destinAccountNumber = contactDetailValue.getLabelValue();
					break;
				}
				case 5006: {
					this.description = contactDetailValue.getLabelValue();
					break;
				}
				case 5007: {
					this.beneficiaryName = contactDetailValue.getLabelValue();
					break;
				}
				case 5008: {
					this.beneficiaryBankName = contactDetailValue.getLabelValue();
					break;
				}

				case 5011: {
					this.selectedCurrency = contactDetailValue.getLabelValue();
					break;
				}
				case 5012: {
					this.destinationSwift = contactDetailValue.getLabelValue();
					break;
				}

				case 5013: {
					this.beneficiaryAddress = contactDetailValue.getLabelValue();
					break;
				}

				case 5014: {
					this.beneficiaryNumber = contactDetailValue.getLabelValue();
					break;
				}

				case 5016: {
					this.country = contactDetailValue.getLabelValue();
					break;
				}

				case 5017: {
					this.customerEmail = contactDetailValue.getLabelValue();
					break;
				}

				case 5018: {
					this.senderAddress1 = contactDetailValue.getLabelValue();
					break;
				}
				case 5019: {
					this.senderAddress2 = contactDetailValue.getLabelValue();
					break;
				}
				case 5020: {
					this.senderAddress3 = contactDetailValue.getLabelValue();
					break;
				}

				case 5021: {
					// Boolean.parseBoolean gives true only for "true" in any letter case; null,
					// "yes", "1" or an empty label all give false, with no exception.
					this.hasNegotiatedRate = Boolean.parseBoolean(contactDetailValue.getLabelValue());
					break;
				}
				case 5022: {
					// Commas are stripped before parsing, so "1,234.5" gives the BigDecimal
					// 1234.5; a null label throws NullPointerException, and text such as "n/a"
					// throws NumberFormatException, which ends the whole constructor.
					this.negotiatedRate = new BigDecimal(contactDetailValue.getLabelValue().replace(",", ""));
					break;
				}
				case 5023: {
					this.referenceNegotiatedNumber = contactDetailValue.getLabelValue();
					break;
				}
				case 5024: {
					// Grouping commas are stripped before parsing. Any other non-numeric text
					// makes BigDecimal throw NumberFormatException.
					this.amountNegotiatedRate = new BigDecimal(contactDetailValue.getLabelValue().replace(",", ""));
					break;
				}

				// Schedule fields
				case 5025:
					// The schedule cases below pass the whole entry to base-class setters, which
					// keep the schedule state that getSchedule later reads.
					setSchedulePermanent(contactDetailValue);
					break;

				case 5026:
					// Ids 5026 and 5027 both go to setScheduleStartDate, so whichever comes later
					// in the list sets the start date.
					setScheduleStartDate(contactDetailValue);
					break;

				case 5027:
					setScheduleStartDate(contactDetailValue);
					break;

				case 5028:
					// The only schedule case whose return value is kept; it is stored locally so
					// getScheduleFrequencyCode can expose it.
					scheduleFrequencyCode = setSchedulePeriodicity(contactDetailValue);
					break;

				case 5029:
					setScheduleType(contactDetailValue);
					break;

				case 5030:
					setScheduleNumberOfTimes(contactDetailValue);
					break;

				case 5031:
					setScheduleEndDate(contactDetailValue);
					break;

				case 5033:
					// Goes through the public setter rather than assigning the field directly; the
					// effect is the same because that setter only assigns.
					setChargeBearer(contactDetailValue.getLabelValue());
					break;

				// Unknown ids are skipped without any error, so a renumbered id leaves its field
				// null instead of failing.
				default:
					break;
			}
		}
	}
}
