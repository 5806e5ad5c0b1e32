/*
 * Decides whether the app runs on an emulator or a non-production build by combining independent
 * heuristics: Build field patterns, system properties read by reflection, /proc/cpuinfo contents,
 * specific file paths, an eth0 interface and the build type. isEmulator runs these checks in order
 * and stops at the first one that reports true. Each check appends its findings to the static
 * detectionLog. The constructor takes the UI context from the application singleton, and
 * getSystemProperty needs that context for its class loader.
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
import java.util.Enumeration;

/**
 * This class presents some methods to ensure if the app is running on an emulator.
 */
public class EmulatorDetector {
    private final Context context;
    /**
     * Shared by all instances and calls; each entry is a "| "-prefixed result. Nothing in this
     * class resets it, so the log grows with every call.
     */
    private static String detectionLog = "";

    public EmulatorDetector() {
        context = CoreApplicationClass.getInstance().getUiContext();
    }

    /**
     * Loads android.os.SystemProperties through the context's class loader and calls its static
     * get(String) by reflection, because that class is hidden from the public SDK. The class
     * object is passed as the receiver, which a static call ignores. Any failure is logged at
     * error level and yields an empty string.
     */
    private static String getSystemProperty(Context context, String propName) {
        try {
            final ClassLoader cl = context.getClassLoader();
            final Class<?> SystemProperties = cl.loadClass("android.os.SystemProperties");
            final Method get = SystemProperties.getMethod("get", String.class);
            final Object[] params = new Object[1];
            params[0] = propName;
            return (String) get.invoke(SystemProperties, params);
        } catch (Exception exception) {
            Logger.logError(LoggerPresenter.LogLevel.ERROR.getLabel(), exception.getMessage(), exception);
            return "";
        }
    }

    /**
     * Runs every Build test without stopping early, so the log records every result even after a
     * match, and any single match makes the result true. All tests are case-sensitive.
     */
    private boolean hasEmulatorBuildProps() {
        boolean jailModel = false;
        if (Build.FINGERPRINT.startsWith("generic")) {
            jailModel = true;
            detectionLog += "Build.FINGERPRINT starts with generic = true";
        } else {
            detectionLog += "Build.FINGERPRINT starts with generic = false";
        }

        if (Build.FINGERPRINT.startsWith("unknown")) {
            jailModel = true;
            detectionLog += "| Build.FINGERPRINT starts with unknown = true";
        } else {
            detectionLog += "| Build.FINGERPRINT starts with unknown = false";
        }

        if (Build.MODEL.contains("google_sdk")) {
            jailModel = true;
            detectionLog += "| Build.MODEL contains google_sdk = true";
        } else {
            detectionLog += "| Build.MODEL contains google_sdk = false";
        }

        if (Build.MODEL.contains("sdk")) {
            jailModel = true;
            detectionLog += "| Build.MODEL contains sdk = true";
        } else {
            detectionLog += "| Build.MODEL contains sdk = false";
        }

        if (Build.MODEL.contains("Emulator")) {
            jailModel = true;
            detectionLog += "| Build.MODEL contains Emulator = true";
        } else {
            detectionLog += "| Build.MODEL contains Emulator = false";
        }

        if (Build.MODEL.contains("Android SDK built for x86")) {
            jailModel = true;
            detectionLog += "| Build.MODEL contains Android SDK built for x86 = true";
        } else {
            detectionLog += "| Build.MODEL contains Android SDK built for x86 = false";
        }
        if (Build.MANUFACTURER.contains("Genymotion")) {
            jailModel = true;
            detectionLog += "| Build.MANUFACTURER contains Genymotion = true";
        } else {
            detectionLog += "| Build.MANUFACTURER contains Genymotion = false";
        }

        // Counts only when both BRAND and DEVICE start with generic.
        if (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) {
            jailModel = true;
            detectionLog += "| Build.BRAND and Build.DEVICE starts with generic = true";
        } else {
            detectionLog += "| Build.BRAND and Build.DEVICE starts with generic = false";
        }

        if (Build.PRODUCT.contains("google_sdk")) {
            jailModel = true;
            detectionLog += "| Build.PRODUCT contains google_sdk = true";
        } else {
            detectionLog += "| Build.PRODUCT contains google_sdk = false";
        }

        if (Build.PRODUCT.contains("sdk")) {
            jailModel = true;
            detectionLog += "| Build.PRODUCT contains sdk = true";
        } else {
            detectionLog += "| Build.PRODUCT contains sdk = false";
        }

        if (Build.HARDWARE.contains("goldfish")) {
            jailModel = true;
            detectionLog += "| Build.HARDWARE contains goldfish = true";
        } else {
            detectionLog += "| Build.HARDWARE contains goldfish = false";
        }

        if (Build.HARDWARE.contains("ranchu")) {
            jailModel = true;
            detectionLog += "| Build.HARDWARE contains ranchu = true";
        } else {
            detectionLog += "| Build.HARDWARE contains ranchu = false";
        }

        if (Build.ID.contains("FRF91")) {
            jailModel = true;
            detectionLog += "| Build.ID contains FRF91 = true";
        } else {
            detectionLog += "| Build.ID contains FRF91 = false";
        }

        if (Build.MANUFACTURER.contains("unknown")) {
            jailModel = true;
            detectionLog += "| Build.MANUFACTURER contains unknown = true";
        } else {
            detectionLog += "| Build.MANUFACTURER contains unknown = false";
        }

        if (Build.SERIAL == null) {
            jailModel = true;
            detectionLog += "| Build.SERIAL is null = true";
        } else {
            detectionLog += "| Build.SERIAL is null = false";
        }
        if (Build.TAGS.contains("test-keys")) {
            jailModel = true;
            detectionLog += "| Build.TAGS contains test-keys = true";
        } else {
            detectionLog += "| Build.TAGS contains test-keys = false";
        }
        // Adds a summary entry only when nothing matched; on a match, the individual true entries
        // stand alone.
        if (!jailModel) {
            detectionLog += "| Emulator Build Prop = false";
        }
        return jailModel;
    }

    /**
     * Walks the network interfaces and stops at the first one named exactly eth0. A
     * SocketException is logged and counts as no match.
     */
    private static boolean hasEth0Interface() {
        try {
            Enumeration<NetworkInterface> networkInterfaceList = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaceList.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaceList.nextElement();
                if (networkInterface.getName().equals("eth0")) {
                    detectionLog += "| interface eth0 = true";
                    return true;
                }
            }
        } catch (SocketException e) {
            Logger.logDebug(EmulatorDetector.class.getSimpleName(), e.toString());
        }
        detectionLog += "| interface eth0 = false";
        return false;
    }

    /**
     * Fetches each property again for each test, so ro.hardware is read twice. The constant comes
     * first in each comparison, so a null result gives false instead of throwing. An empty string
     * from a failed read matches none of these values.
     */
    private boolean hasQemuProperties() {
        boolean jailModel = false;
        if ("goldfish".equals(getSystemProperty(context, "ro.hardware"))) {
            jailModel = true;
            detectionLog += "| Qemu Build Props value goldfish was found on prop ro.hardware = true";
        } else {
            detectionLog += "| Qemu Build Props value goldfish was found on prop ro.hardware = false";
        }

        if ("ranchu".equals(getSystemProperty(context, "ro.hardware"))) {
            jailModel = true;
            detectionLog += "| Qemu Build Props value ranchu was found on prop ro.hardware = true";
        } else {
            detectionLog += "| Qemu Build Props value ranchu was found on prop ro.hardware = false";
        }

        if ("generic".equals(getSystemProperty(context, "ro.product.device"))) {
            jailModel = true;
            detectionLog += "| Qemu Build Props value generic was found on prop ro.product.device = true";
        } else {
            detectionLog += "| Qemu Build Props value generic was found on prop ro.product.device = false";
        }

        if ("1".equals(getSystemProperty(context, "ro.kernel.qemu"))) {
            jailModel = true;
            detectionLog += "| Qemu Build Props value 1 was found on prop ro.kernel.qemu = true";
        } else {
            detectionLog += "| Qemu Build Props value 1 was found on prop ro.kernel.qemu = false";
        }

        if ("0".equals(getSystemProperty(context, "ro.secure"))) {
            jailModel = true;
            detectionLog += "| Qemu Build Props value 0 was found on prop ro.secure = true";
        } else {
            detectionLog += "| Qemu Build Props value 0 was found on prop ro.secure = false";
        }
        if (!jailModel) {
            detectionLog += "| Qemu Build Props = false";
        }
        return jailModel;
    }

    /**
     * Scans /proc/cpuinfo line by line for the case-sensitive text Goldfish and returns at the
     * first hit. A file that cannot be read is logged and counts as no match.
     */
    private static boolean hasGoldfishCpu() {
        String line;
        try {
            BufferedReader cpuInfo = new BufferedReader(new FileReader("/proc/cpuinfo"));
            while ((line = cpuInfo.readLine()) != null) {
                if (line.contains("Goldfish")) {
                    detectionLog += "| /proc/cpuinfo file contains Goldfish = true";
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.logDebug(EmulatorDetector.class.getSimpleName(), e.toString());
        }
        detectionLog += "| /proc/cpuinfo file contains Goldfish = false";
        return false;
    }

    /**
     * Returns true as soon as either path exists, and the log names the path that was found.
     */
    private static boolean hasQemuFiles() {
        String[] pipes = {
                "/system/lib/libc_malloc_debug_qemu.so",
                "/sys/qemu_trace"
        };
        for (String path : pipes) {
            File file = new File(path);
            if (file.exists()) {
                detectionLog += "| Qemu File " + path + " was found = true";
                return true;
            }
        }
        detectionLog += "| Qemu File was found = false";
        return false;
    }

    /**
     * True whenever ro.build.type is anything other than exactly user. This includes the empty
     * string returned by a failed property read.
     */
    private boolean isNotUserBuild() {
        boolean jailModel = false;
        if (!"user".equals(getSystemProperty(context, "ro.build.type"))) {
            jailModel = true;
            detectionLog += "| isNotUserBuild = true, prop ro.build.type different from user.";
        } else {
            detectionLog += "| isNotUserBuild = false";
        }
        return jailModel;
    }

    /**
     * Because || short-circuits, each check runs only if every earlier one returned false. On a
     * match, detectionLog therefore holds entries only up to the check that matched.
     */
    public boolean isEmulator() {
        return hasEmulatorBuildProps()
                || hasQemuProperties()
                || hasGoldfishCpu()
                || hasQemuFiles()
                || hasEth0Interface()
                || isNotUserBuild();
    }

}
