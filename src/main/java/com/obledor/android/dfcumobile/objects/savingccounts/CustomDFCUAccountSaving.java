package com.obledor.android.dfcumobile.objects.savingccounts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Maps the top-level saving-accounts reply. It holds a success flag, a message, a count, a
 * more-pages flag, the list of accounts and a list of lookup items. Gson fills it from the
 * annotated keys, and callers walk getAccounts() to reach each AccountsItem.
 */
public class CustomDFCUAccountSaving implements Serializable {

	@SerializedName("Items")
	private List<ItemsItem> items;

	@SerializedName("HasMorePages")
	private boolean hasMorePages;

	@SerializedName("Accounts")
	private List<AccountsItem> accounts;

	/**
	 * Count and HasMorePages come straight from the reply, and nothing here checks Count against
	 * the size of the accounts list.
	 */
	@SerializedName("Count")
	private int count;

	@SerializedName("Success")
	private boolean success;

	@SerializedName("Message")
	private String message;

	/**
	 * The class has no no-arg constructor, so Gson creates instances without calling this one.
	 * Fields missing from the JSON then keep their Java defaults.
	 */
	public CustomDFCUAccountSaving(int count, boolean hasMorePages, List<AccountsItem> accounts, String message, List<ItemsItem> items, boolean success) {
		this.count = count;
		this.hasMorePages = hasMorePages;
		this.accounts = accounts;
		this.message = message;
		this.items = items;
		this.success = success;
	}

	public List<AccountsItem> getAccounts(){
		return accounts;
	}

	public int getCount(){
		return count;
	}

	public List<ItemsItem> getItems(){
		return items;
	}

	public String getMessage(){
		return message;
	}

	public boolean isHasMorePages(){
		return hasMorePages;
	}

	public boolean isSuccess(){
		return success;
	}
}
