/*
 * Holds a branch search result as read by Gson: the Branch list under "Branches" and an int count
 * under "TotalResults".
 */
package com.obledor.android.dfcumobile.objects;

import com.obledor.android.core.model.network.objects.branches.Branch;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BranchesLocations implements Serializable {
	@SerializedName("Branches")
	public ArrayList<Branch> Branches;
	/**
	 * An int field, so a missing key leaves 0 rather than null, and a count that is not numeric
	 * makes Gson parsing fail.
	 */
	@SerializedName("TotalResults")
	public int TotalResults;
	
	public BranchesLocations(ArrayList<Branch> branches, int totalResults) {
		Branches = branches;
		TotalResults = totalResults;
	}

	public ArrayList<Branch> getBranches() {
		return Branches;
	}
	
	public int getTotalResults() {
		return TotalResults;
	}
	
	public void setBranches(ArrayList<Branch> branches) {
		Branches = branches;
	}
	
	public void setTotalResults(int totalResults) {
		TotalResults = totalResults;
	}
}
