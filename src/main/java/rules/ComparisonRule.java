package rules;

import validation.ValidationRule;

/**
 * Compares the length of the input with a reference value, e.g. GreaterThan 0 for a field that
 * must not be empty, Equal 14 for an account number, LessThanOrEqual n for a maximum size.
 *
 * For number fields the length is that of the number as typed; a value of 0 is what an empty
 * number field is validated with, so it counts as length 0.
 */
public class ComparisonRule extends ValidationRule {

    private ComparisonOperator comparisonOperator;
    private int value;

    public ComparisonRule(ComparisonOperator comparisonOperator, int value, String errorMessage) {
        super(errorMessage);
        this.comparisonOperator = comparisonOperator;
        this.value = value;
    }

    @Override
    public boolean isValid(String text) {
        int length = text == null ? 0 : text.length();
        return comparisonOperator.compare(length, value);
    }

    @Override
    public boolean isValid(double number) {
        String plain = toPlainText(Math.abs(number));
        int length = number == 0 ? 0 : plain.length();
        return comparisonOperator.compare(length, value);
    }

    public ComparisonOperator getComparisonOperator() {
        return comparisonOperator;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * A "must have at least one character" rule reads as an empty field; any other length rule
     * as an incorrect field.
     */
    @Override
    protected String getDefaultErrorMessage() {
        boolean requiresText = (comparisonOperator == ComparisonOperator.GreaterThan && value == 0)
                || (comparisonOperator == ComparisonOperator.GreaterThanOrEqual && value == 1);
        return getString(requiresText ? com.dfcu.android.dfcumobile.R.string.error_empty_field
                : com.dfcu.android.dfcumobile.R.string.warning_incorrect_fields);
    }
}
