/*
 * Returns a new Logger with the fixed scope "Auth" and the caller's tags, on every call.
 */
package app.auth;

import app.logging2.Logger;

public final class AuthLoggerFactory
{
    public static Logger authScope(String... tags)
    {
        return new Logger("Auth", tags);
    }
}
