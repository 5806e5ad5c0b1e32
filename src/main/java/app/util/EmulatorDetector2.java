/*
 * Guesses whether the app runs on an emulator by combining independent signals: Build constants,
 * system properties read through reflection, /proc/cpuinfo, known emulator files, an eth0 network
 * interface and a non-user build type. isEmulator ORs them with short-circuiting, so it stops at
 * the first signal that fires. A failed probe is logged and counted as no signal, except a failed
 * build-type lookup, which counts as a debug build. The context captured at construction is used
 * only for its class loader.
 */
package app.util;

import android.content.Context;
import android.os.Build;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;

  public class EmulatorDetector2
{
    private final Context context;

    public EmulatorDetector2()
    {
        context = CoreApplicationClass.getInstance().getUiContext();
    }

    /**
     * SystemProperties is not public API, so its static get(String) is found by name and invoked;
     * the receiver argument is ignored for a static method. On any failure the empty string is
     * returned, which equals none of the compared values.
     */
    private static String getSystemProperty(Context context, String property)
    {
        String value = "";
        try
        {
            Class<?> systemPropertyClazz = context.getClassLoader().loadClass("android.os.SystemProperties");
            Method getMethod = systemPropertyClazz.getMethod("get", new Class[]{String.class});
            value = (String) getMethod.invoke(systemPropertyClazz, new Object[]{property});
        }
        catch (Exception exception)
        {
            Logger.logError(LoggerPresenter.LogLevelAlias.ERROR.getLabel(), exception.getMessage(), exception);
        }

        return value;
    }

    private boolean hasSuspiciousBuild()
    {
        // One match among these Build values is enough, e.g. a model containing sdk, a goldfish or
        // ranchu hardware name, test-keys tags or a null serial.
        if (Build.FINGERPRINT.startsWith("generic") ||
                Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || Build.PRODUCT.contains("google_sdk")
                || Build.PRODUCT.contains("sdk")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.BOARD.contains("unknown")
                || Build.ID.contains("FRF91")
                || Build.MANUFACTURER.contains("unknown")
                || (Build.SERIAL == null)
                || Build.TAGS.contains("test-keys"))
        {

            return true;
        }
        else
        {
            return false;
        }
    }

    private static boolean hasEthernetInterface()
    {
        try
        {
            // Only an interface named exactly eth0 counts; a SocketException from the listing is
            // logged at debug level and yields false.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces)
            {
                if (networkInterface.getName().equals("eth0"))
                {
                    return true;
                }

            }
        }
        catch (SocketException exception)
        {
            Logger.logDebug(EmulatorDetector2.class.getSimpleName(), exception.toString());
        }
        return false;
    }

    private boolean hasEmulatorProperties()
    {
        // Each operand does its own reflective lookup, so ro.hardware may be read twice; ro.secure
        // equal to 0 also counts.
        return "goldfish".equals(getSystemProperty(context, "ro.hardware"))
                || "ranchu".equals(getSystemProperty(context, "ro.hardware"))
                || "generic".equals(getSystemProperty(context, "ro.product.device"))
                || "1".equals(getSystemProperty(context, "ro.kernel.qemu"))
                || "0".equals(getSystemProperty(context, "ro.secure"));
    }

    private static boolean hasGoldfishCpu()
    {
        try
        {
            // Scans /proc/cpuinfo line by line for the case-sensitive text Goldfish; an unreadable
            // file gives false.
            BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line = null;

            while ((line = reader.readLine()) != null)
            {
                if (line.contains("Goldfish"))
                {
                    return true;
                }
            }
        }
        catch (Exception exception)
        {
            Logger.logDebug(EmulatorDetector2.class.getSimpleName(), exception.toString());
        }
        return false;
    }

    private static boolean hasEmulatorFiles()
    {
        // The existence of either path is enough to return true.
        String[] propertiesArray = new String[]{"/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace"};
        int count = propertiesArray.length;

        for (int i = 0; i < count; i++)
        {
            String property = propertiesArray[i];
            if (new File(property).exists())
            {
                return true;
            }
        }
        return false;
    }

    private boolean isDebugBuild()
    {
        // Any build type other than user counts, including the empty result of a failed lookup.
        return false == "user".equals(getSystemProperty(context, "ro.build.type"));
    }

    public boolean isEmulator()
    {
        // Checks run in this order only until one returns true, so the file and network probes are
        // skipped after an earlier positive.
        return hasSuspiciousBuild() || hasEmulatorProperties() || hasGoldfishCpu() || hasEmulatorFiles() || hasEthernetInterface() || isDebugBuild();
    }
}
