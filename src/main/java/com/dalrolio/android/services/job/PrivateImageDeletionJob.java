/*
 * Queues a background job that deletes expired images from private storage. onRun throws when any
 * expired image was left behind, so the queue sees the run as failed. onCancel then reports that
 * failure remotely.
 */
package com.dalrolio.android.services.job;

import com.birbit.android.jobqueue.Params;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.util.PrivateStorage;
import com.dalrolio.android.util.YelpLog;

public class PrivateImageDeletionJob extends YelpJob {
    public static void launchJob() {
        // The private constructor makes this the only way to create the job.
        AppData.getInstance().jobQueue.addJob(new PrivateImageDeletionJob());
    }

    private static Params createJobParams() {
        // The Params constructor takes the job priority, here 1.
        Params jobParams = new Params(1);
        jobParams.d = true;
        jobParams.b = PrivateImageDeletionJob.class.getSimpleName();
        return jobParams;
    }

    private PrivateImageDeletionJob() {
        super(createJobParams());
    }

    @Override
    public void onRun() throws Throwable {
        super.onRun();
        // Throwing instead of returning quietly is what marks this run as failed to the queue.
        if (PrivateStorage.deleteExpiredImages()) {
            AppData.log(PrivateImageDeletionJob.class.getSimpleName(), "Finished removing expired private image files.");
        } else {
            throw new Exception("Some expired private images were not deleted!");
        }
    }

    @Override
    public void onCancel() {
        YelpLog.remoteError(PrivateImageDeletionJob.class.getSimpleName(), "Some expired private images were not deleted!");
    }
}
