/*
 * Extends the Branch location model with one extra string, the ATM accounts, which Gson maps from
 * the JSON key "ATMAccounts"; Branch stores every other field.
 */
package com.obledor.android.dfcumobile.objects;

import com.obledor.android.core.model.network.objects.branches.Branch;
import com.obledor.android.core.model.network.objects.branches.BranchAddress;
import com.obledor.android.core.model.network.objects.branches.BranchContact;
import com.obledor.android.core.model.network.objects.branches.BranchGPS;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Atm extends Branch {
	
	/**
	 * JSON keys are case-sensitive and must match exactly; the Java field name can change freely
	 * as long as this annotation stays.
	 */
	@SerializedName("ATMAccounts")
	private String ATMAccounts;
		
	public Atm(String branchId, String branchBankId, String branchCode, String branchDescription, BranchAddress branchAddress, BranchContact branchContact, BranchGPS branchGPS,
			String branchWorkingPeriod, String branchWorkingHours, List<Integer> branchServices, List<Integer> branchPayments, String atmAccounts) {
		
		// The first eleven arguments go to Branch in the order they arrive.
		super(branchId, branchBankId, branchCode, branchDescription, branchAddress, branchContact, branchGPS,
				branchWorkingPeriod, branchWorkingHours, branchServices, branchPayments);
		
		ATMAccounts = atmAccounts;
	}

	public String getATMAccounts() {
		return ATMAccounts;
	}

	public void setATMAccounts(String aTMAccounts) {
		ATMAccounts = aTMAccounts;
	}


	

}
