/*
 * Holds app-wide static configuration: the supported language regions, the password authentication
 * type, endpoint path remappings, a default period taken from the one-month period's month count,
 * two lists each holding one empty string, a shared pending-items list, and a fallback
 * loyalty-card category built from a string and a drawable resource. All fields are set when the
 * class loads. The collections stay mutable even where the reference is final, so a change made
 * anywhere is seen by every user of this class.
 */
package app.config;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCardCategory;

import app.model2.AuthenticationType;
import app.operations.NotExecutedFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class AppConstants {

    /**
     * Available language regions
     */
    public static final ArrayList<LanguageRegionDefinition> languageRegions = new ArrayList<LanguageRegionDefinition>() {{
        // Double-brace initialization makes an anonymous ArrayList subclass whose initializer adds
        // one entry, with language code en and region GB.
        add(new LanguageRegionDefinition("English", "en", "GB"));
    }};

    /**
     * Authentication type for password operations
     */
    public static final AuthenticationType passwordType = AuthenticationType.PASSWORD;

    /**
     * Defines overrides for certain endpoints to new ones
     */
    public static final HashMap<String, String> endpointOverrides = new HashMap<String, String>() {{
        // Each key is an endpoint path and each value the path used in its place; both entries
        // keep the folder and swap only the last segment for a custom-prefixed one.
        put("private/garlaNix/GarlaNixInternalBankTransfer", "private/garlaNix/CustomGarlaNixInternalBankTransfer");
        put("private/documents/generateStatementsDocumentPDF", "private/documents/customGenerateStatementsDocumentPDF");
    }};

    /**
     * Default period constant
     */
    public static final int defaultPeriod = NotExecutedFragment.MonthPeriod.ONE_MONTH.getMonths();

    /**
     * Blank/empty entries
     */
    public static final ArrayList<String> blankEntries = new ArrayList<String>(Arrays.asList(""));

    /**
     * Blank/empty values
     */
    public static final ArrayList<String> blankValues = new ArrayList<String>(Arrays.asList(""));


    /** ----------------------------------------------------------------------------------------------------------------------------------
     * Shared values
     * ----------------------------------------------------------------------------------------------------------------------------------
     */

    public static ArrayList<String> pendingItems = new ArrayList<>();


    /** ----------------------------------------------------------------------------------------------------------------------------------
     * Custom resources
     * ----------------------------------------------------------------------------------------------------------------------------------
     */

    public static LoyaltyCardCategory uncategorisedCategory = new LoyaltyCardCategory(
            R.string.loyaltyCards_uncategorised,
            R.drawable.lc_uncategorised,
            1, false);

}
