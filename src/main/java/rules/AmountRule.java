package rules;

import validation.ValidationRule;

/**
 * Compares an amount with a reference value, e.g. GreaterThan 0.0 for a positive amount,
 * LessThanOrEqual balance for an amount the account can cover. setValue moves the reference when
 * the limit changes while the form is open.
 *
 * Number fields hand the parsed value in directly. For text fields the text is read as a number
 * first (grouping commas and spaces are ignored, empty text is 0); text that is not a number fails.
 */
public class AmountRule extends ValidationRule {

    private ComparisonOperator comparisonOperator;
    private double value;

    public AmountRule(ComparisonOperator comparisonOperator, double value, String errorMessage) {
        super(errorMessage);
        this.comparisonOperator = comparisonOperator;
        this.value = value;
    }

    @Override
    public boolean isValid(double amount) {
        return comparisonOperator.compare(amount, value);
    }

    @Override
    public boolean isValid(String text) {
        String cleaned = text == null ? "" : text.replace(",", "").replace(" ", "").trim();
        if (cleaned.isEmpty()) {
            return isValid(0d);
        }
        try {
            return isValid(Double.parseDouble(cleaned));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public ComparisonOperator getComparisonOperator() {
        return comparisonOperator;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    @Override
    protected String getDefaultErrorMessage() {
        return getString(com.dfcu.android.dfcumobile.R.string.error_invalid_amount);
    }
}
