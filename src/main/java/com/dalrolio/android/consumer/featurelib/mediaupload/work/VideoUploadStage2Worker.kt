package com.dalrolio.android.consumer.featurelib.mediaupload.work

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.WorkerParameters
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
import java.io.File
import java.util.concurrent.Callable
import com.dalrolio.android.videoupload.VideoUploadStage2Dependency
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class VideoUploadStage2Worker(context: Context, workerParams: WorkerParameters) :
    RxWorker(context, workerParams), KoinComponent {

    /**
     * Resolved from Koin on first use under a lock; construction never touches Koin.
     */
    val koinDependency: VideoUploadStage2Dependency by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }

    /**
     * Lint check-result warnings are suppressed for this method.
     */
    @SuppressLint("CheckResult")
    override fun createWork(): Single<Result> {
        // The work is built from the worker itself and subscribed on the IO scheduler.
        return SingleOnErrorReturn(
            SingleFromCallable(Callable { uploadVideo() }).subscribeOn(Schedulers.io()),
            Function { _: Throwable -> onUploadFailed() },
            null
        )
    }

    /** The upload this run reads from its input, once read, and the step it is at. */
    private var uploadInfo: VideoUploadInfo? = null
    private var step = UploadStep.UPLOAD_TO_S3

    /**
     * Puts the video where the first stage's answer said, marks it uploaded with its caption, and
     * deletes the local file once the API has it.
     */
    private fun uploadVideo(): Result {
        val dependency = koinDependency
        val info = dependency.videoUploadInfoAdapter.fromJson(inputData.getString(VideoUploadUtils.VIDEO_UPLOAD_INFO_KEY)!!)!!
            .copy(workerStartTimeMillis = dependency.clock.currentTimeMillis())
        val payload = info.videoUploadUrlPayload!!
        uploadInfo = info
        step = UploadStep.UPLOAD_TO_S3
        dependency.uploadVideo(payload, File(info.videoFilePath))
        step = UploadStep.MARK_UPLOAD_COMPLETE
        dependency.markUploadComplete(info, payload)
        dependency.metricsManager.logIri(EventIri.UploadVideoSuccess,
            VideoUploadUtils.analyticsParams(info, dependency.clock.currentTimeMillis()))
        File(info.videoFilePath).delete()
        return Result.success()
    }

    /**
     * A failed step is logged and the stage tried again, three times at most, the video kept for it;
     * an input that is no upload fails at once.
     */
    private fun onUploadFailed(): Result {
        val info = uploadInfo ?: return Result.failure()
        val dependency = koinDependency
        val params = VideoUploadUtils.analyticsParams(info, dependency.clock.currentTimeMillis())
        params["step"] = step.iriValue
        dependency.metricsManager.logIri(EventIri.UploadVideoFailure, params)
        return if (runAttemptCount < VideoUploadUtils.MAX_RETRIES) Result.retry() else Result.failure()
    }
}
