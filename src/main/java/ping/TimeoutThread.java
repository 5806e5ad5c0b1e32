/*
 * A watchdog thread that starts itself on construction and waits on a one-count latch for up to
 * timeoutMillis. If the latch is not counted down in time, or the wait is interrupted, it calls
 * onTimeout on the target. The target is held weakly, so once it has been collected nothing is
 * notified and timedOut stays false.
 */
package ping;

import com.google.android.gms.common.util.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@VisibleForTesting
final class TimeoutThread extends Thread {
    private final WeakReference<TimedClient> targetRef;
    private final long timeoutMillis;
    /**
     * Callers count this down to cancel the timeout before it fires.
     */
    final CountDownLatch latch;

    boolean timedOut;

    public TimeoutThread(TimedClient target, long timeoutMillis) {
        this.targetRef = new WeakReference<TimedClient>(target);
        this.timeoutMillis = timeoutMillis;
        this.latch = new CountDownLatch(1);
        this.timedOut = false;
        start();
    }

    private final void notifyTimeout() {
        TimedClient target = this.targetRef.get();
        if (target != null) {
            target.onTimeout();
            this.timedOut = true;
        }
    }

    @Override
    public final void run() {
        try {
            if (!this.latch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                notifyTimeout();
            }
        } catch (InterruptedException e) {
            notifyTimeout();
        }
    }
}
