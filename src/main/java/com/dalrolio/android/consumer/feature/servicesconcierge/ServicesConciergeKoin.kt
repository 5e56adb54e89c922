package com.dalrolio.android.consumer.feature.servicesconcierge

import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.chaosexperiments.ChaosDynamicExperimentRegistrar
import com.dalrolio.android.conciergesettings.ServicesConciergeSettings
import com.dalrolio.android.scopedservice.SCREEN_SCOPE
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.dsl.module

/** What the services concierge gets from Koin, one per screen: its settings and its CHAOS experiments' registrar. */
object ServicesConciergeKoinModule {
    val module = module {
        scope(SCREEN_SCOPE) {
            scoped {
                ServicesConciergeSettings(ServicesConciergeSettings.Configs(
                    ServicesConciergeSettings.Store(AppData.instance().settings().preferences)))
            }
            scoped { ChaosDynamicExperimentRegistrar() }
        }
    }

    /** The Koin the module was loaded into (loaded once into each). */
    private var loadedInto: Koin? = null

    @JvmStatic
    @Synchronized
    fun load() {
        val koin = GlobalContext.getOrNull()
        if (koin == null) {
            startKoin { modules(module) }
        } else if (koin !== loadedInto) {
            loadKoinModules(module)
        }
        loadedInto = GlobalContext.get()
    }
}

/** The services concierge's Koin (its module loaded when the screen first asks) and its screen's scope ([scope]). */
interface ServicesConciergeKoinComponent : KoinComponent, AndroidScopeComponent {
    override fun getKoin(): Koin {
        ServicesConciergeKoinModule.load()
        return GlobalContext.get()
    }
}
