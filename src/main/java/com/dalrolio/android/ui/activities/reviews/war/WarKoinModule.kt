package com.dalrolio.android.ui.activities.reviews.war

import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.contributions.ReviewSessionManager
import com.dalrolio.android.injection.ResizeJobDependency
import com.dalrolio.android.support.PhotoUploadTracker
import com.birbit.android.jobqueue.JobManager
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * What the write-a-review screen gets from Koin besides the app's own: the review session under
 * way, where the photos being uploaded come from, and the app's job queue (the photos still on the
 * device are resized and uploaded through it after the review is posted). The screen loads it when it opens.
 */
object WarKoinModule {
    val module = module {
        single { ReviewSessionManager() }
        single { PhotoUploadTracker() }
        factory<JobManager> { AppData.instance().jobManager }
        factory { ResizeJobDependency(get(), get()) }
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
