/*
 * A static switch, initially false, that TextAppearance reads to choose blocking font loading over
 * the callback route.
 */
package app.text;

public class FontLoadingFlags {
    private static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }
}
