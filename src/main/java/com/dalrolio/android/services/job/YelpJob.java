package com.dalrolio.android.services.job;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.dalrolio.android.jobqueue.JobParams;
import com.dalrolio.android.util.YelpLog;

/**
 * The base of the app's background jobs on the job queue that AppData holds: a job runs in
 * onRun, says in shouldReRunOnThrowable whether a failure is worth another run, and hears in
 * onCancel that it was given up.
 */
public abstract class YelpJob extends Job {

    private final long mCreatedAt = System.currentTimeMillis();

    protected YelpJob(Params params) {
        super(params);
    }

    protected YelpJob(JobParams params) {
        this(params.toParams());
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        YelpLog.v(getClass().getSimpleName(), "Running job " + getId());
    }

    /** Milliseconds since the job was made. */
    public long getTimeSinceCreation() {
        return System.currentTimeMillis() - mCreatedAt;
    }

    /** Whether a run that failed with the throwable should be retried (up to the retry limit). */
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        return true;
    }

    /** The job was given up: its retries ran out or a failure was not worth another run. */
    public void onCancel() {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return shouldReRunOnThrowable(throwable) ? RetryConstraint.RETRY : RetryConstraint.CANCEL;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        onCancel();
    }

    /** When the job was made, in milliseconds since the epoch. */
    public long getCreationTimeMillis() {
        return mCreatedAt;
    }
}
