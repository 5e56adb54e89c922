/*
 * Queued job that sends a batch of locations, optionally with wifi scans and connection history,
 * to the backend through BltRepository. It passes the returned latitude, longitude, radius and
 * duration on to the app's bltManager. Jobs older than DEFAULT_MAX_AGE are dropped without
 * sending. A failed run is retried only for one specific API result code.
 */
package com.dalrolio.android.services.job.location

import com.birbit.android.jobqueue.Params
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import com.dalrolio.android.apis.mobileapi.models.PostLocationUpdateV3ResponseData
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.ml.BltRepository
import com.dalrolio.android.model.network.v2.WifiScan
import com.dalrolio.android.model.network.v2.Location
import com.dalrolio.android.appdata.webrequests.v2.ApiExceptionV2 as ClaimError
import com.dalrolio.android.services.job.YelpJob
import com.dalrolio.android.util.YelpLog
import com.dalrolio.android.utils.ApiResultCode

/**
 * Being a data class, two jobs with equal location and wifi lists compare equal.
 */
data class LocationHistoryUploadV3Job(
    private val locations: List<Location>,
    private val wifiScans: List<WifiScan>?,
    private val wifiConnectionHistory: List<WifiScan>?
) : YelpJob(Params(3).b().a()), KoinComponent {

    companion object

    override fun onRun() {
        // This job may have been sitting on the JobQueue for longer than we would allow it to run.
        if (timeSinceCreation > DEFAULT_MAX_AGE) {
            // Returning normally ends the job as a success, so a stale batch is discarded rather
            // than retried.
            return
        }

        YelpLog.v("BLT-v3", "Reporting locations and wifi to backend.")

        val response: PostLocationUpdateV3ResponseData =
            get<BltRepository>().postLocationUpdateV3(locations, wifiScans, wifiConnectionHistory).a()
        AppData.instance().bltManager.onLocationUpdateResponse(
            response.latitude,
            response.longitude,
            response.radius,
            // Seconds converted to nanoseconds.
            response.durationSeconds?.let { com.dalrolio.android.yx.a.a((it * 1000.0 * 1000.0 * 1000.0).toLong()) }
        )
    }

    override fun shouldReRunOnThrowable(throwable: Throwable): Boolean {
        // This returns true only when the cause is a ClaimError whose result code is
        // NOT_AVAILABLE. A null cause or any other exception type yields false.
        return (throwable.cause as? ClaimError)?.resultCode == ApiResultCode.NOT_AVAILABLE
    }
}
