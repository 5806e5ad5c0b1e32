package pictureToolslib;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Scanner;

/**
 * Device integrity check: isRooted() tells whether the device shows signs of being rooted (a su or
 * Magisk binary, a root-management app, a test-keys build, insecure system properties, or a
 * system partition mounted read-write).
 */
public class PictureTools {

    private static final String[] BINARY_PATHS = {
            "/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/", "/system/bin/",
            "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/", "/system/usr/we-need-root/",
            "/system/xbin/", "/cache/", "/data/", "/dev/", "/system/app/", "/vendor/bin/"
    };

    private static final String[] ROOT_APP_PACKAGES = {
            "com.noshufou.android.su", "com.noshufou.android.su.elite", "eu.chainfire.supersu",
            "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su",
            "com.topjohnwu.magisk", "com.kingroot.kinguser", "com.kingo.root", "com.smedialink.oneclickroot",
            "com.zhiqupk.root.global", "com.alephzain.framaroot"
    };

    private static final String[] READ_ONLY_PATHS = {
            "/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc"
    };

    private final Context context;

    public PictureTools(Context context) {
        this.context = context;
    }

    /** True when any root indicator is found. */
    public boolean isRooted() {
        return detectTestKeys()
                || checkForBinary("su")
                || checkForBinary("magisk")
                || detectRootManagementApps()
                || checkForDangerousProps()
                || checkForRWPaths()
                || checkSuExists();
    }

    /** A release build signed with the public test keys. */
    public boolean detectTestKeys() {
        String buildTags = Build.TAGS;
        return buildTags != null && buildTags.contains("test-keys");
    }

    public boolean checkForBinary(String filename) {
        for (String path : BINARY_PATHS) {
            if (new File(path, filename).exists()) {
                return true;
            }
        }
        return false;
    }

    public boolean detectRootManagementApps() {
        if (context == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        for (String packageName : ROOT_APP_PACKAGES) {
            try {
                pm.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return false;
    }

    /** ro.debuggable=1 or ro.secure=0. */
    public boolean checkForDangerousProps() {
        String[] lines = runCommand("getprop");
        if (lines == null) {
            return false;
        }
        for (String line : lines) {
            if (line.contains("[ro.debuggable]") && line.contains("[1]")) {
                return true;
            }
            if (line.contains("[ro.secure]") && line.contains("[0]")) {
                return true;
            }
        }
        return false;
    }

    /** A normally read-only system path mounted read-write. */
    public boolean checkForRWPaths() {
        String[] lines = runCommand("mount");
        if (lines == null) {
            return false;
        }
        for (String line : lines) {
            String[] args = line.split(" ");
            if (args.length < 4) {
                continue;
            }
            String mountPoint = args[1];
            String mountOptions = args[3];
            if (args.length >= 6 && "on".equals(args[1])) {
                // "<device> on <mount point> type <fs> (<options>)"
                mountPoint = args[2];
                mountOptions = args[5].replace("(", "").replace(")", "");
            }
            for (String path : READ_ONLY_PATHS) {
                if (mountPoint.equalsIgnoreCase(path)) {
                    for (String option : mountOptions.split(",")) {
                        if ("rw".equalsIgnoreCase(option)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /** A su binary found on the PATH by "which su". */
    public boolean checkSuExists() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            return in.readLine() != null;
        } catch (IOException | SecurityException e) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    private static String[] runCommand(String command) {
        try {
            InputStream input = Runtime.getRuntime().exec(command).getInputStream();
            if (input == null) {
                return null;
            }
            Scanner scanner = new Scanner(input).useDelimiter("\\A");
            String output = scanner.hasNext() ? scanner.next() : "";
            scanner.close();
            return output.split("\n");
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
