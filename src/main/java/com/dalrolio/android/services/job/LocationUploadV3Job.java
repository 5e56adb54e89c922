/*
 * Queued background job that uploads a batch of locations and passes the server response to the
 * location upload manager. launchJob ignores empty batches and queues the rest. A run that starts
 * after LocationJobUtils.maxJobAge does nothing. After a failure, retrying depends on
 * LocationJobUtils.shouldRetry. Jobs are equal when their location lists are equal.
 */
package com.dalrolio.android.services.job;

import com.birbit.android.jobqueue.Params;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.objectutil.EqualityHelper;
import com.dalrolio.android.objectutil.HashCodeHelper;
import com.dalrolio.android.model.network.v2.Location;
import com.dalrolio.android.model.network.v2.LocationUploadRequest;
import com.dalrolio.android.model.network.v2.LocationUploadResponse;
import com.dalrolio.android.util.YelpLog;

import java.io.IOException;
import java.util.List;

public class LocationUploadV3Job extends YelpJob {
    private List<Location> mLocations;

    /**
     * locations must be non-null; an empty list queues nothing.
     */
    public static void launchJob(List<Location> locations) {
        if (!locations.isEmpty()) {
            YelpLog.v("BLT-v3", "Creating job to report locations to backend.");
            LocationJobUtils.logLocations("BLT-v3", locations);
            AppData.instance().getJobManager().addJob(new LocationUploadV3Job(locations));
        }
    }

    private LocationUploadV3Job(List<Location> locations) {
        super(new Params(3).b().a());
        this.mLocations = locations;
    }

    @Override
    public void onRun() throws IOException {
        // Stale jobs finish quietly without uploading, so their locations are discarded.
        if (getTimeSinceCreation() <= LocationJobUtils.maxJobAge) {
            YelpLog.v("BLT-v3", "Reporting locations to backend.");
            // execute blocks until the response arrives. An IOException is handed to the queue's
            // retry check instead of being caught here.
            AppData.instance().getLocationUploadManager().onUploadResponse((LocationUploadResponse) AppData.instance().getApiClient().request(new LocationUploadRequest(this.mLocations)).execute().getResponse());
        }
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        return LocationJobUtils.shouldRetry(throwable);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Equality rests only on the location list, matching hashCode, which hashes that same list
        // with seeds 17 and 37.
        return new EqualityHelper().append(this.mLocations, ((LocationUploadV3Job) o).mLocations).isEqual();
    }

    @Override
    public int hashCode() {
        return new HashCodeHelper(17, 37).append(this.mLocations).toHashCode();
    }
}
