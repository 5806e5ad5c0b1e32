/*
 * Formats a balance amount through CurrencyFormatter and colours it on screen. Text with a minus
 * sign gets the negative colour and other text the positive one, but any of ten zero spellings
 * overrides both. When both views and both strings are present, the formatted text decides the
 * colour, and a formatting failure falls back to the raw amount. When only the amount view and
 * amount are present, the raw amount decides the colour and zero shows in black. Colours are read
 * from the application's shared UI context.
 */
package app.ui;

import android.content.Context;
import android.widget.TextView;

import app.util.CurrencyFormatter;
import app.util.Logger;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.MobileApplicationClass;

public class BalanceTextFormatter {
    /**
     * Tag for this class's debug logs; it takes CurrencyFormatter's simple name, so these lines
     * appear under that formatter's tag.
     */
    private static String logTag = CurrencyFormatter.class.getSimpleName();

    /**
     * Nothing happens unless at least amountTV and amount are non-null; a missing symbol view or
     * symbol string selects the second branch.
     */
    public static void setBalanceText(TextView amountTV, String amount, TextView symbolTV, String symbol) {
        if (amountTV != null && amount != null && symbolTV != null && symbol != null) {
            Context mContext = MobileApplicationClass.getInstance().getUiContext();
            // Starts as the raw amount so the views still get text and a colour when formatting
            // throws.
            String tmpAmount = amount;
            try {
                tmpAmount = CurrencyFormatter.formatCurrency(amount, symbol, true, true);
            } catch (Exception e) {
                Logger.logDebug(logTag, "formatnumber error");
            }

            amountTV.setText(tmpAmount);
            symbolTV.setText(symbol);

            // A minus sign anywhere in the formatted text counts as negative, so "-1,250.00" turns
            // both views the negative colour.
            if (tmpAmount.contains("-")) {
                amountTV.setTextColor(mContext.getResources().getColor(R.color.negative_balance));
                symbolTV.setTextColor(mContext.getResources().getColor(R.color.negative_balance));
            } else {
                amountTV.setTextColor(mContext.getResources().getColor(R.color.positive_balance));
                symbolTV.setTextColor(mContext.getResources().getColor(R.color.positive_balance));
            }

            // Runs after the sign check so it overrides it: "-0.00" first gets the negative
            // colour, then the neutral one. Only these exact strings count as zero, so "0.000"
            // keeps its earlier colour.
            if (tmpAmount.equalsIgnoreCase("0,00") || tmpAmount.equalsIgnoreCase("0.00") ||
                    tmpAmount.equalsIgnoreCase("0,0") || tmpAmount.equalsIgnoreCase("0.0") ||
                    tmpAmount.equalsIgnoreCase("0") ||
                    tmpAmount.equalsIgnoreCase("-0,00") || tmpAmount.equalsIgnoreCase("-0.00") ||
                    tmpAmount.equalsIgnoreCase("-0,0") || tmpAmount.equalsIgnoreCase("-0.0") ||
                    tmpAmount.equalsIgnoreCase("-0")) {
                amountTV.setTextColor(mContext.getResources().getColor(R.color.neutral_balance));
                symbolTV.setTextColor(mContext.getResources().getColor(R.color.neutral_balance));
            }
        } else if (amountTV != null && amount != null) {
            Context mContext = MobileApplicationClass.getInstance().getUiContext();
            // The symbol here may be null and is passed straight to the formatter; no symbol view
            // is touched.
            amountTV.setText(CurrencyFormatter.formatCurrency(amount, symbol, true, true));

            // This branch tests the unformatted amount, not the text shown in the view.
            if (amount.contains("-"))
                amountTV.setTextColor(mContext.getResources().getColor(R.color.negative_balance));
            else
                amountTV.setTextColor(mContext.getResources().getColor(R.color.positive_balance));

            if (amount.equalsIgnoreCase("0,00") || amount.equalsIgnoreCase("0.00") ||
                    amount.equalsIgnoreCase("0,0") || amount.equalsIgnoreCase("0.0") ||
                    amount.equalsIgnoreCase("0") ||
                    amount.equalsIgnoreCase("-0,00") || amount.equalsIgnoreCase("-0.00") ||
                    amount.equalsIgnoreCase("-0,0") || amount.equalsIgnoreCase("-0.0") ||
                    amount.equalsIgnoreCase("-0")) {
                // A zero amount in this branch overrides the sign colour with plain black instead
                // of the neutral balance colour.
                amountTV.setTextColor(mContext.getResources().getColor(android.R.color.black));
            }
        }
    }
}
