/*
 * Static helpers that turn raw strings and amounts into display text. Timestamps and dates use
 * Joda-Time patterns, and money and decimals use a NumberFormat for the UI context's locale. Card,
 * account and IBAN strings get fixed-position grouping, and account numbers and e-mail addresses
 * get masking. The methods share no state beyond the digit tables. The money and timestamp helpers
 * depend on the application singleton and locale settings.
 */
package app.ui;

import android.text.TextUtils;

import com.obledor.android.dfcumobile.MobileApplicationClass;

import app.util.LocaleUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Arrays;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class TextFormatter {

    /**
     * The ten Arabic-Indic digit characters, zero to nine, so index equals digit value; the ALT
     * table holds the same characters.
     */
    private static char[] ARABIC_INDIC_DIGITS = {
            '\u0660', '\u0661', '\u0662', '\u0663', '\u0664',
            '\u0665', '\u0666', '\u0667', '\u0668', '\u0669' };

    private static char[] ARABIC_INDIC_DIGITS_ALT = {
            '\u0660', '\u0661', '\u0662', '\u0663', '\u0664',
            '\u0665', '\u0666', '\u0667', '\u0668', '\u0669' };


    /**
     *  Convert timestamp to formatted date according to current locale
     *
     *  @param timestamp The timestamp string in format yyyy-MM-ddThh:mm:ss
     *
     *  @return String A formatted string in current locale date format
     */
    public static String formatTimestamp(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            return null;
        } else if ("0001-01-01T00:00:00".equalsIgnoreCase(timestamp)) {
            return "-";
        }

        DateTimeFormatter fullFormatter;

        // The pattern is chosen by length: 19 characters (no fraction) use the first, 20 to 23
        // (milliseconds) the second, and 24 or more (zone offset) the third.
        if (timestamp.length() < 20) {
            fullFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
        } else if (timestamp.length() < 24){
            fullFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");
        } else {
            fullFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZZ");
        }

        DateTime cal;

        // If the chosen pattern rejects the text, the raw string goes to DateTime.parse. An exception
        // from that call propagates.
        try {
            cal = fullFormatter.parseDateTime(timestamp);
        } catch (Exception ex) {
            cal = DateTime.parse(timestamp);
        }

        // The output pattern comes from the resolved language and region, so the same input prints
        // differently per locale.
        String localFormat = LocaleUtils.resolveLanguageRegion().getDateFormat();
        DateTimeFormatter formatter = DateTimeFormat.forPattern(localFormat);
        return formatter.print(cal);
    }

    public static String formatDayMonthYear(String date) {
        if (date == null || date.contains("0001-01-01")) {
            return null;
        }

        // The DateTime constructor parses an ISO-8601 string; any other text makes it throw
        // IllegalArgumentException, which propagates.
        DateTime cal = new DateTime(date);
        String format = "dd-MM-yyyy";
        DateTimeFormatter formatter = DateTimeFormat.forPattern(format);
        return formatter.print(cal);
    }

    /**
     *  Given a string will format it as groups of `group` composed of `value` characters separated by a space
     *  @param value The string to spaced out
     *  @param group How large each group should be
     *  @return Formatted value is returned if it is not null or empty. Null will be returned otherwise.

     */
    public static String groupWithSpaces(String value, int group) {

        // group must be positive, because i % 0 throws ArithmeticException. For example,
        // "12345678" with group 4 becomes "1234 5678".
        if (value == null || value.equals("")) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();
            int len = value.length();
            if ( len > 0 ) {
                sb.append(value.charAt(0));
            }

            for (int i=1; i<len; i++) {
                if ( i % group == 0 ) {
                    sb.append(" ");
                }
                sb.append(value.charAt(i));
            }

            return sb.toString();
        }

    }

    /**
     *  Given a number string will format it according to current locale
     *
     *  @param value The amount string. `,` is treated as the decimal separator
     *
     *  @return formatted number string if it is not null or empty. null otherwise
     */
    public static String formatMoney(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }

        // Commas become dots, so "12,5" parses as 12.5. Text holding both separators, like
        // "1,234.50", becomes "1.234.50", and BigDecimal rejects it with a NumberFormatException
        // that propagates.
        value = value.replaceAll(",", ".");

        // HALF_DOWN sends an exact tie downward: 2.345 becomes 2.34, while 2.346 becomes 2.35.
        BigDecimal unformattedAmount = new BigDecimal(value).setScale(2, RoundingMode.HALF_DOWN);
        NumberFormat formatter = NumberFormat.getInstance(
                MobileApplicationClass.getMobileInstance().getUiContext().getResources().getConfiguration().locale);
        // Setting both limits to 2 forces exactly two decimals, so 5 prints as 5.00 in an English
        // locale.
        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(2);
        return formatter.format(unformattedAmount);
    }

    public static String formatMoneyCeil(BigDecimal value) {
        if (value == null) {
            return null;
        }

        // CEILING rounds toward positive infinity: 2.341 becomes 2.35 and -2.349 becomes -2.34.
        BigDecimal unformattedAmount = value.setScale(2, RoundingMode.CEILING);
        NumberFormat formatter = NumberFormat.getInstance(
                MobileApplicationClass.getMobileInstance().getUiContext().getResources().getConfiguration().locale);
        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(2);
        return formatter.format(unformattedAmount);
    }

    /**
     * Like formatMoney, but with minmax decimals. Unparseable input is returned, with its commas
     * already turned into dots, instead of throwing.
     */
    public static String formatDecimal(String value, int minmax) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            value = value.replaceAll(",", ".");

            BigDecimal unformattedAmount = new BigDecimal(value).setScale(minmax, RoundingMode.HALF_DOWN);
            NumberFormat formatter = NumberFormat.getInstance(
                    MobileApplicationClass.getMobileInstance().getUiContext().getResources().getConfiguration().locale);
            formatter.setMaximumFractionDigits(minmax);
            formatter.setMinimumFractionDigits(minmax);
            return formatter.format(unformattedAmount);
        } catch (NumberFormatException nfe) {
            return value;
        }
    }


    /**
     * Keeps at most the first 14 characters, laid out as groups of 9, 2 and 3. For example,
     * "12345678901234567" becomes "123456789 01 234" and "1234567890" becomes "123456789 0". A
     * space is added only when a later character exists, so there is no trailing space; null or
     * empty input gives an empty string.
     */
    public static String formatCardNumber(String value) {
        if (value == null || value.equals("")) {
            return  "";
        } else {

            StringBuilder sb = new StringBuilder();
            int len = value.length();

            if ( len > 0 ) {

                for(int i = 0; i < len; i++)
                {
                    if(i != 0 && i % 9 == 0){
                        sb.append(" ");
                        break;
                    }
                    sb.append(value.charAt(i));

                }
                // Each loop starts where the previous one broke off and stops at the next group
                // boundary: 9, then 11, then 14.
                for(int i = 9; i < len; i++)
                {
                    if( i % 11 == 0){
                        sb.append(" ");
                        break;
                    }
                    sb.append(value.charAt(i));

                }
                for(int i = 11; i < len; i++)
                {
                    if( i % 14 == 0){
                        break;
                    }
                    sb.append(value.charAt(i));

                }

            }


            return sb.toString().replaceFirst("^(?!$)", "");

        }
    }

    /**
     * An account number is shown grouped as formatCardNumber groups it.
     */
    public static String formatAccountNumber(String value) {
        return formatCardNumber(value);
    }

    /**
     * Groups characters in fours and appends at most 25 of them; for example, "ABCDEFGHIJ" becomes
     * "ABCD EFGH IJ". Each loop covers one group and adds a space only if the next boundary index
     * exists. The last loop takes only index 24, so a 25-character input ends with a one-character
     * group and anything beyond it is dropped.
     */
    public static String formatIban(String value) {
        if (value == null || value.equals("")) {

            return  "";

        } else {

            StringBuilder sb = new StringBuilder();
            int len = value.length();
            if ( len > 0 ) {
                sb.append(value.charAt(0));

            }

            for(int i = 1; i < len; i++)
            {
                if( i%4 == 0){
                    sb.append(" ");
                    break;
                }
                sb.append(value.charAt(i));

            }


            for(int i = 4; i < len; i++)
            {
                if( i%8 == 0){
                    sb.append(" ");
                    break;
                }
                sb.append(value.charAt(i));

            }


            for(int i = 8; i < len; i++)
            {
                if( i%12 == 0){
                    sb.append(" ");
                    break;
                }
                sb.append(value.charAt(i));

            }


            for(int i = 12; i < len; i++)
            {
                if( i%16 == 0){
                    sb.append(" ");
                    break;
                }
                sb.append(value.charAt(i));

            }


            for(int i = 16; i < len; i++)
            {
                if( i%20 == 0){
                    sb.append(" ");
                    break;
                }
                sb.append(value.charAt(i));

            }


            for(int i = 20; i < len; i++)
            {
                if( i%24 == 0){
                    sb.append(" ");
                    break;
                }
                sb.append(value.charAt(i));

            }

            for(int i = 24; i < len; i++)
            {
                if( i%25 == 0){
                    break;
                }
                sb.append(value.charAt(i));

            }

            return sb.toString();

        }
    }


    /**
     * Null, or fewer than five characters, is returned as is; otherwise all but the last four
     * become '*', e.g. "123456789" gives "*****6789".
     */
    public static String maskAllButLastFour(String accountNumber){

        StringBuilder sb = new StringBuilder();

        if(accountNumber == null || accountNumber.length() < 5){
            return accountNumber;
        }

        for (int i = 0; i < accountNumber.length() - 4; i++)
        {
            sb.append('*');
        }

        for (int i = accountNumber.length() - 4, len = accountNumber.length(); i < len; i++)
        {
            sb.append(accountNumber.charAt(i));
        }

        return sb.toString();
    }

    /**
     * data must be non-null. With fewer than three characters the second loop starts at a negative
     * index and charAt throws, while exactly three characters come back unmasked.
     */
    public static String maskAllButLastThree(String data){

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < data.length() - 3; i++)
        {
            sb.append('*');
        }

        for (int i = data.length() - 3, len = data.length(); i < len; i++)
        {
            sb.append(data.charAt(i));
        }

        return sb.toString();
    }


    public static String maskEmail(String stringToMask)
    {
        if(stringToMask != null)
        {
            String[] parts = stringToMask.split("@");
            if(parts.length > 1)
            {
                if(parts[0].length() <= 2)
                {
                    return parts[0] + "@" + parts[1];
                }
                else if(parts[0].length() <= 4)
                {
                    return maskString(parts[0], 1, '*') + "@" + parts[1];
                }
                else
                {
                    return maskString(parts[0], 1, '*') + "@" + parts[1];
                }
            }
            else
            {
                return maskString(stringToMask, 1, '*');
            }
        }
        return "";
    }

    /**
     * Keeps the first character and the last visibleCharCount characters and masks the rest, so
     * ("abcdef", 2, '*') gives "a***ef". When the string is no longer than visibleCharCount, all
     * but the first character is masked, so ("ab", 3, '*') gives "a*".
     */
    public static String maskString(String stringToMask, int visibleCharCount, char mask)
    {
        if(stringToMask != null && stringToMask.length() != 0)
        {
            if(stringToMask.length() > visibleCharCount)
            {
                char chars[] = new char[stringToMask.length() - visibleCharCount];
                Arrays.fill(chars, 1, stringToMask.length() - visibleCharCount, mask);
                chars[0] = stringToMask.charAt(0);
                return new String(chars) + stringToMask.substring(stringToMask.length() - visibleCharCount);
            }
            else
            {
                char chars[] = new char[stringToMask.length()];
                Arrays.fill(chars, mask);
                chars[0] = stringToMask.charAt(0);
                return new String(chars);
            }
        }
        return "";
    }

    public static String stripLeadingZeros(String value) {
        // The lookahead (?!$) stops the match before the last character, so "000123" gives "123"
        // while "0000" gives "0".
        value = value.replaceFirst("^0+(?!$)", "");
        return value;
    }

}
