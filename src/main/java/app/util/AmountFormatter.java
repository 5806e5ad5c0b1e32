/*
 * Turns numbers and numeric strings into display text in the locale of the UI context's current
 * configuration, with a fixed count of fraction digits, and masks all but the last four characters
 * of a value. The string-taking methods first swap ',' for '.' so BigDecimal can parse either
 * decimal sign, then round with BigDecimal before NumberFormat applies the locale's grouping and
 * decimal signs. Null input gives null in every method.
 */
package app.util;

import com.obledor.android.core.CoreApplicationClass;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

public class AmountFormatter
{
    /**
     * Formats with exactly two fraction digits using NumberFormat's own rounding; for example 3.5f
     * shows as 3.50 in an English locale and as 3,50 in a German one.
     */
    public static String formatFloat(Float amount)
    {
        if (amount == null)
        {
            return null;
        }

        // format float value
        NumberFormat formatter = NumberFormat.getInstance(CoreApplicationClass.getInstance().getUiContext().getResources().getConfiguration().locale);
        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(2);
        return formatter.format(amount);
    }

    /**
     * Rounds to two places with HALF_DOWN before formatting, so "12,345" becomes 12.34 while
     * "12,346" becomes 12.35.
     */
    public static String formatAmount(String amount)
    {
        String formattedAmount = null;
        // Empty input also returns null. Only a decimal comma is handled: a grouped value such as
        // 1,234.5 turns into 1.234.5, which BigDecimal rejects with a NumberFormatException that
        // this method does not catch.
        if (amount != null && !amount.isEmpty())
        {

            // replace ',' characters with '.'
            amount = amount.replaceAll(",", ".");

            // create a decimal from the String
            BigDecimal amountDecimal = new BigDecimal(amount).setScale(2, RoundingMode.HALF_DOWN);

            // format decimal value
            NumberFormat formatter = NumberFormat.getInstance(CoreApplicationClass.getInstance().getUiContext().getResources().getConfiguration().locale);
            formatter.setMaximumFractionDigits(2);
            formatter.setMinimumFractionDigits(2);

            // Returns decimal value formatted
            formattedAmount = formatter.format(amountDecimal);
        }

        return formattedAmount;
    }

    /**
     * CEILING rounds toward positive infinity, so 1.231 formats as 1.24 and -1.239 as -1.23; a
     * value already at two places is unchanged.
     */
    public static String formatAmountCeiling(BigDecimal amount)
    {
        String formattedAmount = null;

        if (amount != null)
        {
            BigDecimal amountDecimal = amount.setScale(2, RoundingMode.CEILING);
            NumberFormat formatter = NumberFormat.getInstance(CoreApplicationClass.getInstance().getUiContext().getResources().getConfiguration().locale);
            formatter.setMaximumFractionDigits(2);
            formatter.setMinimumFractionDigits(2);

            // Returns decimal value formatted
            formattedAmount = formatter.format(amountDecimal);
        }

        return formattedAmount;
    }

    /**
     * Same flow as formatAmount with a caller-chosen scale, e.g. "2,5" with 3 decimals gives 2.500
     * in an English locale; unlike formatAmount, a parse failure does not propagate.
     */
    public static String formatDecimals(String number, int decimals)
    {
        String formattedNumber = null;
        if (number != null && !number.isEmpty())
        {
            try {
                number = number.replaceAll(",", ".");
                BigDecimal numberDecimal = new BigDecimal(number).setScale(decimals, RoundingMode.HALF_DOWN);
                // format decimal value
                NumberFormat formatter = NumberFormat.getInstance(CoreApplicationClass.getInstance().getUiContext().getResources().getConfiguration().locale);
                formatter.setMaximumFractionDigits(decimals);
                formatter.setMinimumFractionDigits(decimals);
                formattedNumber =  formatter.format(numberDecimal);
            } catch (NumberFormatException ignore) {
                // not a number: return the value with ',' replaced by '.'
                formattedNumber = number;
            }
        }
        return formattedNumber;
    }

    /**
     * Returns the amount unchanged.
     *
     * @param amount
     * @return same amount passed
     */
    public static String passThrough(String amount)
    {
        return amount;
    }

    /**
     * Replaces all characters except the last four with '*' when the value has at least five characters
     *
     * @param number the original number
     * @return the modified number
     */
    public static String maskLastDigits(String number)
    {
        StringBuilder numberBuilder = new StringBuilder();

        // For example 123456789 becomes *****6789, while a four-character value such as 1234 is
        // returned unchanged.
        if (number != null && number.length() >= 5)
        {
            for (int i = 0; i < number.length() - 4; i++)
            {
                numberBuilder.append('*');
            }
            for (int i = (number.length() - 4); i < number.length(); i++)
            {
                numberBuilder.append(number.charAt(i));
            }
            number = numberBuilder.toString();
        }
        return number;
    }

}
