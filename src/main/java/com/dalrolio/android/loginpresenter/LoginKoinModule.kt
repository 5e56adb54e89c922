package com.dalrolio.android.loginpresenter

import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.eventlogging.EventIriBundleLogger
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * What the login screen gets from Koin: the event logger of its sign-in steps. The screen loads it
 * when it opens (into the app's Koin, started here when nothing started it yet).
 */
object LoginKoinModule {
    val module = module {
        factory { EventIriBundleLogger(AppData.instance().metricsManager) }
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
