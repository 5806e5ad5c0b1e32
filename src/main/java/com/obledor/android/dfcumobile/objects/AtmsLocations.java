/*
 * Top-level holder for an ATM search result: a list of Atm entries under "ATMLocations" and a
 * result count under "TotalResults".
 */
package com.obledor.android.dfcumobile.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AtmsLocations implements Serializable {
	@SerializedName("ATMLocations")
	public ArrayList<Atm> Atms;
	/**
	 * Kept as the raw String, so callers who need a number must parse it, unlike the int count in
	 * BranchesLocations.
	 */
	@SerializedName("TotalResults")
	public String TotalResults;
	
	public AtmsLocations(ArrayList<Atm> branches, String totalResults) {
		Atms = branches;
		TotalResults = totalResults;
	}

	public ArrayList<Atm> getAtms() {
		return Atms;
	}
	
	public String getTotalResults() {
		return TotalResults;
	}
	
	public void setAtms(ArrayList<Atm> atms) {
		Atms = atms;
	}
	
	public void setTotalResults(String totalResults) {
		TotalResults = totalResults;
	}
}
