/*
 * Resolves which language-region the app runs in and turns it into Locale and Configuration
 * values. The current definition is cached in SessionInformation. When it is absent, it is rebuilt
 * from the language, country, format and currency fields stored in ConfigData, or, when neither
 * language nor country is stored, taken from the session default and written back to ConfigData.
 * applyLocale goes the other way, storing a chosen definition in ConfigData and the session and
 * setting the JVM default locale. The readers share this order of session, then ConfigData, then
 * default, and differ only in how a missing default is handled.
 */
package app.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;

import java.util.Locale;

public class LocaleUtils {

    private static String LOG_TAG = LocaleUtils.class.getSimpleName();

    /**
     * Eagerly created singleton; getLocale is its only instance method.
     */
    private static final LocaleUtils INSTANCE = new LocaleUtils();

    public static LocaleUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Without an activity (for example in a widget): resolves the active language-region into the
     * session, as resolveLanguageRegion does, and makes its Locale the JVM default.
     */
    public static void initialize() {
        LanguageRegionDefinition region = resolveLanguageRegion();
        // When nothing resolves, the JVM default locale stays as it was.
        if (region != null && region.getLocale() != null) {
            Locale.setDefault(region.getLocale());
        }
    }

    /**
     * The Locale of the active language-region, resolved as resolveLanguageRegion does; the JVM
     * default when none resolves.
     */
    public Locale getLocale() {
        LanguageRegionDefinition region = resolveLanguageRegion();
        if (region != null && region.getLocale() != null) {
            return region.getLocale();
        }
        return Locale.getDefault();
    }

    /**
     * Writes every field of the chosen definition to ConfigData, then makes it the session's
     * current language and the JVM default locale. Any exception, including a null newLocale, is
     * caught and passed to Logger.logDebug, and setters that already ran stay applied.
     */
    public static void applyLocale(Activity activity, LanguageRegionDefinition newLocale) {
        try {
            ConfigData.setLanguage(newLocale.getLanguage());
            ConfigData.setCountry(newLocale.getCountry());
            ConfigData.setVariant(newLocale.getVariant());
            ConfigData.setDateFormat(newLocale.getDateFormat());
            ConfigData.setUseDefaultCurrency(newLocale.isUseDefaultCurrency());
            ConfigData.setCurrencyDecimalSeparator(newLocale.getCurrencyDecimalSeparator());
            ConfigData.setCurrencyDecimalPlaces(newLocale.getCurrencyDecimalPlaces());
            ConfigData.setCurrencyThousandSeparator(newLocale.getCurrencyThousandSeparator());
            ConfigData.setCurrencySymbol(newLocale.getCurrencySymbol());
            ConfigData.setCurrencySymbolPosition(newLocale.getCurrencySymbolPosition());
            ConfigData.setNegativeSignPosition(newLocale.getNegativeSignPosition());

            SessionInformation.getInstance().setCurrentLanguage(newLocale);
            Locale.setDefault(newLocale.getLocale());
            Configuration newConfig = new Configuration();

            // API 24 and later use setLocale; older releases set the public locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                newConfig.setLocale(newLocale.getLocale());
            } else {
                newConfig.locale = newLocale.getLocale();
            }

            if (activity != null) {
                // createConfigurationContext returns a new Context, which is discarded here; the
                // lasting effects of this method are ConfigData, the session and
                // Locale.setDefault.
                activity.getApplicationContext().createConfigurationContext(newConfig);
            }
        } catch (Exception e) {
            Logger.logDebug(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Follows the same steps as resolveLanguageRegion but without its null guard: when ConfigData
     * holds neither language nor country, the session default is used directly and must be
     * non-null. Returns a new Configuration that carries only the resolved locale.
     */
    public static Configuration getLocaleConfiguration() {
        LanguageRegionDefinition defaultLocale = SessionInformation.getInstance().getDefaultLanguage();
        LanguageRegionDefinition currentLocale = SessionInformation.getInstance().getCurrentLanguage();

        if (currentLocale == null) {
            String language = ConfigData.getLanguage();
            String country = ConfigData.getCountry();
            if (TextUtils.isEmpty(language) && TextUtils.isEmpty(country)) {
                currentLocale = defaultLocale;
                ConfigData.setLanguage(currentLocale.getLanguage());
                ConfigData.setCountry(currentLocale.getCountry());
                ConfigData.setVariant(currentLocale.getVariant());
                ConfigData.setDateFormat(currentLocale.getDateFormat());
                ConfigData.setUseDefaultCurrency(currentLocale.isUseDefaultCurrency());
                ConfigData.setCurrencyDecimalSeparator(currentLocale.getCurrencyDecimalSeparator());
                ConfigData.setCurrencyDecimalPlaces(currentLocale.getCurrencyDecimalPlaces());
                ConfigData.setCurrencyThousandSeparator(currentLocale.getCurrencyThousandSeparator());
                ConfigData.setCurrencySymbol(currentLocale.getCurrencySymbol());
                ConfigData.setCurrencySymbolPosition(currentLocale.getCurrencySymbolPosition());
                ConfigData.setNegativeSignPosition(currentLocale.getNegativeSignPosition());
            } else {
                // A rebuilt definition gets an empty first constructor argument and takes every
                // other field from ConfigData.
                currentLocale = new LanguageRegionDefinition("",
                    ConfigData.getLanguage(), ConfigData.getCountry(), ConfigData.getVariant(),
                    ConfigData.getDateFormat(), ConfigData.getUseDefaultCurrency(), ConfigData.getCurrencyDecimalSeparator(),
                    ConfigData.getCurrencyDecimalPlaces(), ConfigData.getCurrencyThousandSeparator(), ConfigData.getCurrencySymbol(),
                    ConfigData.getCurrencySymbolPosition(), ConfigData.getNegativeSignPosition());
            }
            // Caching it in the session lets later calls skip the ConfigData lookup.
            SessionInformation.getInstance().setCurrentLanguage(currentLocale);
        }

        Configuration config = new Configuration();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(currentLocale.getLocale());
        } else {
            config.locale = currentLocale.getLocale();
        }
        return config;
    }

    /**
     * Returns the session's current definition if one is set. Otherwise a stored language or
     * country rebuilds it from ConfigData; with neither stored, the session default is used only
     * if its language is non-empty, and its fields are then written to ConfigData. Example: with
     * empty ConfigData and a default whose language is "en", "en" is stored and the default
     * returned; with an empty default language, null is returned, nothing is cached, and the next
     * call tries again.
     */
    public static LanguageRegionDefinition resolveLanguageRegion() {
        LanguageRegionDefinition defaultLocale = SessionInformation.getInstance().getDefaultLanguage();
        LanguageRegionDefinition currentLocale = SessionInformation.getInstance().getCurrentLanguage();

        if (currentLocale == null) {
            String language = ConfigData.getLanguage();
            String country = ConfigData.getCountry();
            // Both must be empty to fall back; a stored country alone is enough to rebuild from
            // ConfigData.
            if (TextUtils.isEmpty(language) && TextUtils.isEmpty(country)) {
                currentLocale = defaultLocale;
                if (currentLocale != null && currentLocale.getLanguage() != null && !currentLocale.getLanguage().isEmpty()) {
                    ConfigData.setLanguage(currentLocale.getLanguage());
                    ConfigData.setCountry(currentLocale.getCountry());
                    ConfigData.setVariant(currentLocale.getVariant());
                    ConfigData.setDateFormat(currentLocale.getDateFormat());
                    ConfigData.setUseDefaultCurrency(currentLocale.isUseDefaultCurrency());
                    ConfigData.setCurrencyDecimalSeparator(currentLocale.getCurrencyDecimalSeparator());
                    ConfigData.setCurrencyDecimalPlaces(currentLocale.getCurrencyDecimalPlaces());
                    ConfigData.setCurrencyThousandSeparator(currentLocale.getCurrencyThousandSeparator());
                    ConfigData.setCurrencySymbol(currentLocale.getCurrencySymbol());
                    ConfigData.setCurrencySymbolPosition(currentLocale.getCurrencySymbolPosition());
                    ConfigData.setNegativeSignPosition(currentLocale.getNegativeSignPosition());
                } else {
                    return null;
                }
            } else {
                currentLocale = new LanguageRegionDefinition("",
                    ConfigData.getLanguage(), ConfigData.getCountry(), ConfigData.getVariant(),
                    ConfigData.getDateFormat(), ConfigData.getUseDefaultCurrency(), ConfigData.getCurrencyDecimalSeparator(),
                    ConfigData.getCurrencyDecimalPlaces(), ConfigData.getCurrencyThousandSeparator(), ConfigData.getCurrencySymbol(),
                    ConfigData.getCurrencySymbolPosition(), ConfigData.getNegativeSignPosition());
            }
            SessionInformation.getInstance().setCurrentLanguage(currentLocale);
        }

        return currentLocale;
    }
}
