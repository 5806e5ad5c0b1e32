package app.host;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: the phone's Google Play services, which a phone has and Robolectric lacks, so
 * the library (play-services-base) answers that they are not supported. Asked whether they are
 * available, the phone answers success, as one with them does. Robolectric's shadows-playservices
 * can't be used with Robolectric 4.18.1 (its ShadowProvider fails at each test's end). Every test
 * has both shadows, named in robolectric.properties.
 */
@Implements(GoogleApiAvailability.class)
public class PlayServices {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /** The same answer through the older static entry point. */
    @Implements(GooglePlayServicesUtil.class)
    public static class Util {

        @Implementation
        protected static int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }
}
