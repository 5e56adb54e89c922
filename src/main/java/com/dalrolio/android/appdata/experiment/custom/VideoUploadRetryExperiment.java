/*
 * Defines an experiment named by a string key whose cohorts are enum constants; the base
 * constructor receives that key, the Cohort class and status_quo_5.
 */
package com.dalrolio.android.appdata.experiment.custom;

import com.dalrolio.android.appdata.experiment.Experiment;

public class VideoUploadRetryExperiment extends Experiment<VideoUploadRetryExperiment.Cohort> {
    public VideoUploadRetryExperiment() {
        super("mobile_android_video_upload_retry", Cohort.class, Cohort.status_quo_5);
    }

    // Each cohort carries the number of upload retries it allows.
    public enum Cohort {
        /**
         * A retry count of zero means this cohort allows no upload retries at all.
         */
        retries_0(0),
        status_quo_5(5),
        retries_10(10),
        retries_15(15),
        retries_20(20),
        retries_30(30);

        public final int retryCount;

        Cohort(int retryCount) {
            this.retryCount = retryCount;
        }
    }
}
