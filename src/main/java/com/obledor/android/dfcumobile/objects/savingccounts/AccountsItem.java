/*
 * Describes one account from a saving-accounts response and is filled only by Gson: there is no
 * explicit constructor and there are no setters. Gson uses the implicit no-arg constructor and
 * writes the private fields from the annotated JSON keys. A key missing from the JSON leaves its
 * field at the Java default: null, false or 0. Callers read the values through the getters, and
 * the nested objects link to SavingAccountDetail, Filters, SecurityFilters and
 * ExtendedPropertiesItem.
 */
package com.obledor.android.dfcumobile.objects.savingccounts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AccountsItem implements Serializable {



	@SerializedName("AccountHolderTypeId")
	private String accountHolderTypeId;

	/**
	 * Stays null when the JSON has no ExtendedProperties key, so check for null before iterating.
	 */
	@SerializedName("ExtendedProperties")
	private List<ExtendedPropertiesItem> extendedProperties;

	@SerializedName("Currency")
	private String currency;

	@SerializedName("SecurityFilters")
	private SecurityFilters securityFilters;

	@SerializedName("AccountTypeId")
	private String accountTypeId;

	@SerializedName("TransactionalAccountNumber")
	private String transactionalAccountNumber;

	/**
	 * An absent IsDefault or IsVisible key reads as false. A missing flag therefore looks the same
	 * as an explicit false.
	 */
	@SerializedName("IsDefault")
	private boolean isDefault;

	@SerializedName("AccountSubTypeId")
	private String accountSubTypeId;

	@SerializedName("Name")
	private String name;

	/**
	 * These are primitives, so a missing value reads as 0 and can't be told apart from a real 0. A
	 * JSON value that isn't numeric makes Gson fail the whole parse.
	 */
	@SerializedName("Order")
	private int order;

	/**
	 * Balance and AvailableBalance are doubles, so decimal amounts are held in binary floating
	 * point.
	 */
	@SerializedName("Balance")
	private double balance;

	@SerializedName("AccountStatus")
	private String accountStatus;

	@SerializedName("BranchName")
	private String branchName;

	@SerializedName("BranchId")
	private String branchId;

	@SerializedName("Id")
	private String id;

	@SerializedName("RelatedAccountNumber")
	private String relatedAccountNumber;

	@SerializedName("IsVisible")
	private boolean isVisible;

	@SerializedName("DisplayAccountNumber")
	private String displayAccountNumber;

	/**
	 * Null unless the response includes a SavingAccountDetail object for this account.
	 */
	@SerializedName("SavingAccountDetail")
	private SavingAccountDetail savingAccountDetail;

	/**
	 * The account type arrives both as this int and as the AccountTypeId string, and the two are
	 * not checked against each other here.
	 */
	@SerializedName("AccountType")
	private int accountType;

	@SerializedName("AccountName")
	private String accountName;

	@SerializedName("SecurityCenterAccountNumber")
	private String securityCenterAccountNumber;

	@SerializedName("AvailableBalance")
	private double availableBalance;

	@SerializedName("Filters")
	private Filters filters;

	public String getAccountHolderTypeId(){
		return accountHolderTypeId;
	}

	public String getAccountName(){
		return accountName;
	}

	public String getAccountStatus(){
		return accountStatus;
	}

	public String getAccountSubTypeId(){
		return accountSubTypeId;
	}

	public int getAccountType(){
		return accountType;
	}

	public String getAccountTypeId(){
		return accountTypeId;
	}

	public double getAvailableBalance(){
		return availableBalance;
	}

	public double getBalance(){
		return balance;
	}

	public String getBranchId(){
		return branchId;
	}

	public String getBranchName(){
		return branchName;
	}

	public String getCurrency(){
		return currency;
	}

	public String getDisplayAccountNumber(){
		return displayAccountNumber;
	}

	public List<ExtendedPropertiesItem> getExtendedProperties(){
		return extendedProperties;
	}

	public Filters getFilters(){
		return filters;
	}

	public String getId(){
		return id;
	}

	/**
	 * The getter names isIsDefault and isIsVisible come from prefixing the field names with "is".
	 */
	public boolean isIsDefault(){
		return isDefault;
	}

	public boolean isIsVisible(){
		return isVisible;
	}

	public String getName(){
		return name;
	}

	public int getOrder(){
		return order;
	}

	public String getRelatedAccountNumber(){
		return relatedAccountNumber;
	}

	public SavingAccountDetail getSavingAccountDetail(){
		return savingAccountDetail;
	}

	public String getSecurityCenterAccountNumber(){
		return securityCenterAccountNumber;
	}

	public SecurityFilters getSecurityFilters(){
		return securityFilters;
	}

	public String getTransactionalAccountNumber(){
		return transactionalAccountNumber;
	}

}
