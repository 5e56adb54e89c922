package com.dalrolio.android.support.drawer

import com.dalrolio.android.intents.DrawerLinkIntents
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * What the drawer gets from Koin: the intents of its entries. The drawer loads it as its layout is
 * inflated (into the app's Koin, started here when nothing started it yet).
 */
internal object DrawerKoinModule {
    val module = module {
        factory { DrawerLinkIntents() }
    }

    fun load() {
        if (GlobalContext.getOrNull() == null) {
            startKoin { modules(module) }
        } else {
            loadKoinModules(module)
        }
    }
}
