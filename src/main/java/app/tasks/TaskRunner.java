package app.tasks;

/**
 * Runs a task and returns its result.
 */
public interface TaskRunner {
    public <T> T execute(Task<T> asyncTask);

    /**
     * A unit of work that produces one value of type T for the runner.
     */
    interface Task<T> {
        T execute();
    }
}
