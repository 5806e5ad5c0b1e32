package app.ui;

import android.os.CountDownTimer;

import app.accounts.MenuEntry;
import app.dashboard.dialogs.TimeoutCountDownTimer;
import app.listeners.SessionTimeoutListener;

import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;

import java.util.ArrayList;

/**
 * A process-wide holder of session data. Getters return the stored references, which stay null
 * until they are set.
 */
public class SessionState {

    private boolean active;
    private boolean ready = false;
    private String reference;

    private ResponseGenericItem.ResponseGenericItemResult response;
    protected TimeoutCountDownTimer timer;
    private ArrayList<MenuEntry> entries;

    /**
     * Once an instance exists, a reflective second construction throws. The first construction
     * always passes this check.
     */
    private SessionState() {
        if (instance != null) {
            // to prevent someone from accessing this class by reflection
            throw new RuntimeException("Use getSingleton() method to get the single instance of this class.");
        }
    }

    /**
     * The single instance of this class. This must not be directly accessible.
     */
    private static SessionState instance;

    /**
     * A public getter for the single instance of this class. Ensures that there will
     * only be one single instance of this class as long as the same class loader is
     * used in the JVM (Java Virtual Machine).
     */
    public static SessionState getInstance() {
        if (instance == null) {
            synchronized (SessionState.class) {
                // check again as multiple threads
                // can reach above step
                if (instance == null)
                    instance = new SessionState();
            }
        }

        return instance;
    }

    public ResponseGenericItem.ResponseGenericItemResult getResponse() {
        return response;
    }

    public CountDownTimer getTimer() {
        return timer;
    }

    public String getReference() {
        return reference;
    }

    public ArrayList<MenuEntry> getEntries() {
        return entries;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isReady() {
        return ready;
    }

    public void setResponse(ResponseGenericItem.ResponseGenericItemResult response) {
        this.response = response;
    }

    /**
     * Cancels any running timer first, so only one countdown ticks at a time; the tick interval is
     * one second. This method does not call start() on the new timer.
     */
    public CountDownTimer startTimer(long timeout, SessionTimeoutListener tickListener, BaseActivity ctx) {

        if (timer != null) timer.cancel();

        timer = new TimeoutCountDownTimer(timeout, 1000L, tickListener, ctx);

        return timer;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setEntries(ArrayList<MenuEntry> entries) {
        this.entries = entries;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
