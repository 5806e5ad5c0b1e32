/*
 * Holds one account's customer, display name, account number and changed flag as a mutable record
 * that Java serialization can write; the constructor sets every value and each setter replaces
 * one.
 */
package com.obledor.android.dfcumobile.objects;

import java.io.Serializable;

public class AccountName implements Serializable {

	private static final long serialVersionUID = -1714574377668542880L;
	private String Customer;
	private String Name;
	private String AccountNumber;
	/**
	 * Boxed Boolean, so it can be null, and then using isChanged() in an if or with ! throws a
	 * NullPointerException.
	 */
	private Boolean Changed;

	public AccountName(String customer, String accountName, String accountNumber, Boolean changed) {
		Customer = customer;
		Name = accountName;
		AccountNumber = accountNumber;
		Changed = changed;
	}

	public String getAccountNumber() {
		return AccountNumber;
	}

	public String getCustomer() {
		return Customer;
	}

	public String getName() {
		return Name;
	}

	public Boolean isChanged() {
		return Changed;
	}

	public void setAccountNumber(String accountNumber) {
		AccountNumber = accountNumber;
	}

	public void setChanged(Boolean changed) {
		Changed = changed;
	}

	public void setCustomer(String customer) {
		Customer = customer;
	}

	public void setName(String name) {
		Name = name;
	}
}
