package com.obledor.android.dfcumobile.objects.savingccounts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds one named extra property of an account as an ID, a default name, a value and a data-type
 * label. All four are strings.
 */
public class ExtendedPropertiesItem implements Serializable {

	/**
	 * The value stays a string, and nothing here uses DataType to convert it. Any conversion is up
	 * to the caller.
	 */
	@SerializedName("Value")
	private String value;

	@SerializedName("ID")
	private String iD;

	@SerializedName("DefaultName")
	private String defaultName;

	@SerializedName("DataType")
	private String dataType;

	public String getDataType(){
		return dataType;
	}

	public String getDefaultName(){
		return defaultName;
	}

	public String getID(){
		return iD;
	}

	public String getValue(){
		return value;
	}
}
