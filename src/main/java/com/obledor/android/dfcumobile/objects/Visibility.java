/*
 * Records whether the entry identified by a number is visible, read by Gson from the JSON keys
 * IsVisible and Number. Equality and hashing both use the number alone, so two objects with the
 * same number but different flags are equal and hash alike, which keeps them consistent as set
 * members or map keys.
 */
package com.obledor.android.dfcumobile.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Visibility implements Serializable {

	/**
	 * A fixed id keeps previously serialized instances readable after the class is recompiled.
	 */
	private static final long serialVersionUID = -8356549601866778748L;

	public Visibility() {
	}

	@SerializedName("IsVisible")
	private boolean isVisible;

	@SerializedName("Number")
	private String number;

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Visibility other = (Visibility) obj;
		if (number == null) {
			if (other.number != null)
				return false;
		} else if (!number.equals(other.number))
			return false;
		return true;
	}

	public String getNumber() {
		return number;
	}

	@Override
	public int hashCode() {
		// With a null number the result is 31 * 1 + 0 = 31; otherwise it is 31 plus the string's
		// hash.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((number == null) ? 0 : number.hashCode());
		return result;
	}

	public boolean isVisible() {
		return isVisible;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}

	@Override
	public String toString() {
		return "Visibility{" +
				"isVisible=" + isVisible +
				", number='" + number + '\'' +
				'}';
	}

	public Visibility(boolean isVisible, String number) {
		this.isVisible = isVisible;
		this.number = number;
	}
}
