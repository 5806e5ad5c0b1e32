package app.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import stubs.server.BankServer;

/**
 * The host's part, as a device would play it, for the tests and the start launcher: the bank's
 * server replacement on loopback, the settings the native key library reads, the main thread's
 * looper run while the app waits for its server, the device's key store, and what a person sees on the screen.
 */
public final class Host {

    private static BankServer server;

    private Host() {
    }

    /** A day the seed names (yyyy-MM-dd, as written) as it stands today, moved as the server moved the seed. */
    public static java.time.LocalDate seedDay(String written) {
        return server().bank().seedDay(written);
    }

    /** Starts the server replacement once and points the app's settings at it. */
    public static synchronized BankServer server() {
        if (server == null) {
            server = BankServer.start(0);
            System.setProperty("dfcu.server.url", server.url());
            // The app runs on Android's VM: Retrofit then hands its answers to the main thread.
            System.setProperty("java.vm.name", "Dalvik");
        }
        // The device's key store, which Android gives every app.
        stubs.device.AndroidKeyStoreProvider.install();
        return server;
    }

    /**
     * A phone on which the app was just installed and started: a new process's session, set up by
     * the application as at its start, with its settings database (the remembered user, the stored
     * configuration) in this test's data folder. The JVM keeps the session of earlier tests, with
     * the earlier test's database, where a phone would start a new process.
     */
    public static void freshInstall() {
        com.obledor.android.core.model.database.SessionInformation.setInstance(null);
        com.obledor.android.dfcumobile.MobileApplicationClass.getMobileInstance().initSessionKeys();
    }

    /** The last one-time code the bank sent by SMS to the customer's phone, as the phone received it. */
    public static String smsTo(String alias) {
        com.google.gson.JsonElement code = server().bank().customerByAlias(alias).get("_SmsToken");
        return code == null ? null : code.getAsString();
    }

    /** The code the customer's hard token (the key fob the bank gave them) shows now. */
    public static String hardTokenOf(String alias) {
        return stubs.server.Crypto.hardTokenCode(server().bank().customerByAlias(alias).get("_HardTokenSecret").getAsString(),
                System.currentTimeMillis());
    }

    /**
     * Runs the main looper, its clock moving as the real one does (frames, layout and delayed work
     * happen), until the condition holds; false when it did not within the time.
     */
    public static boolean waitUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** The next activity the app started, waiting for it. */
    public static Intent nextStartedActivity(long millis) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        return next[0];
    }

    /** The texts shown on screen, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Saves a picture of the activity's window as a PNG. */
    public static void picture(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
