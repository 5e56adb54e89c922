package com.dalrolio.android.featurelib.chaos.ui.screens

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.brandscreen.ChaosBrandScreenSubPresenter
import com.dalrolio.android.brandscreen.ui.components.ChaosBrandScreenComponentType
import com.dalrolio.android.brandscreen.ui.components.businessopeninghours.BusinessOpeningHoursReader
import com.dalrolio.android.brandscreen.ui.components.multilocationmap.MultiLocationMapReader
import com.dalrolio.android.chaosactions.ViewEventHandler
import com.dalrolio.android.chaosrepository.ChaosComponentReader
import com.dalrolio.android.chaoscomponents.ChaosBadgeReader
import com.dalrolio.android.chaoscomponents.ChaosIconReader
import com.dalrolio.android.chaoscomponents.ChaosMobileScreenHeaderReader
import com.dalrolio.android.featurelib.chaos.ui.components.ChaosComponentType
import com.dalrolio.android.chaoscore.ChaosActionRegistry
import com.dalrolio.android.chaoscore.ChaosPropertyStore
import com.dalrolio.android.chaoslogging.ChaosErrorReporter
import com.dalrolio.android.chaosmodals.ChaosModalTracker
import com.dalrolio.android.chaosperformance.ChaosLoadingMonitor
import com.dalrolio.android.chaosrepository.ChaosScreenRepository
import com.dalrolio.android.featurelib.chaos.data.properties.ChaosPropertyScope
import com.dalrolio.android.globalmodals.ChaosGlobalModalsManager
import com.dalrolio.android.koinqualifiers.propertyScopeQualifier
import com.dalrolio.android.koinqualifiers.screenQualifier
import com.dalrolio.android.schedulers.SchedulerProvider
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * What the Chaos screens' presenters get from Koin: the screen requests, the client's property
 * store (a view's store reads through to it), the actions, error reporting, modals and schedulers,
 * the readers of the features' components (the brand screen's opening hours and locations, the badge, the icon, the screen header) and the screens' own
 * sub-presenters (the brand screen's).
 * The first Chaos screen to open loads it; later screens reuse what is already loaded.
 */
object ChaosKoinModule {
    val module = module {
        single { SchedulerProvider() }
        single<Moshi> { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }
        single { ChaosErrorReporter() }
        single { ChaosScreenRepository(get(), getAll()) }
        factory<ChaosComponentReader>(named(ChaosBrandScreenComponentType.BUSINESS_OPENING_HOURS_V1.value)) {
            BusinessOpeningHoursReader()
        }
        factory<ChaosComponentReader>(named(ChaosBrandScreenComponentType.MULTI_LOCATION_MAP_V1.value)) {
            MultiLocationMapReader()
        }
        factory<ChaosComponentReader>(named(ChaosComponentType.BADGE_V1.value)) {
            ChaosBadgeReader(get(propertyScopeQualifier(ChaosPropertyScope.CLIENT)))
        }
        factory<ChaosComponentReader>(named(ChaosComponentType.ICON_V1.value)) { ChaosIconReader() }
        factory<ChaosComponentReader>(named(ChaosComponentType.MOBILE_SCREEN_HEADER_V1.value)) {
            ChaosMobileScreenHeaderReader(get(propertyScopeQualifier(ChaosPropertyScope.CLIENT)))
        }
        factory<ChaosViewSubPresenter>(screenQualifier(BRAND_SCREEN_ID)) { params ->
            ChaosBrandScreenSubPresenter(params.get<EventBusRx>())
        }
        single { ViewEventHandler() }
        single { ChaosActionRegistry(get(), get()) }
        single(propertyScopeQualifier(ChaosPropertyScope.CLIENT)) { ChaosPropertyStore() }
        factory(propertyScopeQualifier(ChaosPropertyScope.VIEW)) { params -> ChaosPropertyStore(params.getOrNull()) }
        factory { ChaosModalTracker() }
        factory { ChaosLoadingMonitor() }
        factory { ChaosGlobalModalsManager(get()) }
        single { ChaosGlobalModalsBridge() }
    }

    /** The id of the brand screen: a business brand's locations, map and opening hours. */
    const val BRAND_SCREEN_ID = "consumer.brand_screen"

    private var loadedInto: Koin? = null

    @JvmStatic
    @Synchronized
    fun load() {
        val koin = GlobalContext.getOrNull()
        if (koin == null) {
            loadedInto = startKoin { modules(module) }.koin
        } else if (koin !== loadedInto) {
            loadKoinModules(module)
            loadedInto = koin
        }
    }
}
