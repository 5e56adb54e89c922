package com.dalrolio.android.mediagallery

import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.photosuggestions.PhotoSuggestionSource
import com.dalrolio.android.services.job.media.PhotoJobsKoinModule
import com.dalrolio.android.tracking.EventTracker
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * What the media gallery gets from Koin besides the app's own: its screen tracker, the photos
 * taken near a place, and the photo jobs' upload config. The screen loads it when it opens.
 */
object MediaGalleryKoinModule {
    val module = module {
        single { EventTracker() }
        factory<PhotoSuggestionSource> { NearbyPhotoSuggestionSource(AppData.instance()) }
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
