/*
 * Queues and runs a persistent background job that uploads analytics metrics. launchJob copies the
 * metric list and, on a background scheduler, builds the job and adds it to the app's job manager.
 * The constructor serializes the metrics to a JSON string right away, so the job keeps only that
 * string and the cache file. onRun skips the upload when the string is an empty JSON array;
 * otherwise it sends the string with the cache file attached and then deletes that file.
 */
package com.dalrolio.android.services.job;

import com.birbit.android.jobqueue.Params;
import com.dalrolio.android.analytics.BaseAnalytic;
import com.dalrolio.android.appdata.BaseAppData;
import com.dalrolio.android.network.core.MetricsManager;
import com.dalrolio.android.network.core.MetricsUploadRequest;
import com.dalrolio.android.schedulers.SchedulerProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import io.reactivex.rxjava3.core.Single;

public class MetricsUploadJob extends YelpJob {

    private final String mMetricsAsString;
    private final File mCacheMetricsFile;

    public static void launchJob(final List<BaseAnalytic> metrics, final File cacheMetricsFile) {
        // The copy keeps later changes by the caller out of the job, and any error while building
        // or adding the job is dropped.
        Single.just(new ArrayList<BaseAnalytic>(metrics))
                .subscribeOn(SchedulerProvider.getInstance().background())
                .subscribe(metricsList -> {
                        BaseAppData.getInstance().getJobManager().addJob(new MetricsUploadJob(metricsList, cacheMetricsFile));
                }, throwable -> {
                        // Errors are ignored.
                });
    }

    private MetricsUploadJob(final List<BaseAnalytic> metrics,
                             final File cacheMetricsFile) {
        // Priority 2. The job waits for network, is persisted across restarts, and shares one
        // group, so these uploads run one at a time.
        super(
            new Params(2).requireNetwork().persist().groupBy("MetricsUploadJob")
        );
        mMetricsAsString = MetricsManager.toJsonString(metrics, false, null);
        mCacheMetricsFile = cacheMetricsFile;
    }

    @Override
    public void onRun() throws Throwable {
        super.onRun();

        BaseAppData.log("MetricsUploadJob", "Started running MetricsUploadJob");

        // new JSONArray().toString() is "[]", so the request is skipped when the serialized
        // metrics are exactly an empty array.
        if (!new JSONArray().toString().equals(mMetricsAsString)) {
            final MetricsUploadRequest metricsUploadRequest = new MetricsUploadRequest(BaseAppData.getInstance().getHttpClient(), mMetricsAsString, null);
            metricsUploadRequest.setCacheFile(mCacheMetricsFile);

            metricsUploadRequest.execute();

            // The file is deleted only after execute returns normally; if execute throws, the file
            // stays in place.
            if (mCacheMetricsFile != null && mCacheMetricsFile.exists()) {
                mCacheMetricsFile.delete();
            }
        }
    }
}
