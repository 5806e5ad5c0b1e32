package util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number texts for widgets: fixed decimals and masked account numbers.
 */
public final class NumberFormatter {

    private static final int VISIBLE_DIGITS = 4;

    private NumberFormatter() {
    }

    /**
     * Writes the number with the given count of decimals, rounding half up and grouping
     * thousands: ("1234.5", 2) gives "1,234.50". Text that is not a number is returned unchanged.
     */
    public static String formatDecimals(String value, int decimals) {
        if (value == null) {
            return "";
        }
        try {
            BigDecimal number = new BigDecimal(value.trim()).setScale(Math.max(decimals, 0), RoundingMode.HALF_UP);
            StringBuilder pattern = new StringBuilder("#,##0");
            if (decimals > 0) {
                pattern.append('.');
                for (int i = 0; i < decimals; i++) {
                    pattern.append('0');
                }
            }
            return new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US)).format(number);
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * Hides all but the last four characters of an account number: "0123456789" gives
     * "******6789". Four characters or fewer are returned as they are; null gives "".
     */
    public static String maskLastDigits(String accountNumber) {
        if (accountNumber == null) {
            return "";
        }
        int length = accountNumber.length();
        if (length <= VISIBLE_DIGITS) {
            return accountNumber;
        }
        StringBuilder masked = new StringBuilder(length);
        for (int i = 0; i < length - VISIBLE_DIGITS; i++) {
            masked.append('*');
        }
        return masked.append(accountNumber, length - VISIBLE_DIGITS, length).toString();
    }
}
