/*
 * Queues a persisted, network-requiring background job that uploads one image as a moment for a
 * business and check-in, then shares that check-in. launchJob builds the job and hands it to the
 * app's job manager, and the constructor takes its scheduling settings from createJobBuilder.
 * onRun works synchronously: it uploads, logs a success event carrying the returned moment id,
 * then sends one share request per requested share type. onCancel logs a failure event instead.
 */
package com.dalrolio.android.network.util;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.BaseYelpApplication;
import com.dalrolio.android.collection.ParamsMap;
import com.dalrolio.android.jobs.JobBuilder;
import com.dalrolio.android.model.moments.network.MomentSource;
import com.dalrolio.android.model.enums.ShareType;
import com.dalrolio.android.moments.MomentSummary;
import com.dalrolio.android.moments.MomentUploadResult;
import com.dalrolio.android.network.core.MetricsManager;
import com.dalrolio.android.requests.CheckInShare;
import com.dalrolio.android.requests.MomentUploadRequest;
import com.dalrolio.android.services.job.YelpJob;

import java.util.List;

public class MomentUploadJob extends YelpJob {
    private static final String TAG = "MomentUploadJob";

    // Priority 1, network required, persisted, grouped under the job's tag.
    private static JobBuilder createJobBuilder() {
        JobBuilder builder = new JobBuilder(1);
        builder.requireNetwork();
        builder.persistent = true;
        builder.groupId = TAG;
        return builder;
    }

    public static void launchJob(String businessId, String imageFilePath, List<ShareType> shareTypes, String checkinId) {
        AppData.getInstance().getJobManager().addJob(new MomentUploadJob(businessId, imageFilePath, shareTypes, checkinId));
    }

    public final String mBusinessId;
    public final String mCheckInId;
    public final String mImageFilePath;
    public final List<ShareType> mShareTypes;

    public MomentUploadJob(String businessId, String imageFilePath, List<ShareType> shareTypes, String checkinId) {
        super(createJobBuilder());
        mBusinessId = businessId;
        mImageFilePath = imageFilePath;
        mShareTypes = shareTypes;
        mCheckInId = checkinId;
    }

    @Override
    public void onCancel() {
        ((MetricsManager) AppData.getInstance().getMetricsManager()).logEvent(EventIri.MomentUploadFailure);
    }

    @Override
    public void onRun() throws Throwable {
        BaseYelpApplication.log(TAG, "Started: " + mImageFilePath);
        // fetchSync blocks until the upload answers; if it throws, onRun stops here, so no success
        // event is logged and no share is sent.
        MomentSummary momentSummary = (MomentUploadResult) new MomentUploadRequest(mImageFilePath, mBusinessId, mCheckInId).fetchSync();

        ParamsMap<String, Object> extras = new ParamsMap<>();
        extras.put("moment_id", momentSummary.id);
        extras.put("business_id", mBusinessId);
        // The source is always the check-in source, whichever caller launched the job.
        extras.put("source", MomentSource.CHECKIN.getSource());
        ((MetricsManager) AppData.getInstance().getMetricsManager()).trackEvent(EventIri.MomentUploadSuccess, null, extras);

        // An empty list sends no shares, and a null list throws here after the success event was
        // already logged. Shares go out in list order, and if one call throws, the later share
        // types are not attempted.
        for (ShareType shareType : mShareTypes) {
            new CheckInShare(mCheckInId, shareType, false, null).executeSync();
        }

        BaseYelpApplication.log(TAG, "Finished: " + mImageFilePath);
    }
}
