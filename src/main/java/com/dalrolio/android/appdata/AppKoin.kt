package com.dalrolio.android.appdata

import com.dalrolio.android.datalayer.DataRepository
import com.dalrolio.android.datarepository.ApiDataRepository
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * The app's Koin, started with the application: the screens get their dependencies from it, and
 * each screen's module joins it when that screen opens. A new application starts a new one.
 */
object AppKoin {
    /** What the whole app shares: its data through the API. */
    val module = module {
        single<DataRepository> { ApiDataRepository() }
    }

    @JvmStatic
    fun start() {
        if (GlobalContext.getOrNull() != null) {
            stopKoin()
        }
        startKoin { modules(module) }
    }
}
