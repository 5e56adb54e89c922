package com.dalrolio.android.appdata

import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * The app's Koin, started with the application: the screens get their dependencies from it, and
 * each screen's module joins it when that screen opens. A new application starts a new one.
 */
object AppKoin {
    @JvmStatic
    fun start() {
        if (GlobalContext.getOrNull() != null) {
            stopKoin()
        }
        startKoin { }
    }
}
