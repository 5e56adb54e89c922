package com.dalrolio.android.checkins.ui.checkin.reviewsatcheckin

import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.businesscache.BusinessCache
import com.dalrolio.android.captions.CaptionEditorRouter
import com.dalrolio.android.checkinapi.CheckInApi
import com.dalrolio.android.checkinnotifier.CheckInNotifier
import com.dalrolio.android.featuregate.FeatureGate
import com.dalrolio.android.location.LocationStatus
import com.dalrolio.android.mediauploader.MediaUploader
import com.dalrolio.android.mediauploadrouting.MediaUploadManager
import com.dalrolio.android.reviewservice.ReviewsService
import com.dalrolio.android.services.job.media.PhotoJobsKoinModule
import com.dalrolio.android.tracking.LoadingTracker
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * What the revamped check-in's presenter gets from Koin besides the app's own: the check-in, the
 * location check, the review drafts, the media uploads (through the photo jobs' queue), the
 * businesses loaded, and its feature gate, which nothing turns on; and what its steps use: the
 * screen timer, the media routes and the check-in's notifier. Its step's host loads it.
 */
object CheckInRevampKoinModule {
    val module = module {
        single { CheckInApi() }
        single { LocationStatus() }
        single { ReviewsService(get()) }
        single { MediaUploader(AppData.instance(), get()) }
        single { BusinessCache() }
        single<FeatureGate> { object : FeatureGate { override fun isEnabled() = false } }
        factory { LoadingTracker() }
        single { CaptionEditorRouter() }
        single { MediaUploadManager() }
        single { CheckInNotifier() }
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
