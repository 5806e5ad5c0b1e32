/*
 * Turns numeric amounts, given as Double, BigDecimal or string, into display text whose fraction
 * digits come either from the caller or from a per-currency table held as JSON in ConfigData,
 * defaulting to two. formatAmount and formatDecimal convert their input to a string and delegate
 * to formatCurrency. formatCurrency and formatWithDecimals branch on the session's current
 * language: when its default-currency flag is set they use a locale NumberFormat, otherwise a
 * fixed dot-decimal pattern with the minus sign moved to the front or back. applyAmountToViews
 * formats a balance into TextViews and colours them by sign and zero. SessionInformation must
 * return a current language, because its flag is read without a null check.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.TextView;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.currencies.Currency;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import res.R;

public class CurrencyFormatter {

    private static String TAG = "CurrencyUtils";

    /**
     * A null amount yields an empty string. Otherwise the Double.toString text, such as 1234.5 or
     * 1.0E7, goes to formatCurrency with the language-region locale and grouping on.
     */
    public static String formatAmount(Double amount, String currencyCode) {
        if (amount == null) {
            return "";
        }
        return formatCurrency(amount.toString(), currencyCode, true, true);
    }

    /**
     * Uses the same two branches as formatCurrency, but takes the digit count from the decimals
     * argument instead of the currency table. If the amount fails to parse, the failure is logged
     * and an empty string is returned.
     */
    public static String formatWithDecimals(String amount, Integer decimals, boolean languageRegionOrEnglish, boolean grouping) {
        if (TextUtils.isEmpty(amount)) {
            return "";
        }
        String returnedCurrence = "";

        // The locale only matters in the NumberFormat branch; the other branch always formats with
        // Locale.US.
        Locale locale;
        if (languageRegionOrEnglish)
            locale = LocaleUtils.resolveLanguageRegion().getLocale();
        else
            locale = Locale.ENGLISH;

        Boolean amountIsNegative = false;

        if (SessionInformation.getInstance().getCurrentLanguage().isUseDefaultCurrency()) {
            NumberFormat formatter = NumberFormat.getInstance(locale);
            // Only a minimum is set, so NumberFormat's default maximum of three fraction digits
            // still applies. With decimals 2 in an English locale, 1.5 becomes 1.50 and 1.23456
            // becomes 1.235.
            formatter.setMinimumFractionDigits(decimals);
            formatter.setGroupingUsed(grouping);

            try {
                // Commas become dots before parsing, so 12,5 parses as 12.5. A string with both
                // separators, such as 1.234,5, becomes 1.234.5, fails to parse and ends with the
                // empty result.
                returnedCurrence = formatter.format(Double.valueOf(amount.replace(",", ".")));
                return returnedCurrence;
            } catch (Exception ex) {
                Logger.logDebug(TAG, ex.toString());
            }

        } else {
            // The sign is taken from the raw string because the formatted text has its minus
            // stripped and then re-added according to the region.
            if (amount.startsWith("-"))
                amountIsNegative = true;

            LanguageRegionDefinition languageRegionDefinition = SessionInformation.getInstance().getCurrentLanguage();
            try {
                Double formatAmount = Double.valueOf(amount.replace(",", "."));

                // retirar o grouping
                String format = "%." + decimals + "f";
                // Locale.US fixes a dot separator and no grouping, so %.2f turns -1234.567 into
                // -1234.57.
                returnedCurrence = String.format(Locale.US, format, formatAmount);
                returnedCurrence = returnedCurrence.replace("-", "");

                if (amountIsNegative) {
                    // Position 0 puts the sign in front with a space, giving - 1234.57; any other
                    // value appends it, giving 1234.57 -.
                    if (languageRegionDefinition.getNegativeSignPosition() == 0) {
                        returnedCurrence = "- " + returnedCurrence;
                    } else {
                        returnedCurrence = returnedCurrence + " -";
                    }
                }
                return returnedCurrence;
            } catch (Exception ex) {
                Logger.logDebug(TAG, ex.toString());
            }
        }

        // Reached only after a parse or format failure, and returns the still-empty string.
        return returnedCurrence;
    }

    /**
     * Works like formatWithDecimals, but gets the digit count from getDecimalPlaces, which parses
     * the config JSON again on each call.
     */
    public static String formatCurrency(String amount, String currencyCode, boolean languageRegionOrEnglish, boolean grouping) {
        if (TextUtils.isEmpty(amount)) {
            return "";
        }
        String returnedCurrence = "";

        Locale locale;
        if (languageRegionOrEnglish)
            locale = LocaleUtils.resolveLanguageRegion().getLocale();
        else
            locale = Locale.ENGLISH;

        Boolean amountIsNegative = false;

        if (SessionInformation.getInstance().getCurrentLanguage().isUseDefaultCurrency()) {
            NumberFormat formatter = NumberFormat.getInstance(locale);
            // An unknown or null currency code falls back to two digits.
            formatter.setMinimumFractionDigits(getDecimalPlaces(currencyCode));
            formatter.setGroupingUsed(grouping);

            try {
                returnedCurrence = formatter.format(Double.valueOf(amount.replace(",", ".")));
                return returnedCurrence;
            } catch (Exception ex) {
                Logger.logDebug(TAG, ex.toString());
            }

        } else {
            if (amount.startsWith("-"))
                amountIsNegative = true;

            LanguageRegionDefinition languageRegionDefinition = SessionInformation.getInstance().getCurrentLanguage();
            try {
                Double formatAmount = Double.valueOf(amount.replace(",", "."));

                // retirar o grouping
                String format = "%." + getDecimalPlaces(currencyCode) + "f";
                returnedCurrence = String.format(Locale.US, format, formatAmount);
                returnedCurrence = returnedCurrence.replace("-", "");

                if (amountIsNegative) {
                    if (languageRegionDefinition.getNegativeSignPosition() == 0) {
                        returnedCurrence = "- " + returnedCurrence;
                    } else {
                        returnedCurrence = returnedCurrence + " -";
                    }
                }
                return returnedCurrence;
            } catch (Exception ex) {
                Logger.logDebug(TAG, ex.toString());
            }
        }

        return returnedCurrence;
    }

    /**
     * The BigDecimal passes through a string and then a double in formatCurrency, so digits beyond
     * double precision are lost before formatting.
     */
    public static String formatDecimal(BigDecimal amount, String currencyCode) {
        if (amount == null) {
            return "";
        }
        return formatCurrency(String.valueOf(amount), currencyCode, true, true);
    }


    /**
     * Does nothing when balanceView or balance is null. A balance that is not numeric makes
     * parseDouble throw before any view is touched.
     */
    public static void applyAmountToViews(TextView balanceView, String balance,
                                          TextView currencyView, String currency) {

        // only parsed when present; with no balance neither branch below runs
        double balanceDouble = balance != null ? Double.parseDouble(balance) : 0;
        if (balanceView != null && balance != null && currencyView != null && currency != null) {
            Context context = CoreApplicationClass.getInstance().getUiContext();

            try {
                // If formatCurrency throws, balance keeps its raw text and that text is shown.
                balance = formatCurrency(balance, currency, true, true);
            } catch (Exception e) {
                Logger.logDebug(TAG, "formatnumber error");
            }

            balanceView.setText(balance);

            currencyView.setText(currency);

            // The sign test reads the formatted text, so it also catches a trailing " -" placed by
            // the region setting.
            if (balance.contains("-")) {
                balanceView.setTextColor(context.getResources().getColor(R.color.negative_balance));
                currencyView.setTextColor(context.getResources().getColor(R.color.negative_balance));
            } else {
                balanceView.setTextColor(context.getResources().getColor(R.color.positive_balance));
                currencyView.setTextColor(context.getResources().getColor(R.color.positive_balance));
            }
            // The zero check uses the value parsed before formatting and runs after the sign
            // colours, so it overrides them; -0 is also shown as neutral.
            if (balanceDouble == Double.parseDouble("0")) {
                balanceView.setTextColor(context.getResources().getColor(R.color.neutral_balance));
                currencyView.setTextColor(context.getResources().getColor(R.color.neutral_balance));
            }
        } else if (balanceView != null && balance != null) {

            Context context = CoreApplicationClass.getInstance().getUiContext();

            // This branch runs when the currency view or currency is missing. The currency still
            // sets the decimal places, and a null currency falls back to two.
            String formattedBalance = formatCurrency(balance, currency, true, true);
            balanceView.setText(formattedBalance);

            // Here the sign is read from the raw balance rather than from the formatted text.
            if (balance.contains("-"))
                balanceView.setTextColor(context.getResources().getColor(R.color.negative_balance));
            else
                balanceView.setTextColor(context.getResources().getColor(R.color.positive_balance));

            if (balanceDouble == Double.parseDouble("0"))
                balanceView.setTextColor(context.getResources().getColor(R.color.neutral_balance));
        }

    }

    /**
     * Parses the config JSON array and scans every entry. The last entry whose name equals
     * currencyName and whose decimal places are non-null wins, so with duplicate names the later
     * one is used. A null or empty config, a null name or no match gives 2.
     */
    public static Integer getDecimalPlaces(String currencyName) {

        Integer decimalPlaces = 2;

        if (ConfigData.getCurrenciesDecimalPlaces() != null && !TextUtils.isEmpty(ConfigData.getCurrenciesDecimalPlaces())) {
            List<Currency> objs = new Gson().fromJson(ConfigData.getCurrenciesDecimalPlaces(),
                    new TypeToken<ArrayList<Currency>>() {
                    }.getType());
            for (Currency curr : objs) {
                if (currencyName != null && curr.getName() != null && curr.getName().equals(currencyName) && curr.getDecimalPlaces() != null) {
                    decimalPlaces = curr.getDecimalPlaces();
                }
            }
        }

        return decimalPlaces;
    }


}
