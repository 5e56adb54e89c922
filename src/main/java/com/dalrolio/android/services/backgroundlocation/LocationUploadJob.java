/*
 * A queued job that uploads one location sample and applies the server's reply to the background
 * location manager. On the reply path, a returned geofence sets both the geofence and the update
 * interval from the reply's interval seconds, and no geofence removes the current one. Jobs older
 * than five minutes do nothing. Equality ignores speed, activity type and local time, and failures
 * are retried unless the session token is invalid.
 */
package com.dalrolio.android.services.backgroundlocation;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiException;
import com.dalrolio.android.utils.ApiResultCode;
import com.dalrolio.android.services.backgroundlocation.BackgroundLocationRequest;
import com.dalrolio.android.appdata.webrequests.v2.ApiExceptionV2;
import com.dalrolio.android.builder.EqualsBuilder;
import com.dalrolio.android.builder.HashCodeBuilder;
import com.dalrolio.android.model.network.BackgroundLocationResponse;
import com.dalrolio.android.model.network.YelpGeofence;
import com.dalrolio.android.services.job.YelpJob;

import java.util.concurrent.TimeUnit;

public class LocationUploadJob extends YelpJob {
    /**
     * Five minutes, that is 300000 ms.
     */
    private static final long MAX_RUN_AGE_MILLIS = TimeUnit.MINUTES.toMillis(5);
    private double mLatitude;
    private double mLongitude;
    private float mAccuracy;
    private boolean mIsStationary;
    private Float mSpeed;
    private YelpActivityType mActivityType;
    private String mUserLocalTime;

    public LocationUploadJob(double latitude, double longitude, Float speed, float accuracy, boolean isStationary, YelpActivityType activityType, String userLocalTime) {
        super(new com.path.android.jobqueue.Params(3).b().a());
        this.mLatitude = latitude;
        this.mLongitude = longitude;
        this.mAccuracy = accuracy;
        this.mIsStationary = isStationary;
        this.mSpeed = speed;
        this.mActivityType = activityType;
        this.mUserLocalTime = userLocalTime;
    }

    @Override
    public void onRun() throws Throwable {
        // Uploads that waited in the queue too long are dropped.
        if (getTimeSinceCreation() <= MAX_RUN_AGE_MILLIS) {
            // The request runs blocking on the job's thread, so any exception it throws reaches
            // shouldReRunOnThrowable.
            BackgroundLocationResponse backgroundLocationResponse = (BackgroundLocationResponse) new BackgroundLocationRequest(this.mLatitude, this.mLongitude, this.mSpeed, this.mAccuracy, this.mIsStationary, this.mActivityType, this.mUserLocalTime).executeBlocking();
            BackgroundLocationManager locationManager = AppData.getInstance().getBackgroundLocationManager();
            if (backgroundLocationResponse.hasGeofence()) {
                YelpGeofence nextEvaluation = backgroundLocationResponse.getGeofence();
                // The interval serves both as the geofence's last argument and as the update
                // interval; for example 60 seconds becomes 60000 ms for each.
                locationManager.setGeofence(nextEvaluation.getLatitude(), nextEvaluation.getLongitude(), nextEvaluation.getRadius(), (int) TimeUnit.SECONDS.toMillis((long) backgroundLocationResponse.getIntervalSeconds()));
                locationManager.setUpdateInterval(((long) backgroundLocationResponse.getIntervalSeconds()) * 1000);
                return;
            }
            // With no geofence in the reply, the current one is removed and the update interval is
            // left unchanged.
            locationManager.removeGeofence();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        // Comparing exact classes keeps subclasses from ever equalling this job.
        if (obj.getClass() != getClass()) {
            return false;
        }
        LocationUploadJob job = (LocationUploadJob) obj;
        // Only latitude, longitude, accuracy and the stationary flag are compared, so jobs that
        // differ only in speed, activity type or local time are equal.
        return new EqualsBuilder().append(this.mLatitude, job.mLatitude).append(this.mLongitude, job.mLongitude).append(this.mAccuracy, job.mAccuracy).append(this.mIsStationary, job.mIsStationary).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, keeping hashing consistent with it.
        return new HashCodeBuilder().append(this.mLatitude).append(this.mLongitude).append(this.mAccuracy).append(this.mIsStationary).toHashCode();
    }

    /**
     * Asks for a rerun on any throwable except an invalid session token result from either API
     * exception type.
     */
    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        ApiResultCode code = ApiResultCode.INVALID_SESSION_TOKEN;
        boolean invalidSession = throwable instanceof ApiException && ((ApiException) throwable).getResultCode() == code
                || throwable instanceof ApiExceptionV2 && ((ApiExceptionV2) throwable).getResultCode() == code;
        return !invalidSession;
    }
}
