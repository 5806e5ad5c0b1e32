package validation;

import android.content.Context;

import com.obledor.android.core.CoreApplicationClass;

import java.math.BigDecimal;

/**
 * One check that a form field must pass. A GenericValidator holds a list of them and asks each in
 * turn, with the field's text (isValid(String)) or, for number fields, with the parsed value
 * (isValid(double)).
 *
 * This class is itself the rule that joins two other rules with a logical operator: with AND both
 * must pass, with OR one is enough. The concrete checks (ComparisonRule, AmountRule,
 * RegexInputValidator) extend it and override both isValid methods.
 *
 * The error message given to a constructor wins; with a null message the rule falls back to its
 * default text from the app's strings, read when the message is asked for.
 */
public class ValidationRule {

    /**
     * How a rule compares the input with its reference value.
     */
    public enum ComparisonOperator {
        LessThan,
        LessThanOrEqual,
        Equal,
        NotEqual,
        GreaterThanOrEqual,
        GreaterThan;

        /**
         * Applies this operator as "left OPERATOR right".
         */
        public boolean compare(double left, double right) {
            int result = Double.compare(left, right);
            switch (this) {
                case LessThan:
                    return result < 0;
                case LessThanOrEqual:
                    return result <= 0;
                case Equal:
                    return result == 0;
                case NotEqual:
                    return result != 0;
                case GreaterThanOrEqual:
                    return result >= 0;
                case GreaterThan:
                default:
                    return result > 0;
            }
        }
    }

    /**
     * The same operators under the name some forms use (ValidationRule.ComparisonType.GreaterThan).
     */
    public static final class ComparisonType {
        public static final ComparisonOperator LessThan = ComparisonOperator.LessThan;
        public static final ComparisonOperator LessThanOrEqual = ComparisonOperator.LessThanOrEqual;
        public static final ComparisonOperator Equal = ComparisonOperator.Equal;
        public static final ComparisonOperator NotEqual = ComparisonOperator.NotEqual;
        public static final ComparisonOperator GreaterThanOrEqual = ComparisonOperator.GreaterThanOrEqual;
        public static final ComparisonOperator GreaterThan = ComparisonOperator.GreaterThan;

        private ComparisonType() {
        }
    }

    /**
     * The same operators under the name some forms use (ValidationRule.Comparison.LessThanOrEqual).
     */
    public static final class Comparison {
        public static final ComparisonOperator LessThan = ComparisonOperator.LessThan;
        public static final ComparisonOperator LessThanOrEqual = ComparisonOperator.LessThanOrEqual;
        public static final ComparisonOperator Equal = ComparisonOperator.Equal;
        public static final ComparisonOperator NotEqual = ComparisonOperator.NotEqual;
        public static final ComparisonOperator GreaterThanOrEqual = ComparisonOperator.GreaterThanOrEqual;
        public static final ComparisonOperator GreaterThan = ComparisonOperator.GreaterThan;

        private Comparison() {
        }
    }

    /**
     * How two rules are joined.
     */
    public enum LogicalOperator {
        AND,
        OR
    }

    /**
     * The same operators under the name some forms use (ValidationRule.Operator.AND).
     */
    public static final class Operator {
        public static final LogicalOperator AND = LogicalOperator.AND;
        public static final LogicalOperator OR = LogicalOperator.OR;

        private Operator() {
        }
    }

    private LogicalOperator logicalOperator;
    private ValidationRule firstRule;
    private ValidationRule secondRule;
    private String errorMessage;
    /**
     * The rule whose message explains the last failure of a joined rule.
     */
    private ValidationRule failedRule;

    /**
     * For subclasses: a single check with its own message (null for the default one).
     */
    protected ValidationRule(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Joins two rules. With a null message, a failure reports the message of the rule that
     * failed (with OR, the first rule's).
     */
    public ValidationRule(LogicalOperator logicalOperator, ValidationRule firstRule, ValidationRule secondRule, String errorMessage) {
        this.logicalOperator = logicalOperator;
        this.firstRule = firstRule;
        this.secondRule = secondRule;
        this.errorMessage = errorMessage;
    }

    public boolean isValid(String text) {
        failedRule = null;
        if (logicalOperator == LogicalOperator.OR) {
            if (check(firstRule, text) || check(secondRule, text)) {
                return true;
            }
            failedRule = firstRule != null ? firstRule : secondRule;
            return false;
        }
        if (!check(firstRule, text)) {
            failedRule = firstRule;
            return false;
        }
        if (!check(secondRule, text)) {
            failedRule = secondRule;
            return false;
        }
        return true;
    }

    public boolean isValid(double value) {
        failedRule = null;
        if (logicalOperator == LogicalOperator.OR) {
            if (check(firstRule, value) || check(secondRule, value)) {
                return true;
            }
            failedRule = firstRule != null ? firstRule : secondRule;
            return false;
        }
        if (!check(firstRule, value)) {
            failedRule = firstRule;
            return false;
        }
        if (!check(secondRule, value)) {
            failedRule = secondRule;
            return false;
        }
        return true;
    }

    /**
     * A missing side of a joined rule counts as passed.
     */
    private static boolean check(ValidationRule rule, String text) {
        return rule == null || rule.isValid(text);
    }

    private static boolean check(ValidationRule rule, double value) {
        return rule == null || rule.isValid(value);
    }

    /**
     * The message to show when this rule fails: the one given to the constructor, else the
     * default of the rule (for a joined rule, the message of the side that failed).
     */
    public String getErrorMessage() {
        if (errorMessage != null) {
            return errorMessage;
        }
        if (failedRule != null) {
            return failedRule.getErrorMessage();
        }
        return getDefaultErrorMessage();
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public LogicalOperator getLogicalOperator() {
        return logicalOperator;
    }

    public ValidationRule getFirstRule() {
        return firstRule;
    }

    public ValidationRule getSecondRule() {
        return secondRule;
    }

    /**
     * Default text of a failed check; subclasses name their own string.
     */
    protected String getDefaultErrorMessage() {
        return getString(com.dfcu.android.dfcumobile.R.string.warning_incorrect_fields);
    }

    /**
     * Reads one of the app's strings through the application context; null while no application
     * is running.
     */
    protected static String getString(int stringId) {
        CoreApplicationClass application = CoreApplicationClass.getInstance();
        if (application == null) {
            return null;
        }
        Context context = application.getApplicationContext();
        return context != null ? context.getString(stringId) : null;
    }

    /**
     * The number as the user would have typed it: no exponent and no ".0" for whole values.
     */
    protected static String toPlainText(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
