/*
 * Stores app settings as text key/value rows in the config table of the session's settings
 * database, with a pair of static accessors for most settings. Every config getter goes through
 * getValueFromKey and every config setter through setValue, and a private key method per setting
 * names its row. Numbers are parsed with Integer.parseInt, and flags are written as "true" or
 * "false" and read back with a per-flag default for missing rows. The widget favourites list is
 * kept in DataCacheData under a per-user key instead, and the customer background path uses a
 * stored customer data id as its own row key.
 */
package com.obledor.android.core.model.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Holds no fields of its own, so every call queries or writes the database reached through
 * SessionInformation, with nothing cached between calls.
 */
public class ConfigData {

    private static final String TAG = ConfigData.class.getSimpleName();

    /**
     * Each private key method returns the fixed name of a config row; renaming one leaves the
     * values already stored under the old name unreachable.
     */
    private static String getCurrencyDecimalPlacesKey() {
        return "decimalPlaces";
    }

    /**
     * Parses the stored text, so a missing row (null) or a non-integer value throws
     * NumberFormatException; setCurrencyDecimalPlaces must have run first. For example a stored
     * "2" returns 2.
     */
    public static int getCurrencyDecimalPlaces() {
        return Integer.parseInt(getValueFromKey(getCurrencyDecimalPlacesKey()));
    }

    /**
     * Stored as decimal text, for example 2 becomes "2", which getCurrencyDecimalPlaces parses
     * back.
     */
    public static void setCurrencyDecimalPlaces(int currencyDecimalPlaces) {
        setValue(getCurrencyDecimalPlacesKey(), String.valueOf(currencyDecimalPlaces));
    }

    private static String getDateFormatKey() {
        return "dateFormat";
    }

    public static String getDateFormat() {
        return getValueFromKey(getDateFormatKey());
    }

    public static void setDateFormat(String dateFormat) {
        setValue(getDateFormatKey(), dateFormat);
    }

    private static String getCurrencyThousandSeparatorKey() {
        return "thousandsSeparator";
    }

    public static String getCurrencyThousandSeparator() {
        return getValueFromKey(getCurrencyThousandSeparatorKey());
    }

    public static void setCurrencyThousandSeparator(String currencyThousandSeparator) {
        setValue(getCurrencyThousandSeparatorKey(), currencyThousandSeparator);
    }

    private static String getCurrencyDecimalSeparatorKey() {
        return "decimalSeparator";
    }

    public static String getCurrencyDecimalSeparator() {
        return getValueFromKey(getCurrencyDecimalSeparatorKey());
    }

    public static void setCurrencyDecimalSeparator(String currencyDecimalSeparator) {
        setValue(getCurrencyDecimalSeparatorKey(), currencyDecimalSeparator);
    }

    private static String getNegativeSignPositionKey() {
        return "negativeSignPosition";
    }

    /**
     * Same rule as getCurrencyDecimalPlaces: the row must exist and hold an integer, or
     * NumberFormatException is thrown.
     */
    public static int getNegativeSignPosition() {
        return Integer.parseInt(getValueFromKey(getNegativeSignPositionKey()));
    }

    public static void setNegativeSignPosition(int negativeSignLeftSide) {
        setValue(getNegativeSignPositionKey(), String.valueOf(negativeSignLeftSide));
    }

    private static String getCurrencySymbolPositionKey() {
        return "currencySymbolPosition";
    }

    /**
     * The row must exist and hold an integer, or parsing throws NumberFormatException.
     */
    public static int getCurrencySymbolPosition() {
        String value = getValueFromKey(getCurrencySymbolPositionKey());
        return Integer.parseInt(value);
    }

    public static void setCurrencySymbolPosition(int currencySymbolPosition) {
        setValue(getCurrencySymbolPositionKey(), String.valueOf(currencySymbolPosition));
    }

    private static String getCurrencySymbolKey() {
        return "currencySymbol";
    }

    public static String getCurrencySymbol() {
        return getValueFromKey(getCurrencySymbolKey());
    }

    public static void setCurrencySymbol(String currencySymbol) {
        setValue(getCurrencySymbolKey(), currencySymbol);
    }

    private static String getConfigUsernameKey() {
        return "username";
    }

    public static String getConfigUsername() {
        return getValueFromKey(getConfigUsernameKey());
    }

    public static void setConfigUsername(String username) {
        setValue(getConfigUsernameKey(), username);
    }

    private static String getLanguageKey() {
        return "language";
    }

    public static String getLanguage() {
        return getValueFromKey(getLanguageKey());
    }

    public static void setLanguage(String language) {
        setValue(getLanguageKey(), language);
    }

    private static String getProjectEndpointKey() {
        return "endpoint";
    }

    public static String getProjectEndPoint() {
        return getValueFromKey(getProjectEndpointKey());
    }

    public static void setProjectEndpoint(String endpoint) {
        setValue(getProjectEndpointKey(), endpoint);
    }

    private static String getOfflineModeKey() {
        return "isConsumingOffline";
    }

    /**
     * A missing or empty row counts as false; any casing of "true" counts as true, so "TRUE"
     * returns true and "yes" returns false.
     */
    public static boolean getOfflineMode() {
        String offlineMode = getValueFromKey(getOfflineModeKey());

        if (TextUtils.isEmpty(offlineMode))
            return false;

        return offlineMode.equalsIgnoreCase("true");
    }

    /**
     * Flags are written as lowercase "true" or "false", a form that every flag getter here
     * accepts.
     */
    public static void setOfflineMode(boolean isConsumingOffline) {
        setValue(getOfflineModeKey(), isConsumingOffline ? "true" : "false");
    }

    private static String getDeviceIdKey() {
        return "accountPublicDeviceID";
    }

    public static String getDeviceId() {
        return getValueFromKey(getDeviceIdKey());
    }

    public static void setDeviceId(String deviceId) {
        setValue(getDeviceIdKey(), deviceId);
    }

    private static String getInteractionIdKey() {
        return "accountPublicInteractionID";
    }

    public static String getInteractionId() {
        return getValueFromKey(getInteractionIdKey());
    }

    public static void setInteractionId(String interactionId) {
        setValue(getInteractionIdKey(), interactionId);
    }

    private static String getAccountTokenKey() {
        return "accountPublicDataToken";
    }

    public static String getAccountToken() {
        return getValueFromKey(getAccountTokenKey());
    }

    public static void setAccountToken(String accountToken) {
        setValue(getAccountTokenKey(), accountToken);
    }

    private static String getCoreVersionKey() {
        return "currentCoreVersion";
    }

    public static String getCoreVersion() {
        return getValueFromKey(getCoreVersionKey());
    }

    public static void setCoreVersion(String coreVersion) {
        setValue(getCoreVersionKey(), coreVersion);
    }

    private static String getIsEncryptBodyEnabledKey() {
        return "isEncryptBodyEnabled";
    }

    /**
     * Unlike the other flags, a missing or empty row defaults to true, so body encryption stays on
     * until setEncryptBodyEnabled(false) stores "false".
     */
    public static boolean isEncryptBodyEnabled() {
        String offlineMode = getValueFromKey(getIsEncryptBodyEnabledKey());

        if (TextUtils.isEmpty(offlineMode))
            return true;

        return offlineMode.equalsIgnoreCase("true");
    }

    public static void setEncryptBodyEnabled(boolean isEncryptBodyEnabled) {
        setValue(getIsEncryptBodyEnabledKey(), isEncryptBodyEnabled ? "true" : "false");
    }

    private static String getIsEncryptLogsEnabledKey() {
        return "isEncryptLogsContentEnabled";
    }

    public static boolean isEncryptLogsContentEnabled() {
        String offlineMode = getValueFromKey(getIsEncryptLogsEnabledKey());

        if (TextUtils.isEmpty(offlineMode))
            return false;

        return offlineMode.equalsIgnoreCase("true");
    }

    public static void setEncryptLogsContentEnabled(boolean isEncryptLogsContentEnabled) {
        setValue(getIsEncryptLogsEnabledKey(), isEncryptLogsContentEnabled ? "true" : "false");
    }

    private static String getIsArOfflineBundleOnlyKey() {
        return "isArOfflineBundleOnly";
    }

    public static boolean getArOffLineBundleOnly() {
        String arOffLineBundleOnly = getValueFromKey(getIsArOfflineBundleOnlyKey());

        if (TextUtils.isEmpty(arOffLineBundleOnly))
            return false;

        return arOffLineBundleOnly.equalsIgnoreCase("true");
    }

    public static void setArOffLineBundleOnly(boolean isArOffLineBundleOnly) {
        setValue(getIsArOfflineBundleOnlyKey(), isArOffLineBundleOnly ? "true" : "false");
    }

    private static String getCookiesListKey() {
        return "cookiesList";
    }

    public static String getCookiesList() {
        return getValueFromKey(getCookiesListKey());
    }

    public static void setCookiesList(String cookiesList) {
        setValue(getCookiesListKey(), cookiesList);
    }

    private static String getStringMenuImagePathKey() {
        return "menuImgPath";
    }

    public static String getStringMenuImagePath() {
        return getValueFromKey(getStringMenuImagePathKey());
    }

    private static String getCurrenciesDecimalPlacesKey() {
        return "currenciesDecimalPlaces";
    }

    /**
     * Kept as raw text, unlike getCurrencyDecimalPlaces, so nothing is parsed and a missing row
     * returns null.
     */
    public static String getCurrenciesDecimalPlaces() {
        return getValueFromKey(getCurrenciesDecimalPlacesKey());
    }

    public static void setCurrenciesDecimalPlaces(String currenciesDecimalPlaces) {
        setValue(getCurrenciesDecimalPlacesKey(), currenciesDecimalPlaces);
    }

    private static String getCountryKey() {
        return "country";
    }

    public static String getCountry() {
        return getValueFromKey(getCountryKey());
    }

    public static void setCountry(String country) {
        setValue(getCountryKey(), country);
    }

    private static String getUseDefaultCurrencyKey() {
        return "currencyDefault";
    }

    /**
     * Compares case-sensitively with equals, and on the raw lookup result rather than after a
     * TextUtils check, so the row must exist before this is called.
     */
    public static boolean getUseDefaultCurrency() {
        return getValueFromKey(getUseDefaultCurrencyKey()).equals("true");
    }

    public static void setUseDefaultCurrency(boolean currencyDefaultKey) {
        setValue(getUseDefaultCurrencyKey(), currencyDefaultKey ? "true" : "false");
    }

    private static String getSyncPushTokenKey() {
        return "pushToken";
    }

    public static String getSyncPushToken() {
        return getValueFromKey(getSyncPushTokenKey());
    }

    public static void setSyncPushToken(String token) {
        setValue(getSyncPushTokenKey(), token);
    }

    private static String getReceiveRefreshAccountsNotificationKey() {
        return "ReceiveRefreshAccountsNotification";
    }

    /**
     * A missing or empty row is written back as "false" here, so after the first read the row
     * exists and later reads skip this branch.
     */
    public static boolean getReceiveRefreshAccountsNotification() {
        String valueFromKey = getValueFromKey(getReceiveRefreshAccountsNotificationKey());

        if (TextUtils.isEmpty(valueFromKey)) {
            setReceiveRefreshAccountsNotification(false);
            return false;
        }

        return valueFromKey.equalsIgnoreCase("true");
    }

    public static void setReceiveRefreshAccountsNotification(boolean receiveRefreshAccountsNotification) {
        setValue(getReceiveRefreshAccountsNotificationKey(), receiveRefreshAccountsNotification?"true":"false");
    }

    private static String getVariantKey() {
        return "variant";
    }

    public static String getVariant() {
        return getValueFromKey(getVariantKey());
    }

    public static void setVariant(String variant) {
        setValue(getVariantKey(), variant);
    }

    private static String getReleaseNotesAppVersionKey() {
        return "releaseNotesAppVersion";
    }

    /**
     * Maps a missing row to an empty string so callers can compare versions without a null check.
     */
    public static String getReleaseNotesAppVersion() {
        String text = getValueFromKey(getReleaseNotesAppVersionKey());
        return (text == null) ? "" : text;
    }

    public static void setReleaseNotesAppVersion(String releaseNotesAppVersion) {
        setValue(getReleaseNotesAppVersionKey(), releaseNotesAppVersion);
    }

    private static String getAccessCodeTypesMatrizKey() {
        return "accessCodeTypesMatriz";
    }

    /**
     * True when a row for the key exists with a non-null value; the stored text itself is never
     * inspected, so any string, even "false", returns true.
     */
    public static boolean getAccessCodeTypeMatriz() {
        return getValueFromKey(getAccessCodeTypesMatrizKey()) != null;
    }

    public static void setAccessCodeTypeMatriz(String accessCodeTypesMatriz) {
        setValue(getAccessCodeTypesMatrizKey(), accessCodeTypesMatriz);
    }

    private static String getAccessCodeTypesSmsKey() {
        return "accessCodeTypesSms";
    }

    /**
     * Same presence test as getAccessCodeTypeMatriz: any non-null stored value returns true.
     */
    public static boolean getAccessCodeTypeSms() {
        return getValueFromKey(getAccessCodeTypesSmsKey()) != null;
    }

    public static void setAccessCodeTypeSms(String accessCodeTypesSms) {
        setValue(getAccessCodeTypesSmsKey(), accessCodeTypesSms);
    }

    private static String getWidgetsFavouritesFilteredListKey() {
        return "dataCacheFilteredFavouritesWidgetsList";
    }

    /**
     * Reads the list from DataCacheData under a key prefixed with the current CustomLogin
     * username, e.g. "<username>_dataCacheFilteredFavouritesWidgetsList", so each user keeps a
     * separate list; a null username gives the prefix "null". A miss yields an empty list, while
     * any exception in the lookup or cast returns null, so callers must tell the two apart.
     */
    public static ArrayList<Favourite> getWidgetsFilteredFavourites() {
        try {
            // Sets this DataCacheData option before every lookup instead of relying on whatever an
            // earlier caller left in it.
            DataCacheData.setEmptyListOnMiss(false);
            // The cast is unchecked: a stored object that is not an ArrayList fails here and is
            // caught below, but the element types are not checked at this point.
            ArrayList<Favourite> savedList = (ArrayList<Favourite>) DataCacheData.getObjectFromKey(String.format("%s_%s", CustomLogin.getUsername(), getWidgetsFavouritesFilteredListKey()));

            if (savedList == null) {
                savedList = new ArrayList<>();
            }

            return savedList;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * A null list is stored as an empty list, so getWidgetsFilteredFavourites later returns an
     * empty list for it. The key is built from the username at call time the same way the reader
     * builds it, and the result is whatever DataCacheData.storeObject returns.
     */
    public static Boolean setWidgetsFilteredFavourites(ArrayList<Favourite> list) {

        if (list == null) {
            list = new ArrayList<>();
        }

        return DataCacheData.storeObject(String.format("%s_%s", CustomLogin.getUsername(), getWidgetsFavouritesFilteredListKey()), list);
    }

    private static String getIsFavouritesWidgetEnabledKey() {
        return "isFavouritesWidgetEnabled";
    }

    /**
     * Only a null lookup is treated as missing and persisted as "false"; an empty stored string is
     * left as it is and reads as false, because equals needs an exact, case-sensitive "true".
     */
    public static boolean isFavouritesWidgetsEnabled() {
        String valueFromKey = getValueFromKey(getIsFavouritesWidgetEnabledKey());
        if (valueFromKey == null) {
            setFavouritesWidgetsEnabled(false);
            valueFromKey = "false";
        }
        return valueFromKey.equals("true");
    }

    public static void setFavouritesWidgetsEnabled(boolean isFavouritesWidgetEnabled) {
        setValue(getIsFavouritesWidgetEnabledKey(), isFavouritesWidgetEnabled ? "true" : "false");
    }

    private static String getIsProductsWidgetEnabledKey() {
        return "isProductsWidgetEnabled";
    }

    public static boolean isProductsWidgetsEnabled() {
        String valueFromKey = getValueFromKey(getIsProductsWidgetEnabledKey());
        if (valueFromKey == null) {
            setProductsWidgetsEnabled(false);
            valueFromKey = "false";
        }
        return valueFromKey.equals("true");
    }

    public static void setProductsWidgetsEnabled(boolean isProductsWidgetEnabled) {
        setValue(getIsProductsWidgetEnabledKey(), isProductsWidgetEnabled ? "true" : "false");
    }

    private static String getIsWatchEnabledKey() {
        return "isWatchEnabled";
    }

    /**
     * Same read, default-and-persist pattern as isFavouritesWidgetsEnabled, under its own key.
     */
    public static boolean isWatchEnabled() {
        String valueFromKey = getValueFromKey(getIsWatchEnabledKey());
        if (valueFromKey == null) {
            setWatchEnabled(false);
            valueFromKey = "false";
        }
        return valueFromKey.equals("true");
    }

    public static void setWatchEnabled(boolean isWatchEnabled) {
        setValue(getIsWatchEnabledKey(), isWatchEnabled ? "true" : "false");
    }

    private static String getIsDeviceAuthenticationAccessCodeRegisteredKey() {
        return "biometricOptionDeviceAccessCodeRegistered";
    }

    @SuppressWarnings("deprecated")
    public static boolean isDeviceAuthenticationAccessCodeRegistered() {
        String valueFromKey = getValueFromKey(getIsDeviceAuthenticationAccessCodeRegisteredKey());
        if (valueFromKey == null) {
            setDeviceAuthenticationAccessCodeRegistered(false);
            valueFromKey = "false";
        }
        return valueFromKey.equals("true");
    }

    @SuppressWarnings("deprecated")
    public static void setDeviceAuthenticationAccessCodeRegistered(boolean biometricOptionRegistered) {
        setValue(getIsDeviceAuthenticationAccessCodeRegisteredKey(), biometricOptionRegistered ? "true" : "false");
    }

    private static String getIsFingerPrintAuthenticationAccessCodeRegisteredKey() {
        return "biometricOptionFingerprintAccessCodeRegistered";
    }

    @Deprecated
    public static boolean isFingerPrintAuthenticationAccessCodeRegistered() {
        String valueFromKey = getValueFromKey(getIsFingerPrintAuthenticationAccessCodeRegisteredKey());
        if (valueFromKey == null) {
            setFingerPrintAuthenticationAccessCodeRegistered(false);
            valueFromKey = "false";
        }
        return valueFromKey.equals("true");
    }

    @Deprecated
    public static void setFingerPrintAuthenticationAccessCodeRegistered(boolean biometricOptionRegistered) {
        setValue(getIsFingerPrintAuthenticationAccessCodeRegisteredKey(), biometricOptionRegistered ? "true" : "false");
    }


    private static String getIsFingerPrintAuthenticationEnabledKey() {
        return "isFingerPrintAuthenticationEnabled";
    }

    @Deprecated
    public static boolean getFingerprintAuthenticationEnabled() {
        String fingerprintAuthenticationEnabled = getValueFromKey(getIsFingerPrintAuthenticationEnabledKey());

        if (TextUtils.isEmpty(fingerprintAuthenticationEnabled))
            return false;

        return fingerprintAuthenticationEnabled.equalsIgnoreCase("true");
    }

    @Deprecated
    public static void setFingerprintAuthenticationEnabled(boolean isFingerprintAuthenticationEnabled) {
        setValue(getIsFingerPrintAuthenticationEnabledKey(), isFingerprintAuthenticationEnabled ? "true" : "false");
    }

    private static String getOmnichannelCodeKey () {
        return "omnichannelCode";
    }

    /**
     * A missing row returns an empty string, as in getReleaseNotesAppVersion.
     */
    public static String getOmnichannelCode () {
        String text = getValueFromKey(getOmnichannelCodeKey());
        return (text == null) ? "" : text;
    }

    public static void setOmnichannelCode(String omnichannelCode) {
        setValue(getOmnichannelCodeKey(), omnichannelCode);
    }

    /**
     * Queries the value column of the config row whose key matches, passing key as a bound
     * selection argument. Returns null when no row matches; a row whose value is SQL NULL also
     * gives null, so callers cannot tell the two apart.
     */
    private static String getValueFromKey(String key) {
        Cursor cursor = SessionInformation
                .getInstance()
                .getSettings()
                .getReadableDatabase()
                .query("config", new String[]{"value"},
                        "key = ?", new String[]{key}, null, null, null);
        // moveToFirst is false for an empty result; the cursor is closed on both branches before
        // returning.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        } else {
            // Only the first matching row is read; any further rows with the same key are ignored.
            String str = cursor.getString(0);
            cursor.close();
            return str;
        }
    }

    /**
     * Inserts key and value with CONFLICT_REPLACE: if the insert breaks a uniqueness constraint
     * the conflicting row is removed first, so a repeated write acts as an overwrite. A null value
     * is stored as NULL and reads back as null.
     */
    private static void setValue(String key, String value) {
        SQLiteDatabase localSQLiteDatabase = SessionInformation
                .getInstance()
                .getSettings()
                .getWritableDatabase();
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("key", key);
        localContentValues.put("value", value);
        localSQLiteDatabase.insertWithOnConflict("config", null,
                localContentValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private static String getCustomerDataIdKey() {
        return "customerDataId";
    }

    public static String getCustomerDataId() {
        return getValueFromKey(getCustomerDataIdKey());
    }

    public static void setCustomerDataId(String customerDataId) {
        setValue(getCustomerDataIdKey(), customerDataId);
    }

    /**
     * Two-step lookup: the stored customer data id is itself used as the config key for the
     * background path. For example, with customerDataId "42" this reads the row keyed "42"; with
     * no id it returns null.
     */
    public static String getCustomerBackgroundPath() {
        if (getCustomerDataId() == null) {
            return null;
        }
        return getValueFromKey(getCustomerDataId());
    }

    /**
     * Writes only when a customer data id exists, under that id as key; otherwise the path is
     * dropped without error. Changing the id later points getCustomerBackgroundPath at a different
     * row, and the old row stays as it was.
     */
    public static void setCustomerBackgroundPath(String backgroundPath) {
        if (getCustomerDataId() != null) {
            setValue(getCustomerDataId(), backgroundPath);
        }
    }
}
