package app.mapvalues;

import org.jose4j.lang.JoseException;

import java.util.Map;

/**
 * Typed reads of JSON-object members.
 */
public final class MapValues {

    private MapValues() {
    }

    /** The member as text: a string as it is, any other value through toString; null when absent. */
    public static String getString(Map<String, ?> map, String name) {
        Object value = map.get(name);
        return value == null ? null : value instanceof String ? (String) value : value.toString();
    }

    /**
     * The member as a Long: a number is converted, a numeric string parsed; null when absent or
     * not a number.
     */
    public static Long getLong(Map<String, ?> map, String name) {
        Object value = map.get(name);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.valueOf(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Like getLong, but a present member that is not a number is an error.
     */
    public static Long getLongStrict(Map<String, ?> map, String name) throws JoseException {
        Object value = map.get(name);
        if (value != null && !(value instanceof Number)) {
            throw new JoseException("'" + name + "' parameter is " + value.getClass().getSimpleName() + " but must be a number");
        }
        return value == null ? null : ((Number) value).longValue();
    }
}
