package util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs small jobs off the calling thread, one after another, on one background thread.
 */
public final class TaskRunner {

    /**
     * One thread runs the tasks in submission order, never two at once.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "bqsdk-task-runner");
        // The thread is a daemon, so queued or running work never keeps the JVM from exiting.
        thread.setDaemon(true);
        return thread;
    });

    private TaskRunner() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
