/*
 * Backs the task executor with a fixed pool of four daemon threads for disk work and a Handler on
 * the main looper for main-thread posts. The Handler is created lazily on the first post, under a
 * lock, so construction does not touch the main looper.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * TaskExecutor on a pool of four daemon threads for disk I/O and the main looper for the main
 * thread.
 */
public class DefaultTaskExecutor extends TaskExecutor {

    private final Object lock = new Object();

    /**
     * Threads are named disk_io_0, disk_io_1 and so on in creation order, and daemon threads do
     * not keep the process alive.
     */
    private final ExecutorService diskIO = Executors.newFixedThreadPool(4, new ThreadFactory() {
        private final AtomicInteger threadId = new AtomicInteger(0);

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            thread.setName("disk_io_" + threadId.getAndIncrement());
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * volatile so a Handler published by one thread is fully visible to the others that read it
     * without the lock.
     */
    private volatile Handler mainHandler;

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        diskIO.execute(runnable);
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        // Double-checked: the unlocked test skips the lock once set, and the second test inside
        // stops two racing threads from both creating a Handler.
        if (mainHandler == null) {
            synchronized (lock) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        mainHandler.post(runnable);
    }

    @Override
    public boolean isMainThread() {
        // Compares threads rather than loopers, so it is true only on the main looper's own
        // thread.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
