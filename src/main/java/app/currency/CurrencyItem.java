/*
 * Pairs a display description with the value and optional selection flag passed to the PickerItem
 * constructor.
 */
package app.currency;

import picker.PickerItem;

public class CurrencyItem extends PickerItem {

	public String description;

	public CurrencyItem(String description, String value) {
		super(value);
		this.description = description;
	}

	public CurrencyItem(String description, String value, boolean bSelected) {
		super(value, bSelected);
		this.description = description;
	}
}
