package app.analytics.connector;

import android.os.Bundle;

import java.util.Arrays;
import java.util.List;

/**
 * The rules an event must pass before the connector hands it to the analytics backend. Names and
 * origins starting with the reserved ones belong to the analytics library itself and are refused.
 */
final class AnalyticsEventRules {

    /** Origins used by the analytics library itself. */
    private static final List<String> RESERVED_ORIGINS = Arrays.asList("auto", "app", "am");

    /** Events only the analytics library may log. */
    private static final List<String> RESERVED_EVENTS = Arrays.asList(
            "_e", "_f", "_iap", "_s", "_au", "_ui", "_cd");

    /** Parameters only the analytics library may set. */
    private static final List<String> RESERVED_PARAMS = Arrays.asList("_o", "_cis", "_r", "_dbg");

    /** Origins allowed to log campaign ("_cmp") events. */
    private static final List<String> CAMPAIGN_ORIGINS = Arrays.asList("fcm", "fdl", "fiam");

    private static final String CAMPAIGN_EVENT = "_cmp";

    private AnalyticsEventRules() {
    }

    static boolean isValidOrigin(String origin) {
        return origin != null && !origin.isEmpty() && !RESERVED_ORIGINS.contains(origin);
    }

    static boolean isValidEvent(String name, Bundle params) {
        if (name == null || name.isEmpty() || RESERVED_EVENTS.contains(name)) {
            return false;
        }
        if (params != null) {
            for (String key : RESERVED_PARAMS) {
                if (params.containsKey(key)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Campaign events are accepted only from the campaign origins; they are tagged with the
     * integration that sent them. Every other event passes.
     */
    static boolean isValidCampaignEvent(String origin, String name, Bundle params) {
        if (!CAMPAIGN_EVENT.equals(name)) {
            return true;
        }
        if (!CAMPAIGN_ORIGINS.contains(origin) || params == null) {
            return false;
        }
        params.putString("_cis", origin + "_integration");
        return true;
    }

    /** Application exceptions reported by the crash origin are sent at once. */
    static void applyOriginRules(String origin, String name, Bundle params) {
        if ("clx".equals(origin) && "_ae".equals(name)) {
            params.putLong("_r", 1L);
        }
    }
}
