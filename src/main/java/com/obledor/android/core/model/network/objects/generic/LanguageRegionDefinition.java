package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Locale;

/**
 * Language and region offered by the app, with the date and currency formatting rules that go
 * with it. The values are copied into ConfigData when the language is applied, and rebuilt from
 * there on the next start.
 */
public class LanguageRegionDefinition implements Serializable {

    private static final long serialVersionUID = 4190254712935410263L;

    public static final String DEFAULT_DATE_FORMAT = "dd/MM/yyyy";

    @SerializedName("DisplayLanguage")
    private String displayLanguage;
    @SerializedName("Language")
    private String language;
    @SerializedName("Country")
    private String country;
    @SerializedName("Variant")
    private String variant;
    @SerializedName("DateFormat")
    private String dateFormat;
    @SerializedName("UseDefaultCurrency")
    private boolean useDefaultCurrency;
    @SerializedName("CurrencyDecimalSeparator")
    private String currencyDecimalSeparator;
    @SerializedName("CurrencyDecimalPlaces")
    private int currencyDecimalPlaces;
    @SerializedName("CurrencyThousandSeparator")
    private String currencyThousandSeparator;
    @SerializedName("CurrencySymbol")
    private String currencySymbol;
    /**
     * 0 puts the currency symbol before the amount, any other value after it.
     */
    @SerializedName("CurrencySymbolPosition")
    private int currencySymbolPosition;
    /**
     * 0 puts the minus sign on the left of the amount, any other value on the right.
     */
    @SerializedName("NegativeSignPosition")
    private int negativeSignPosition;

    /**
     * A language region with the formatting of the locale: day/month/year dates, two decimal
     * places, and the separators the locale uses for numbers.
     */
    public LanguageRegionDefinition(String displayLanguage, String language, String country) {
        this.displayLanguage = displayLanguage;
        this.language = language;
        this.country = country;
        this.variant = "";
        this.dateFormat = DEFAULT_DATE_FORMAT;
        this.useDefaultCurrency = true;
        java.text.DecimalFormatSymbols symbols = java.text.DecimalFormatSymbols.getInstance(new Locale(language, country));
        this.currencyDecimalSeparator = String.valueOf(symbols.getDecimalSeparator());
        this.currencyDecimalPlaces = 2;
        this.currencyThousandSeparator = String.valueOf(symbols.getGroupingSeparator());
        this.currencySymbol = "";
        this.currencySymbolPosition = 0;
        this.negativeSignPosition = 0;
    }

    public LanguageRegionDefinition(String displayLanguage, String language, String country, String variant, String dateFormat,
                                    boolean useDefaultCurrency, String currencyDecimalSeparator, int currencyDecimalPlaces,
                                    String currencyThousandSeparator, String currencySymbol, int currencySymbolPosition,
                                    int negativeSignPosition) {
        this.displayLanguage = displayLanguage;
        this.language = language;
        this.country = country;
        this.variant = variant;
        this.dateFormat = dateFormat;
        this.useDefaultCurrency = useDefaultCurrency;
        this.currencyDecimalSeparator = currencyDecimalSeparator;
        this.currencyDecimalPlaces = currencyDecimalPlaces;
        this.currencyThousandSeparator = currencyThousandSeparator;
        this.currencySymbol = currencySymbol;
        this.currencySymbolPosition = currencySymbolPosition;
        this.negativeSignPosition = negativeSignPosition;
    }

    /**
     * The java Locale of this region; null language, country or variant count as empty.
     */
    public Locale getLocale() {
        return new Locale(language != null ? language : "", country != null ? country : "", variant != null ? variant : "");
    }

    public String getDisplayLanguage() {
        return displayLanguage;
    }

    public String getLanguage() {
        return language;
    }

    public String getCountry() {
        return country;
    }

    public String getVariant() {
        return variant;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public boolean isUseDefaultCurrency() {
        return useDefaultCurrency;
    }

    public String getCurrencyDecimalSeparator() {
        return currencyDecimalSeparator;
    }

    public int getCurrencyDecimalPlaces() {
        return currencyDecimalPlaces;
    }

    public String getCurrencyThousandSeparator() {
        return currencyThousandSeparator;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public int getCurrencySymbolPosition() {
        return currencySymbolPosition;
    }

    public int getNegativeSignPosition() {
        return negativeSignPosition;
    }

    @Override
    public String toString() {
        return "LanguageRegionDefinition{" +
                "displayLanguage='" + displayLanguage + '\'' +
                ", language='" + language + '\'' +
                ", country='" + country + '\'' +
                ", variant='" + variant + '\'' +
                ", dateFormat='" + dateFormat + '\'' +
                '}';
    }
}
