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
            HttpURLConnection urlConnection2 = (HttpURLConnection) new URL(url).openConnection();
            try {
                // Sends the request and reads only the status line. The body is never read, and
                // disconnect runs in every case.
                int responseCode = urlConnection2.getResponseCode();
                if (responseCode < 200 || responseCode >= 300) {
                    StringBuilder sb = new StringBuilder(65 + String.valueOf(url).length());
                    sb.append("Received non-success response code ");
                    sb.append(responseCode);
                    sb.append(" from pinging URL: ");
                    sb.append(url);
                }
            } finally {
                urlConnection2.disconnect();
            }
        } catch (IndexOutOfBoundsException e) {
            String valueOf = String.valueOf(e.getMessage());
            StringBuilder sb2 = new StringBuilder(32 + String.valueOf(url).length() + valueOf.length());
            sb2.append("Error while parsing ping URL: ");
            sb2.append(url);
            sb2.append(". ");
            sb2.append(valueOf);
        } catch (IOException | RuntimeException e2) {
            String valueOf2 = String.valueOf(e2.getMessage());
            StringBuilder sb3 = new StringBuilder(27 + String.valueOf(url).length() + valueOf2.length());
            sb3.append("Error while pinging URL: ");
            sb3.append(url);
            sb3.append(". ");
            sb3.append(valueOf2);
        } finally {
            TrafficStats.clearThreadStatsTag();
        }
    }
}
