package com.obledor.android.dfcumobile.objects.savingccounts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Groups a list of ItemsItem entries with a Result. Both are filled by Gson and are null when
 * their keys are absent.
 */
public class Filters implements Serializable {

	@SerializedName("Items")
	private List<ItemsItem> items;

	/**
	 * Result is package-private. Code outside this package can call this getter but can't name the
	 * returned type.
	 */
	@SerializedName("Result")
	private Result result;

	public List<ItemsItem> getItems(){
		return items;
	}

	public Result getResult(){
		return result;
	}

}
