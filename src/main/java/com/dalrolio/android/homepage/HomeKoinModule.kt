package com.dalrolio.android.homepage

import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.experiments.PabloExperiment
import com.dalrolio.android.geoip.GeoIpParamsProvider
import com.dalrolio.android.lifecycle.LifecycleSubscriptionManager
import com.dalrolio.android.perfmetrics.PerformanceMetrics
import com.dalrolio.android.subscriptions.SubscriptionManager
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * What the home's fragment gets from Koin besides the app's own: its design's experiment, the geo
 * IP event's parameters, the performance timers and subscription managers that follow the
 * lifecycle given. The fragment loads it when it is created.
 */
object HomeKoinModule {
    val module = module {
        factory { PabloExperiment() }
        factory { GeoIpParamsProvider() }
        single { PerformanceMetrics() }
        factory { (owner: LifecycleOwner) -> LifecycleSubscriptionManager(owner) }
        factory<SubscriptionManager> { (owner: LifecycleOwner) -> LifecycleSubscriptionManager(owner) }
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
