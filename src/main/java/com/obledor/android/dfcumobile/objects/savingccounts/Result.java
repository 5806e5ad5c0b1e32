package com.obledor.android.dfcumobile.objects.savingccounts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Carries a success flag, a message and a list of ItemsItem entries for Filters. Being
 * package-private, it can only be named inside this package.
 */
class Result implements Serializable {

    @SerializedName("Items")
    private List<ItemsItem> items;

    @SerializedName("Success")
    private boolean success;

    @SerializedName("Message")
    private String message;

    /**
     * Gson does not run this constructor when it deserialises. It is only for code that builds a
     * Result directly.
     */
    public Result(boolean success, String message, List<ItemsItem> items) {
        this.success = success;
        this.message = message;
        this.items = items;
    }

    public List<ItemsItem> getItems(){
		return items;
	}

	public String getMessage(){
		return message;
	}

	public boolean isSuccess(){
		return success;
	}
}
