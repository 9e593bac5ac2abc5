/*
 * Wraps a task so that it runs only after its thread drops to background priority.
 */
package app.background;

import android.os.Process;

public final class PriorityRunnable implements Runnable {
    public final Runnable task;

    public PriorityRunnable(Runnable runnable) {
        task = runnable;
    }

    @Override
    public final void run() {
        // The priority stays lowered for this thread after the task returns.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        task.run();
    }
}
