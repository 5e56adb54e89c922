package com.dalrolio.android.support.deeplinks

import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.network.core.MetricsManager
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * What the link catchers get from Koin: the analytics tracker they post the opened link to. A
 * catcher loads it when it opens (into the app's Koin, started here when nothing started it yet).
 */
object DeepLinkKoinModule {
    val module = module {
        factory<MetricsManager> { AppData.instance().metricsManager }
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
