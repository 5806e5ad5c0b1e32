/*
 * Formats and restricts the text of an EditText according to a CustomEditText.InputType.
 * applyInputType sets the keyboard type and input filters, and attachWatcher installs a
 * TextWatcher whose afterTextChanged sends each edit through formatByType to the amount or IBAN
 * formatter. The amount formatter checks separators and digit counts and, on rejection, puts back
 * the text captured in beforeTextChanged. The IBAN formatter strips dashes and spaces, uppercases
 * the text and regroups it in blocks of four. editText, type and the digit limits must be set
 * before attachWatcher is called.
 */
package android.obledor.com.uicomponents.customEditTextView;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class EditTextFormatter {
	EditText editText;
	TextWatcher watcher;
	boolean notifyWatcher;
	/**
	 * Digit limits shared by formatAmount and AmountInputFilter; applyInputType builds the filter
	 * from them, so they must be set first.
	 */
	int decimalDigits;
	int integerDigits;
	CustomEditText.InputType type;
	String value;
	FormatListener listener;

	EditTextFormatter(FormatListener listener) {
		this.listener = listener;
	}

	public interface FormatListener {
		public void onBeforeChange();
		public void onAfterChange(Editable text);
	}

	public interface TextChangedListener extends FormatListener {
	}

	TextChangedListener validatorListener;

	private int countChar(String value, char needle) {
		int occurences = 0;
		for (int i = 0; i < value.length(); i++)
			if (value.charAt(i) == needle) occurences++;
		return occurences;	
	}

	/**
	 * Copies up to 25 characters in groups of four joined by single spaces, one loop per group,
	 * adding the space only when a later character exists: 'ABCDEF' gives 'ABCD EF', and 25
	 * characters give 31 with six spaces.
	 */
	private static String groupIban(String iban) {
		if (iban == null || iban.equals("")) return "";
		StringBuilder formated = new StringBuilder();
		int length = iban.length();
		if (length > 0) formated.append(iban.charAt(0));
		for (int i = 1; i < length; i++) {
			if (i % 4 == 0) {
				formated.append(" ");
				break;
			}
			formated.append(iban.charAt(i));
		}
		for (int i = 4; i < length; i++) {
			if (i % 8 == 0) {
				formated.append(" ");
				break;
			}
			formated.append(iban.charAt(i));
		}
		for (int i = 8; i < length; i++) {
			if (i % 12 == 0) {
				formated.append(" ");
				break;
			}
			formated.append(iban.charAt(i));
		}
		for (int i = 12; i < length; i++) {
			if (i % 16 == 0) {
				formated.append(" ");
				break;
			}
			formated.append(iban.charAt(i));
		}
		for (int i = 16; i < length; i++) {
			if (i % 20 == 0) {
				formated.append(" ");
				break;
			}
			formated.append(iban.charAt(i));
		}
		for (int i = 20; i < length; i++) {
			if (i % 24 == 0) {
				formated.append(" ");
				break;
			}
			formated.append(iban.charAt(i));
		}
		for (int i = 24; i < length; i++) {
			if (i % 25 == 0)
				break;
			formated.append(iban.charAt(i));
		}
		return formated.toString();
	}
	private void formatAmount(Editable value) {
		int maxLength = this.integerDigits + this.decimalDigits + 1;
		String formated = value.toString();
		int length = formated.length();
		int dotCounter = countChar(formated, '.');
		int commaCounter = countChar(formated, ',');
		// Text holding both a dot and a comma loses its last character, and the shortened text is
		// written back.
		if (commaCounter > 0 && dotCounter > 0) {
			formated = formated.substring(0, formated.length() - 1);
			this.editText.setText(formated);
		}
		boolean isCommaAuxiliary = false;
		// Without dots, commas are counted as the decimal separator
		if (dotCounter == 0) {
			dotCounter = countChar(formated, ',');
			if (dotCounter > 0) {
				isCommaAuxiliary = true;
			}
		}

		// More than one separator is invalid; with none, text is invalid only at integerDigits + 1
		// characters; with one, from maxLength + 1 on, where maxLength is integerDigits +
		// decimalDigits + 1 (5 and 2 give 8).
		boolean validLength = (dotCounter > 1) ? false : (dotCounter == 0) ? 
		(length == this.integerDigits + 1) ? false : true
		: ((length >= maxLength + 1) ? false : true);
		boolean hasFixedDecimalLenght = false;
		if (dotCounter == 1) {
			int dotPosition = formated.indexOf('.');
			if (isCommaAuxiliary)
				dotPosition = formated.indexOf(',');
			try {
				//  dotPosition + 1 to check if the next char is a zero (ex: 30.0, 30.00)
				if (formated.charAt(dotPosition + 1) == '0') {
					hasFixedDecimalLenght = true;
					validLength = false;
					// '30.0' keeps the fixed flag, while '30.05' gives the substring '.05' of
					// length 3 and is valid again.
					if (formated.substring(dotPosition).length() > 2) {
						hasFixedDecimalLenght = false;
						validLength = true;
					}
				}
			}
			catch (Exception e) {
				e.getLocalizedMessage();
			}
		}

		if (validLength == true) {
			if (isCommaAuxiliary == false) {
				if (length > 1) {
					// Text ending in a dot is not rewritten, so the user can go on typing
					// decimals.
					if (formated.lastIndexOf(".") != length - 1) {
						editText.setText(formated);
					}
				}
			}
			else {
				if (length > 1) {
					if (formated.lastIndexOf(",") != length - 1) {
						try {
							// Comma input is parsed as a double and printed with the
							// default-locale NumberFormat without grouping, so '12,5' becomes 12.5
							// in that locale's notation.
							Double parsedNumber = Double.parseDouble(formated.replace(',', '.'));
							NumberFormat numberFormat = NumberFormat.getNumberInstance();
							numberFormat.setGroupingUsed(false);
							editText.setText(numberFormat.format(parsedNumber));
						}
						catch (NumberFormatException nfe) {
							nfe.getLocalizedMessage();
						}
					}
				}
			}
		}
		else {
			// A zero-led decimal such as '30.0' is kept; any other rejected edit is replaced by
			// previousText from beforeTextChanged.
			if (hasFixedDecimalLenght == true)
				editText.setText(formated);
			else
				editText.setText(this.previousText);
		}
		if (editText.getText().toString().length() > 0) {
			// cursorPosition is clamped to integerDigits for plain numbers and to maxLength when a
			// separator is present; the selection then moves to the end.
			if (dotCounter == 0 && length >= this.integerDigits) {
				if (this.cursorPosition > this.integerDigits) {
					this.cursorPosition = this.integerDigits;
				}
			} else if (dotCounter > 0 && length >= maxLength) { 
				if (this.cursorPosition > maxLength) {
					this.cursorPosition = maxLength;
				}
			}
			try {
				editText.setSelection(editText.getText().toString().length());
			}
			catch (Exception e) {
				e.getLocalizedMessage();
			}
		}
	}

	private void formatIban(Editable value) {
		// Dashes are dropped, then spaces and case are normalized before grouping; the text is set
		// only when it differs from the dash-free input.
		String iban = removeDashes(value.toString());
		String newIban = groupIban(removeSpaces(iban).toUpperCase());
		// The first two positions get a text keyboard and later ones a numeric keyboard, the same
		// rule the click listener in applyInputType uses.
		if (editText.getSelectionEnd() < 2)
			editText.setInputType(InputType.TYPE_CLASS_TEXT);
		else
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		if (iban.equals(newIban) == false)
			editText.setText(newIban);
		editText.setSelection(editText.length());
	}

	private int cursorPosition;
	static String removeSpaces(String value) {
		return value.replace(" ", "");
	}
	static String removeDashes(String value){
		return value.replace("-", "");
	}
	private String previousText = "";
	/**
	 * Set while afterTextChanged runs, so the re-entrant callbacks caused by the formatters' own
	 * setText calls return at once.
	 */
	private boolean updating = false;
	private void formatByType(Editable value) {
		// Only amount and IBAN are reformatted; other types pass through unchanged.
		switch (this.type) {
			case amount:
				formatAmount(value);
				break;
			case IBAN:
				formatIban(value);
				break;
		}
	}



	private class AmountInputFilter implements InputFilter
	{
		Pattern pattern;
		AmountInputFilter(int intDigits, int decimalDigits) {
			// For 5 integer and 2 decimal digits the pattern is
			// [0-9]{0,4}+(([.,][0-9]{0,1})?)||([.,])?, which also matches empty text.
			pattern = Pattern.compile("[0-9]{0," + (intDigits - 1) + "}+(([.,][0-9]{0," + (decimalDigits - 1) + "})?)||([.,])?");
		}
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
		                           int dend)
		{
			// The check runs on dest, the text before the edit, so input is allowed while the
			// current text is still one digit short of a limit; an empty string drops the inserted
			// characters and null keeps them.
			Matcher matcher = pattern.matcher(dest);
			if (!matcher.matches())
				return "";
			return null;
		}
	}

	void applyInputType() {
		// setInputType can change the typeface, as password variations do, so it is saved here and
		// put back at the end.
		Typeface preservedTypeface = editText.getTypeface();
		switch (this.type) {
			case anyString:
				editText.setInputType(InputType.TYPE_CLASS_TEXT);
				break;
			case passwordString:
				editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				break;
			case passwordNumber:
				editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
				break;
			case wholeNumber:
				editText.setInputType(InputType.TYPE_CLASS_NUMBER);
				break;
			case amount:
				editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				InputFilter[] FilterArray;
				FilterArray = new InputFilter[1];
				// setFilters replaces any filters already on the EditText.
				FilterArray[0] = new AmountInputFilter(this.integerDigits, this.decimalDigits);
				editText.setFilters(FilterArray);
				break;
			case decimalNumber:
				editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				break;
			case IBAN:
				editText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (editText.getSelectionEnd() < 2)
							editText.setInputType(InputType.TYPE_CLASS_TEXT);
						else
							editText.setInputType(InputType.TYPE_CLASS_NUMBER);
					}
				});
				InputFilter[] FilterArray2;
				FilterArray2 = new InputFilter[1];
				// 31 characters hold the 25 that groupIban keeps plus its six spaces.
				FilterArray2[0] = new InputFilter.LengthFilter(31);
				editText.setFilters(FilterArray2);
				break;
			case email:
				editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
				break;
			case account:
				editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				InputFilter[] FilterArray3;
				FilterArray3 = new InputFilter[1];
				// Account input is capped at 16 characters and shown unmasked through the
				// visible-password variation.
				FilterArray3[0] = new InputFilter.LengthFilter(16);
				editText.setFilters(FilterArray3);
				break;
			case custom:
				editText.setInputType(InputType.TYPE_CLASS_TEXT);
				break;
		}
		editText.setTypeface(preservedTypeface);
	}

	void attachWatcher() {
		applyInputType();
		editText.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable text) {
				if (updating) return;
				listener.onBeforeChange();
				updating = true;
				EditTextFormatter.this.formatByType(text);
				if (notifyWatcher & watcher != null)
					watcher.afterTextChanged(editText.getText());
				updating = false;
				listener.onAfterChange(text);
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if (EditTextFormatter.this.type == CustomEditText.InputType.amount) {
					// For amounts, the cursor and the text are captured before every change so
					// formatAmount can restore them.
					cursorPosition = editText.getSelectionEnd();
					previousText = s.toString();
				}
				if (notifyWatcher & watcher != null)
					watcher.beforeTextChanged(s, start, count, after);
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (EditTextFormatter.this.type == CustomEditText.InputType.amount && editText.getText().toString().length() > 0) {
					cursorPosition = start + count - before;
				}
				if (notifyWatcher & watcher != null)
					watcher.onTextChanged(s, start, before, count);
			}
		});
	}
}
