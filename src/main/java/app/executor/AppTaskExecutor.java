/*
 * Process-wide singleton that runs disk-I/O work, posts to the main thread and checks for the main
 * thread through a delegate TaskExecutor, which starts as a DefaultTaskExecutor. The two static
 * Executor adapters look up the singleton on every command, so they reach whatever delegate it
 * holds at that moment.
 */
package app.executor;

import java.util.concurrent.Executor;

public class AppTaskExecutor extends TaskExecutor {

    private static volatile AppTaskExecutor instance;

    private TaskExecutor defaultImpl;
    private TaskExecutor delegate;

    private AppTaskExecutor() {
        defaultImpl = new DefaultTaskExecutor();
        delegate = defaultImpl;
    }

    public static AppTaskExecutor getInstance() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check inside the lock stops two racing threads from each building an
        // instance.
        if (instance != null) {
            return instance;
        }
        synchronized (AppTaskExecutor.class) {
            if (instance == null) {
                instance = new AppTaskExecutor();
            }
        }
        return instance;
    }

    private static final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            AppTaskExecutor.getInstance().postToMainThread(command);
        }
    };


    private static final Executor diskIOExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            AppTaskExecutor.getInstance().executeOnDiskIO(command);
        }
    };

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        delegate.executeOnDiskIO(runnable);
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        delegate.postToMainThread(runnable);
    }

}
