/*
 * Answers connectivity questions using ConnectivityManager's active network and reports the
 * device's IPv4 address, and ConfigData's offline-mode flag overrides both. In offline mode
 * getLocalIpIfOnline returns null while isWifiConnected returns true.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.database.ConfigData;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class NetworkUtils {

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }

    private static String getLocalIpAddress(){

        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            if(interfaces == null){
                return null;
            }
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                if(addrs == null){
                    return null;
                }
                for (InetAddress addr : addrs) {
                    if (addr instanceof Inet4Address) {
                        if (!addr.isLoopbackAddress()) {
                            return addr.getHostAddress();
                        }
                    }
                }
            }
        } catch (Exception e) {

        }

        return null;
    }

    /**
     * A null NetworkInfo means no network is active.
     */
    private static boolean isNetworkConnected(NetworkInfo networkInfo) {
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Null when offline mode is on, when no network is connected, or when no address is found.
     */
    public static String getLocalIpIfOnline(){
        if(ConfigData.getOfflineMode()){
            return null;
        }
        NetworkInfo info = getActiveNetworkInfo(CoreApplicationClass.getInstance().getUiContext());
        if(isNetworkConnected(info)) {
            return getLocalIpAddress();
        }

        return null;
    }

    public static boolean isWifiConnected(Context context){
        if(ConfigData.getOfflineMode()){
            return true;
        }
        NetworkInfo info = getActiveNetworkInfo(context);
        // Only the active network counts; a Wi-Fi link that is connected but not the default
        // network gives false.
        if (isNetworkConnected(info) && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }

        return false;
    }
}
