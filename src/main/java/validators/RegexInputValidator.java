package validators;

import java.util.regex.Pattern;

import validation.ValidationRule;

/**
 * Passes when the whole input matches the pattern (an e-mail address, the password policy, allowed
 * characters). Number fields are matched on the number as typed.
 */
public class RegexInputValidator extends ValidationRule {

    private Pattern pattern;

    public RegexInputValidator(Pattern pattern, String errorMessage) {
        super(errorMessage);
        this.pattern = pattern;
    }

    @Override
    public boolean isValid(String text) {
        return pattern.matcher(text == null ? "" : text).matches();
    }

    @Override
    public boolean isValid(double value) {
        return isValid(toPlainText(value));
    }

    public Pattern getPattern() {
        return pattern;
    }
}
