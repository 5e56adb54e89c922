/*
 * Queued background job that uploads a batch of locations, with optional Wi-Fi scans, and passes
 * the server response to the location upload manager. launchJob is the entry point: it drops empty
 * location batches and queues the rest. When the job runs, it does nothing if it is older than
 * LocationJobUtils.maxJobAge. Whether a failed run retries is decided by
 * LocationJobUtils.shouldRetry. Equality and hash code use only the locations, so two jobs with
 * equal locations but different scans compare equal.
 */
package com.dalrolio.android.services.job;

import com.birbit.android.jobqueue.Params;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.objectutil.EqualityHelper;
import com.dalrolio.android.objectutil.HashCodeHelper;
import com.dalrolio.android.model.network.v2.Location;
import com.dalrolio.android.model.network.v2.LocationUploadRequest;
import com.dalrolio.android.model.network.v2.LocationUploadResponse;
import com.dalrolio.android.model.network.v2.WifiScan;
import com.dalrolio.android.util.YelpLog;

import java.io.IOException;
import java.util.List;

public class LocationAndWifiUploadV3Job extends YelpJob {
    private List<Location> mLocations;
    private List<WifiScan> mWifiScans;

    /**
     * locations must be non-null because isEmpty is called on it; wifiScans may be null.
     */
    public static void launchJob(List<Location> locations, List<WifiScan> wifiScans) {
        if (!locations.isEmpty()) {
            YelpLog.v("BLT-v3", "Creating job to report locations and wifi to backend.");
            LocationJobUtils.logLocations("BLT-v3", locations);
            AppData.instance().getJobManager().addJob(new LocationAndWifiUploadV3Job(locations, wifiScans));
        }
    }

    private LocationAndWifiUploadV3Job(List<Location> locations, List<WifiScan> wifiScans) {
        super(new Params(3).b().a());
        this.mLocations = locations;
        // An empty scan list is stored as null, so the request receives null instead of an empty
        // list.
        if (wifiScans != null && !wifiScans.isEmpty()) {
            this.mWifiScans = wifiScans;
        }
    }

    @Override
    public void onRun() throws IOException {
        // A job past the maximum age returns without error, so its batch is dropped rather than
        // retried.
        if (getTimeSinceCreation() <= LocationJobUtils.maxJobAge) {
            YelpLog.v("BLT-v3", "Reporting locations and wifi to backend.");
            // The request runs synchronously on the job's thread. An IOException from execute
            // propagates to the queue, which then asks shouldReRunOnThrowable whether to run
            // again.
            AppData.instance().getLocationUploadManager().onUploadResponse((LocationUploadResponse) AppData.instance().getApiClient().request(new LocationUploadRequest(this.mLocations, this.mWifiScans)).execute().getResponse());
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
        // Wi-Fi scans are left out of the comparison, which keeps equals consistent with hashCode.
        return new EqualityHelper().append(this.mLocations, ((LocationAndWifiUploadV3Job) o).mLocations).isEqual();
    }

    @Override
    public int hashCode() {
        return new HashCodeHelper(17, 37).append(this.mLocations).toHashCode();
    }
}
