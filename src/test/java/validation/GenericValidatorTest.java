/*
 * Unit tests of GenericValidator built from AmountRule and ComparisonRule lists as the transaction
 * forms build them, plus a ValidationRule that joins two rules with OR. Each check calls
 * isValidText or isValidNumber, and getErrorMessages then gives the messages of that call.
 */
package validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dfcu.android.dfcumobile.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rules.AmountRule;
import rules.ComparisonRule;
import validation.ValidationRule.ComparisonOperator;

/** The rules the transaction forms build: a required field and an amount within the balance. */
@RunWith(RobolectricTestRunner.class)
public class GenericValidatorTest {

    @Test
    public void anAmountMustBePositiveAndCoveredByTheBalance() {
        GenericValidator validator = new GenericValidator(Arrays.asList(
                new AmountRule(ComparisonOperator.GreaterThan, 0D, null),
                new AmountRule(ComparisonOperator.LessThanOrEqual, 1500D, "Amount is above balance")));

        // The comma is accepted as a thousands separator: 1500 equals the balance and passes
        // LessThanOrEqual.
        assertTrue(validator.isValidText("1,500"));
        assertTrue(validator.getErrorMessages().isEmpty());

        // 1500.01 passes the first rule and fails only the second, so that rule's message is the
        // only one listed.
        assertFalse(validator.isValidText("1,500.01"));
        assertEquals(Collections.singletonList("Amount is above balance"), validator.getErrorMessages());

        // Empty text gives one message only, the app's invalid-amount string, not the balance
        // rule's own text.
        assertFalse(validator.isValidText(""));
        assertEquals(Collections.singletonList(RuntimeEnvironment.getApplication().getString(R.string.error_invalid_amount)),
                validator.getErrorMessages());

        assertFalse(validator.isValidText("12a"));
    }

    @Test
    public void aRequiredFieldAndItsMaximumLengthAreCheckedOnTheTextAndOnNumbers() {
        GenericValidator validator = new GenericValidator(Arrays.asList(
                new ComparisonRule(ComparisonOperator.GreaterThan, 0, null),
                new ComparisonRule(ComparisonOperator.LessThanOrEqual, 4, "Too long")));

        // On text, the rules compare its length: 4 characters pass both n > 0 and n <= 4.
        assertTrue(validator.isValidText("4826"));
        // Length 0 fails only the GreaterThan 0 rule, and its null message comes out as the app's
        // empty-field string.
        assertFalse(validator.isValidText(""));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_empty_field),
                validator.getErrorMessages().get(0));
        // Length 5 is above the limit of 4.
        assertFalse(validator.isValidText("48261"));
        assertTrue(validator.isValidNumber(4826));
        assertFalse(validator.isValidNumber(0));
    }

    @Test
    public void rulesJoinedWithOrPassWhenOneOfThemDoes() {
        ValidationRule emptyOrLong = new ValidationRule(ValidationRule.LogicalOperator.OR,
                new ComparisonRule(ComparisonOperator.Equal, 0, null),
                new ComparisonRule(ComparisonOperator.GreaterThanOrEqual, 3, null), "x");
        // The lengths are 0, 3 and 2. The first meets Equal 0, the second meets GreaterThanOrEqual
        // 3, and the last meets neither, so only the last fails.
        assertTrue(emptyOrLong.isValid(""));
        assertTrue(emptyOrLong.isValid("abc"));
        assertFalse(emptyOrLong.isValid("ab"));
    }
}
