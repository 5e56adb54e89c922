package com.dalrolio.android.services.job.media

import com.birbit.android.jobqueue.JobManager
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.injection.ResizeJobDependency
import com.dalrolio.android.support.PhotoUploadTracker
import com.dalrolio.android.upload.PhotoUploadConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * What the business photo jobs get from Koin: the app's job queue, where the photos being
 * uploaded come from, the resize job's dependency and where an upload's follow-up requests run.
 * A screen that queues the jobs loads it.
 */
object PhotoJobsKoinModule {
    val module = module {
        single { PhotoUploadTracker() }
        factory<JobManager> { AppData.instance().jobManager }
        factory { ResizeJobDependency(get(), get()) }
        single { PhotoUploadConfig(Schedulers.io(), AndroidSchedulers.mainThread()) }
    }

    @JvmStatic
    fun load() {
        if (GlobalContext.getOrNull() == null) {
            startKoin { modules(module) }
        } else {
            loadKoinModules(module)
        }
    }
}
