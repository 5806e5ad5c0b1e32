/*
 * String helpers for app version handling: reading the installed package's version name and code,
 * capitalizing words, extracting the token that follows a marker, and comparing dotted version
 * strings segment by segment.
 */
package app.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;

public class VersionUtils {

    /**
     * Uppercases the first letter after the start or after whitespace. Non-letters before that
     * letter don't use up the flag, and all other characters are kept. Example: "hello  (new)
     * world" gives "Hello  (New) World". Null or empty input is returned unchanged.
     */
    public static String capitalizeWords(String text) {
        if (TextUtils.isEmpty(text))
            return text;

        char[] arr = text.toCharArray();
        boolean capitalizeNext = true;
        String phrase = "";
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }

        return phrase;
    }

    /**
     * Returns an empty string when the package lookup fails.
     */
    public static String getAppVersionName() {
        PackageInfo pInfo = null;
        try {
            pInfo = CoreApplicationClass.getInstance().getUiContext().getPackageManager().getPackageInfo(CoreApplicationClass.getInstance().getUiContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logError(LoggerPresenter.LogLevel.ERROR.getLabel(), e.getMessage(), e);
        }
        return pInfo != null ? pInfo.versionName: "";
    }

    @SuppressWarnings("deprecation")
    public static String getAppVersionCode() {
        PackageInfo pInfo = null;
        try {
            pInfo = CoreApplicationClass.getInstance().getUiContext().getPackageManager()
                    .getPackageInfo(CoreApplicationClass.getInstance().getUiContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logError(LoggerPresenter.LogLevel.ERROR.getLabel(), e.getMessage(), e);
        }

        // API 28 and later read the long version code; older releases read the deprecated int
        // field. Returns an empty string when the lookup fails.
        if (pInfo != null) {
            return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? String.valueOf(pInfo.getLongVersionCode()) : String.valueOf(pInfo.versionCode);
        }

        return "";
    }

    public static String getHardcodedVersion(){
        return "4.7.34";
    }

    /**
     * Returns the text after start plus one separator character, up to the next space or the end
     * of text. Example: for text "id build 1234 ok" and start "build", 3 + 5 + 1 = 9, the next
     * space is at 13, and the result is "1234". start is expected to occur in text.
     */
    public static String extractToken(String text, String start){

        int tknStart = text.indexOf(start)+start.length()+1;
        int tknEnd = text.indexOf(" ", tknStart);

        if(tknEnd == -1){
            tknEnd = text.length();
        }

        return text.substring(tknStart, tknEnd);

    }

    /**
     * Returns -1, 0 or 1 as minVersion is lower than, equal to or higher than newVersion, and -1
     * if either is empty. Equal leading segments are skipped by text comparison, the first
     * differing segment is compared as an integer, and when one string is a prefix of the other
     * the one with more segments is higher. Examples: "4.7.3" against "4.10" compares 7 with 10,
     * giving -1; "4.7" against "4.7.1" gives 2 - 3, so -1. A non-numeric differing segment throws
     * NumberFormatException.
     */
    public static int compareVersions(String minVersion, String newVersion){

        int result = -1;

        if(TextUtils.isEmpty(minVersion) || TextUtils.isEmpty(newVersion)){
            return result;
        }


        String[] minVersionSegments = minVersion.split("\\.");
        String[] newVersionSegments = newVersion.split("\\.");

        int index = 0;
        while(index < minVersionSegments.length && index < newVersionSegments.length && minVersionSegments[index].equals(newVersionSegments[index])){
            index++;
        }

        int res;
        if(index < minVersionSegments.length && index < newVersionSegments.length){
            res = Integer.valueOf(minVersionSegments[index]).compareTo(Integer.valueOf(newVersionSegments[index]));
        }else{
            res = minVersionSegments.length - newVersionSegments.length;
        }

        return Integer.signum(res);

    }


}
