package com.dalrolio.android.consumer.featurelib.mediaupload.work

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.dalrolio.android.in1.r
import com.dalrolio.android.in1.w
import com.dalrolio.android.in1.y
import com.dalrolio.android.mediaupload.VideoUploadStage1Dependency
import com.dalrolio.android.mediaupload.l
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

    override fun createWork(): y<Result> {
        return w(
            r(com.dalrolio.android.bq0.l(this, 1)).o(com.dalrolio.android.sn1.a.c_3),
            l(this),
            null
        )
    }
}
