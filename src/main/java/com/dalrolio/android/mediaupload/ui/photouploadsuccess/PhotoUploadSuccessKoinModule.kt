package com.dalrolio.android.mediaupload.ui.photouploadsuccess

import com.dalrolio.android.featureflags.FeatureFlagManager
import com.dalrolio.android.photouploaddata.PhotoService
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * What the upload success screen gets from Koin: the photos it was handed and the feature flags.
 * The screen loads it when it opens.
 */
object PhotoUploadSuccessKoinModule {
    val module = module {
        factory { PhotoService() }
        single { FeatureFlagManager() }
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
