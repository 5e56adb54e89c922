package com.dalrolio.android.appdata;

import java.util.concurrent.Executor;

/**
 * The app's background jobs: each job handed in runs once, on the queue's executor.
 */
public class JobQueue {
    private final Executor executor;

    public JobQueue(Executor executor) {
        this.executor = executor;
    }

    public void add(Runnable job) {
        executor.execute(job);
    }
}
