package com.dalrolio.android.util;

import android.os.AsyncTask;

/**
 * A task run off the main thread; its tasks run side by side, not one after another.
 */
public abstract class YelpAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> executeTask(Params... params) {
        return executeOnExecutor(THREAD_POOL_EXECUTOR, params);
    }
}
