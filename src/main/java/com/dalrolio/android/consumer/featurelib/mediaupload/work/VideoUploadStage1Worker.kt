package com.dalrolio.android.consumer.featurelib.mediaupload.work

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.Data
import androidx.work.rxjava3.RxWorker
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.consumer.featurelib.mediaupload.util.VideoUploadUtils
import com.dalrolio.android.consumer.featurelib.mediaupload.util.VideoUploadUtils.VideoUploadInfo
import com.dalrolio.android.services.VideoUploadService.UploadStep
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn
import io.reactivex.rxjava3.schedulers.Schedulers
import com.dalrolio.android.mediaupload.VideoUploadStage1Dependency
import java.util.concurrent.Callable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * WorkManager runs this worker, and createWork builds the Rx chain that produces its Result.
 */
class VideoUploadStage1Worker(context: Context, workerParams: WorkerParameters) :
    RxWorker(context, workerParams), KoinComponent {

    /**
     * Resolved from Koin on first use and guarded by a lock, so concurrent callers share one
     * instance.
     */
    val koinDependency: VideoUploadStage1Dependency by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    override fun createWork(): Single<Result> {
        return SingleOnErrorReturn(
            SingleFromCallable(Callable { requestUploadUrl() }).subscribeOn(Schedulers.io()),
            Function { _: Throwable -> onUploadUrlFailed() },
            null
        )
    }

    /** The upload this run reads from its input, once read. */
    private var uploadInfo: VideoUploadInfo? = null

    /**
     * Asks the API where the video goes and hands the upload, with the API's answer, to the next
     * stage. A video the API already has ends the upload: the next stage doesn't run.
     */
    private fun requestUploadUrl(): Result {
        val dependency = koinDependency
        val info = dependency.videoUploadInfoAdapter.fromJson(inputData.getString(VideoUploadUtils.VIDEO_UPLOAD_INFO_KEY)!!)!!
            .copy(workerStartTimeMillis = dependency.clock.currentTimeMillis())
        uploadInfo = info
        val response = dependency.requestUploadUrl(info)
        if (response.isDuplicate) {
            dependency.metricsManager.logIri(EventIri.UploadVideoDuplicate,
                VideoUploadUtils.analyticsParams(info, dependency.clock.currentTimeMillis()))
            return Result.failure()
        }
        val next = info.copy(videoUploadUrlPayload = response)
        return Result.success(Data.Builder()
            .putString(VideoUploadUtils.VIDEO_UPLOAD_INFO_KEY, dependency.videoUploadInfoAdapter.toJson(next)).build())
    }

    /** A failed ask is logged and tried again, three times at most; an input that is no upload fails at once. */
    private fun onUploadUrlFailed(): Result {
        val info = uploadInfo ?: return Result.failure()
        val dependency = koinDependency
        val params = VideoUploadUtils.analyticsParams(info, dependency.clock.currentTimeMillis())
        params["step"] = UploadStep.UPLOAD_URL.iriValue
        dependency.metricsManager.logIri(EventIri.UploadVideoFailure, params)
        return if (runAttemptCount < VideoUploadUtils.MAX_RETRIES) Result.retry() else Result.failure()
    }
}
