package listeners;

import com.dalladex.birdphotoeditor.SecondActivity;

import java.util.concurrent.ExecutorService;

/**
 * Runs on the main screen's single-thread executor and shuts that executor down; it touches no
 * view, as it runs off the main thread.
 */
public final class BackgroundTask implements Runnable {
    public final SecondActivity activity;
    public final ExecutorService executor;
    public final int kind;

    public BackgroundTask(SecondActivity activity, ExecutorService executor, int kind) {
        this.activity = activity;
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public final void run() {
        executor.shutdown();
    }
}
