/*
 * Turns a location fix into a queued upload job and, when the job runs, reports the fix to the
 * backend and applies the region in the reply to the BLT service. launchJob copies everything the
 * request needs into the job, whose params require network and are persistent. onRun skips jobs
 * older than BltLocationLogger.MAX_JOB_AGE, sends a LocationReportRequest synchronously, then
 * clears or updates the region.
 */
package com.dalrolio.android.services.job;

import android.location.Location;

import com.dalrolio.android.jobqueue.JobParams;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.datetime.DateConverter;
import com.dalrolio.android.appdata.webrequests.ApiException;
import com.dalrolio.android.model.network.LocationReportResponse;
import com.dalrolio.android.network.LocationReportRequest;
import com.dalrolio.android.services.BltService;
import com.dalrolio.android.services.blt.YelpActivityType;
import com.dalrolio.android.util.YelpLog;
import com.dalrolio.android.utils.ApiResultCode;

import java.util.Date;

public class LocationUploadV2Job extends YelpJob {
    private double mLatitude;
    private double mLongitude;
    private float mAccuracy;
    private boolean mIsStationary;
    private YelpActivityType mActivityType;
    /**
     * Boxed so that null can record a fix without a speed; it is passed to the request as is.
     */
    private Float mSpeed;
    private String mUserLocalTime;

    public static void launchJob(final Location location,
            YelpActivityType yelpActivityType, boolean stationary) {
        YelpLog.v("BLT-v2", "Creating job to report location to backend.");
        // Formatted from the fix's own time rather than the current time, so a job that runs late
        // still reports when the location was taken.
        String timestamp = DateConverter.formatLocalTime(new Date(location.getTime()));

        Float speed = null;
        if (location.hasSpeed()) {
            speed = location.getSpeed();
        }

        AppData.instance().getJobManager().addJobInBackground(
                new LocationUploadV2Job(location.getLatitude(), location.getLongitude(), speed,
                        location.getAccuracy(), stationary, yelpActivityType, timestamp));
        BltLocationLogger.logLocation("BLT-v2", location);
    }

    LocationUploadV2Job(double latitude, double longitude, Float speed, float accuracy,
            boolean isStationary, YelpActivityType yelpActivityType, String userLocalTime) {
        super(createJobParams().requireNetwork());
        mLatitude = latitude;
        mLongitude = longitude;
        mAccuracy = accuracy;
        mIsStationary = isStationary;
        mSpeed = speed;
        mActivityType = yelpActivityType;
        mUserLocalTime = userLocalTime;
    }

    private static JobParams createJobParams() {
        JobParams params = new JobParams(3);
        params.persistent = true;
        return params;
    }

    @Override
    public void onRun() throws Throwable {
        long timeSinceCreation = getTimeSinceCreation();
        // A stale fix is dropped without any request by returning early; nothing is thrown.
        if (timeSinceCreation > BltLocationLogger.MAX_JOB_AGE) {
            return;
        }

        LocationReportRequest request =
                new LocationReportRequest(mLatitude, mLongitude, mSpeed, mAccuracy, mIsStationary,
                        mActivityType, mUserLocalTime);

        // An exception from the request leaves onRun before the region is touched, so the BLT
        // service keeps its previous region.
        LocationReportResponse response = request.executeSync();

        BltService bltService = AppData.instance().getBltService();
        if (!response.hasRegion()) {
            bltService.clearRegion();
        } else {
            // The region's double values are narrowed to float for the service; the threshold is
            // passed unchanged.
            bltService.updateRegion((float) response.getRegion().getLatitude(),
                    (float) response.getRegion().getLongitude(),
                    (float) response.getRegion().getRadius(), response.getThreshold());
        }
    }

    @Override
    public boolean shouldReRunOnThrowable(final Throwable throwable) {
        // Any throwable that is not an ApiException asks for a rerun; an ApiException asks for one
        // unless its result code is INVALID_SESSION_TOKEN.
        if (!(throwable instanceof ApiException)) {
            return true;
        }
        ApiException apiErrorException = (ApiException) throwable;
        return apiErrorException.getResultCode() != ApiResultCode.INVALID_SESSION_TOKEN;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        // Exact class comparison, so an instance of a subclass never equals this job.
        if (o.getClass() != getClass()) {
            return false;
        }
        LocationUploadV2Job rhs = (LocationUploadV2Job) o;
        // Only latitude, longitude, accuracy and the stationary flag count, so two jobs for the
        // same spot with different speed, activity type or local time compare equal.
        return new org.apache.commons.lang3.builder.EqualsBuilder().append(mLatitude, rhs.mLatitude).append(mLongitude, rhs.mLongitude)
                .append(mAccuracy, rhs.mAccuracy).append(mIsStationary, rhs.mIsStationary).isEquals();
    }

    @Override
    public int hashCode() {
        // Built from the same four fields as equals, so equal jobs hash alike.
        return new org.apache.commons.lang3.builder.HashCodeBuilder().append(mLatitude).append(mLongitude).append(mAccuracy).append(mIsStationary).toHashCode();
    }
}
