package com.dalrolio.android.consumer.featurelib.mediaupload.work

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.dalrolio.android.in1.r
import com.dalrolio.android.in1.w
import com.dalrolio.android.in1.y
import com.dalrolio.android.mediaupload.m
import com.dalrolio.android.mediaupload.n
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
    override fun createWork(): y<Result> {
        // The work is built from the worker itself and subscribed on the scheduler passed to o.
        return w(
            r(m(this, 0)).o(com.dalrolio.android.sn1.a.c_3),
            n(this),
            null
        )
    }
}
