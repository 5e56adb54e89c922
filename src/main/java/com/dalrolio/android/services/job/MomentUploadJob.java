package com.dalrolio.android.services.job;

import com.birbit.android.jobqueue.Params;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ShareMomentRequest;
import com.dalrolio.android.appdata.webrequests.MomentUploadRequest;
import android.util.ArrayMap;
import com.dalrolio.android.model.enums.ShareType;
import com.dalrolio.android.model.network.Moment;
import com.dalrolio.android.model.network.MomentSource;

import java.util.List;

/**
 * Background job that uploads one image as a Moment tied to a check-in, then runs any extra share
 * requests for that check-in.
 */
public class MomentUploadJob extends YelpJob {

    // file path to the moment image
    private final String mImageFilePath;

    // businessId owning the moment
    private final String mBusinessId;

    // share types to run after the Moment has been uploaded
    private final List<ShareType> mShareTypes;

    // checkin id associated with the Moment.
    private final String mCheckInId;

    public static void launchJob(final String businessId,
            final String imageFilePath,
            final List<ShareType> additionalShareTypes,
            final String checkInId) {
        AppData.instance().getJobManager().addJobInBackground(new MomentUploadJob(
                businessId, imageFilePath, additionalShareTypes, checkInId));
    }

    private MomentUploadJob(
            final String businessId,
            final String imageFilePath,
            final List<ShareType> additionalShareTypes,
            final String checkInId) {
        // Params has the priority and the "MomentUploadJob" group name; it waits for the
        // network and is kept across restarts.
        super(new Params(1).requireNetwork().persist().groupBy("MomentUploadJob"));
        mBusinessId = businessId;
        mImageFilePath = imageFilePath;
        mShareTypes = additionalShareTypes;
        mCheckInId = checkInId;
    }

    @Override
    public void onRun() throws Throwable {
        AppData.log("MomentUploadJob", "Started: " + mImageFilePath);

        // upload the moment attach to the checkin
        final MomentUploadRequest request = new MomentUploadRequest(
                mImageFilePath,
                mBusinessId,
                mCheckInId,
                null);
        // Runs synchronously on the job thread; if it throws, the analytics event and the share
        // requests below never run.
        final Moment newMoment = request.executeSync();

        // analytics details for the uploaded moment
        final ArrayMap<String, Object> eventDetails = new ArrayMap<String, Object>();
        eventDetails.put("moment_id", newMoment.getId());
        eventDetails.put("business_id", mBusinessId);
        // The source is always recorded as CHECKIN, since this job only uploads Moments attached
        // to a check-in.
        eventDetails.put("source", MomentSource.CHECKIN.getSource());

        AppData.logEvent(EventIri.MomentUploadSuccess, eventDetails);

        // if we have additional ShareTypes (besides the creation of the Moment), run them.
        for (final ShareType shareType : mShareTypes) {
            // Shares are keyed by the check-in id, not the new Moment's id, and each one runs
            // asynchronously without being awaited.
            final ShareMomentRequest additionalShareRequest = new ShareMomentRequest(mCheckInId,
                    shareType, false, null);
            additionalShareRequest.execute();
        }

        AppData.log("MomentUploadJob", "Finished: " + mImageFilePath);
    }

    @Override
    public void onCancel() {
        // Logged only when the job manager cancels the job, not after each failed run.
        AppData.logEvent(EventIri.MomentUploadFailure);
    }
}
