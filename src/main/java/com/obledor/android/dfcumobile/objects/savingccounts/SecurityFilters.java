package com.obledor.android.dfcumobile.objects.savingccounts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps a single list of ItemsItem entries under the Items key. The list is null when that key is
 * absent.
 */
public class SecurityFilters implements Serializable {

	@SerializedName("Items")
	private List<ItemsItem> items;

	public List<ItemsItem> getItems(){
		return items;
	}
}
