package com.obledor.android.dfcumobile.objects.savingccounts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds the term-deposit details attached to an account: interest rates, tax and profit figures,
 * dates, length, settlement and renewal settings. Gson fills every field from its annotated key,
 * and the class offers getters only.
 */
public class SavingAccountDetail implements Serializable  {

	/**
	 * The JSON keys EfectiveInterestRate, Lenght and LenghtTypeId must keep this exact spelling to
	 * match the response. A Java field can be renamed safely only while its annotation value stays
	 * the same.
	 */
	@SerializedName("EfectiveInterestRate")
	private double efectiveInterestRate;

	@SerializedName("StartingValue")
	private double startingValue;

	@SerializedName("CapitalizeInterest")
	private boolean capitalizeInterest;

	@SerializedName("Taxes")
	private double taxes;

	/**
	 * RenewalDate, BeginDate and NextMaturityDate stay raw strings. Nothing here parses them or
	 * checks their format.
	 */
	@SerializedName("RenewalDate")
	private String renewalDate;

	@SerializedName("LenghtTypeId")
	private String lenghtTypeId;

	@SerializedName("TermDepositId")
	private String termDepositId;

	@SerializedName("AllowSettlement")
	private boolean allowSettlement;

	/**
	 * Length is a bare int paired with the LenghtTypeId string. This class doesn't combine the
	 * two.
	 */
	@SerializedName("Lenght")
	private int lenght;

	@SerializedName("InterestRate")
	private double interestRate;

	@SerializedName("CurrentAccountNumber")
	private String currentAccountNumber;

	@SerializedName("BeginDate")
	private String beginDate;

	/**
	 * SettlementDays is read as 0 when absent, and nothing here cross-checks it against
	 * AllowSettlement.
	 */
	@SerializedName("SettlementDays")
	private int settlementDays;

	/**
	 * The profit and tax figures are separate doubles taken as sent. Nothing here derives one from
	 * another.
	 */
	@SerializedName("ProfitAfterTaxes")
	private double profitAfterTaxes;

	@SerializedName("TermDepositProductId")
	private String termDepositProductId;

	@SerializedName("AutoRenewal")
	private boolean autoRenewal;

	@SerializedName("AccountNumber")
	private String accountNumber;

	@SerializedName("ProfitBeforeTaxes")
	private double profitBeforeTaxes;

	@SerializedName("NextMaturityDate")
	private String nextMaturityDate;

	@SerializedName("MaturityTypeId")
	private String maturityTypeId;

	public double getEfectiveInterestRate(){
		return efectiveInterestRate;
	}

	public double getStartingValue(){
		return startingValue;
	}

	public boolean isCapitalizeInterest(){
		return capitalizeInterest;
	}

	public double getTaxes(){
		return taxes;
	}

	public String getRenewalDate(){
		return renewalDate;
	}

	public String getLenghtTypeId(){
		return lenghtTypeId;
	}

	public String getTermDepositId(){
		return termDepositId;
	}

	public boolean isAllowSettlement(){
		return allowSettlement;
	}

	public int getLenght(){
		return lenght;
	}

	public double getInterestRate(){
		return interestRate;
	}

	public String getCurrentAccountNumber(){
		return currentAccountNumber;
	}

	public String getBeginDate(){
		return beginDate;
	}

	public int getSettlementDays(){
		return settlementDays;
	}

	public double getProfitAfterTaxes(){
		return profitAfterTaxes;
	}

	public String getTermDepositProductId(){
		return termDepositProductId;
	}

	public boolean isAutoRenewal(){
		return autoRenewal;
	}

	public String getAccountNumber(){
		return accountNumber;
	}

	public double getProfitBeforeTaxes(){
		return profitBeforeTaxes;
	}

	public String getNextMaturityDate(){
		return nextMaturityDate;
	}

	public String getMaturityTypeId(){
		return maturityTypeId;
	}

}
