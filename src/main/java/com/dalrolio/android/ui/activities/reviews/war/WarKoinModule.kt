package com.dalrolio.android.ui.activities.reviews.war

import com.dalrolio.android.appdata.contributions.ReviewSessionManager
import com.dalrolio.android.services.job.media.PhotoJobsKoinModule
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * What the write-a-review screen gets from Koin besides the app's own: the review session under
 * way, and the photo jobs' dependencies (the photos still on the device are resized and uploaded
 * through the job queue after the review is posted). The screen loads it when it opens.
 */
object WarKoinModule {
    val module = module {
        single { ReviewSessionManager() }
    }

    @JvmStatic
    fun load() {
        if (GlobalContext.getOrNull() == null) {
            startKoin { modules(module) }
        } else {
            loadKoinModules(module)
        }
        PhotoJobsKoinModule.load()
    }
}
