package ping;

import android.net.TrafficStats;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * <code>UrlPinger</code> sends GET requests to a given URL in a blocking manner.
 */
public final class UrlPinger {

    /**
     * Pings a URL, i.e. sends it a GET request, without reading the response body.
     *
     * @param url the target of the GET request.
     */
    public static final void ping(String url) {
        try {
            // Always paired with clearThreadStatsTag in the outer finally, whatever the outcome.
            TrafficStats.setThreadStatsTag(263);
            // This call blocks. A malformed URL throws MalformedURLException, which is an
            // IOException. On Android's main thread, the network call throws
            // NetworkOnMainThreadException, which is caught below.
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
            try {
                // Sends the request and reads only the status line. The body is never read, and
                // disconnect runs in every case.
                urlConnection.getResponseCode();
            } finally {
                urlConnection.disconnect();
            }
        } catch (IndexOutOfBoundsException e) {
        } catch (IOException | RuntimeException e2) {
        } finally {
            TrafficStats.clearThreadStatsTag();
        }
    }
}
