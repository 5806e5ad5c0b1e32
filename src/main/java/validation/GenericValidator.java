package validation;

import java.util.ArrayList;
import java.util.List;

/**
 * The set of rules a form field checks its input against. The field asks isValidText with its
 * text, or isValidNumber with the parsed value for number fields; every rule is asked and the
 * messages of those that fail are kept, in rule order, for getErrorMessages.
 *
 * getRules returns the list itself, so forms can drop or replace rules while the field is shown.
 */
public class GenericValidator {

    private List<ValidationRule> rules;
    private final List<String> errorMessages = new ArrayList<>();

    public GenericValidator(List<ValidationRule> rules) {
        this.rules = rules != null ? rules : new ArrayList<ValidationRule>();
    }

    public GenericValidator() {
        this(new ArrayList<ValidationRule>());
    }

    public boolean isValidText(String text) {
        errorMessages.clear();
        boolean valid = true;
        for (ValidationRule rule : rules) {
            if (rule != null && !rule.isValid(text)) {
                valid = false;
                addMessage(rule);
            }
        }
        return valid;
    }

    public boolean isValidNumber(double value) {
        errorMessages.clear();
        boolean valid = true;
        for (ValidationRule rule : rules) {
            if (rule != null && !rule.isValid(value)) {
                valid = false;
                addMessage(rule);
            }
        }
        return valid;
    }

    private void addMessage(ValidationRule rule) {
        String message = rule.getErrorMessage();
        if (message != null) {
            errorMessages.add(message);
        }
    }

    /**
     * Messages of the rules that failed the last check; empty after a passed one.
     */
    public List<String> getErrorMessages() {
        return errorMessages;
    }

    public List<ValidationRule> getRules() {
        return rules;
    }

    public void addRule(ValidationRule rule) {
        rules.add(rule);
    }
}
