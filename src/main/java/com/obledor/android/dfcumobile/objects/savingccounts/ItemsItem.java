package com.obledor.android.dfcumobile.objects.savingccounts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds one generic table entry from the response: names, a value, display text, the parent table
 * reference, language, IDs and two permission flags. The same type is used by
 * CustomDFCUAccountSaving, Filters, Result and SecurityFilters.
 */
public class ItemsItem implements Serializable {

	/**
	 * Primitive flags read as false when the key is absent.
	 */
	@SerializedName("CanAuthorize")
	private boolean canAuthorize;

	@SerializedName("CanExecute")
	private boolean canExecute;

	@SerializedName("TableName")
	private String tableName;

	@SerializedName("TableDescription")
	private String tableDescription;

	@SerializedName("Value")
	private String value;

	@SerializedName("Description")
	private String description;

	@SerializedName("Name")
	private String name;

	@SerializedName("EntityId")
	private String entityId;

	@SerializedName("ParentTableValue")
	private String parentTableValue;

	@SerializedName("Display")
	private String display;

	/**
	 * OperationId and ID are ints, so a JSON value that is non-numeric or too large makes Gson
	 * fail the parse.
	 */
	@SerializedName("OperationId")
	private int operationId;

	@SerializedName("ParentTableName")
	private String parentTableName;

	@SerializedName("Language")
	private String language;

	@SerializedName("ID")
	private int iD;

	/**
	 * Returns the EntityId value. No other getter exposes that field.
	 */
	public String get(){
		return entityId;
	}

	public String getDescription(){
		return description;
	}

	public String getDisplay(){
		return display;
	}

	public int getID(){
		return iD;
	}

	public String getLanguage(){
		return language;
	}

	public String getName(){
		return name;
	}

	public int getOperationId(){
		return operationId;
	}

	public String getParentTableName(){
		return parentTableName;
	}

	public String getParentTableValue(){
		return parentTableValue;
	}

	public String getTableDescription(){
		return tableDescription;
	}

	public String getTableName(){
		return tableName;
	}

	public String getValue(){
		return value;
	}

	public boolean isCanAuthorize(){
		return canAuthorize;
	}

	public boolean isCanExecute(){
		return canExecute;
	}
}
