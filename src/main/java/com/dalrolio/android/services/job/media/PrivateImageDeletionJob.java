/*
 * Background job that deletes expired private images. launchJob enqueues a new instance with
 * persistent params and a fixed group id. onRun throws when the deletion reports failure, which
 * leaves the outcome to the job manager, and onCancel logs a remote error.
 */
package com.dalrolio.android.services.job.media;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.BaseAppData;
import com.dalrolio.android.jobqueue.JobParams;
import com.dalrolio.android.privateimages.PrivateImageStore;
import com.dalrolio.android.services.job.YelpJob;
import com.dalrolio.android.util.YelpLog;

public class PrivateImageDeletionJob extends YelpJob {

    private static JobParams createParams() {
        JobParams params = new JobParams(1);
        // Persistent, with all instances sharing one group id.
        params.persistent = true;
        params.groupId = "PrivateImageDeletionJob";
        return params;
    }

    public static void launchJob() {
        AppData.instance().getJobManager().addJob(new PrivateImageDeletionJob());
    }

    public PrivateImageDeletionJob() {
        super(createParams());
    }

    @Override
    public void onCancel() {
        YelpLog.remoteError("PrivateImageDeletionJob", "Some expired private images were not deleted!");
    }

    @Override
    public void onRun() throws Throwable {
        super.onRun();
        boolean success = PrivateImageStore.deleteExpiredImages();
        if (!success) {
            // Throwing rather than returning hands the failure back to the job manager; only
            // success is logged locally.
            throw new Exception("Some expired private images were not deleted!");
        }
        else {
            BaseAppData.log("PrivateImageDeletionJob", "Finished removing expired private image files.");
        }
    }
}
