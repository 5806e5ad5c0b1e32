/*
 * Stand-in for MPAndroidChart's PercentFormatter, which is not served here. Writes a value with
 * one decimal and a percent sign, e.g. 25.0 %.
 */
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
